/*
 * Hosts the Compose customer-mode settings screen inside a fragment. The fragment only builds a
 * ComposeView, hands it the fragment-scoped ViewModel and maps the screen's back action to
 * navigating up.
 */
package com.elteren.teldevik.feature.settings.ui.customermode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.settings.customermode.CustomerModeSettingsScreen
import app.settings.customermode.CustomerModeSettingsViewModel

/**
 * Customer mode: hide prices, or show them with a mark-up of 1..999 % (the ViewModel checks the
 * bounds and stores the choice).
 */
class CustomerModeSettingsFragment : CustomerModeSettingsFragmentBase() {

    private val viewModel: CustomerModeSettingsViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Keeps the composition until the fragment's view lifecycle is destroyed, not when the
            // view leaves the window, so screen state survives a detach and reattach.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MaterialTheme {
                    CustomerModeSettingsScreen(viewModel, onBack = { findNavController().navigateUp() })
                }
            }
        }
}
