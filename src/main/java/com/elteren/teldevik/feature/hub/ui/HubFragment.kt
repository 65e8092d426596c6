/*
 * onCreate starts the category load once; onCreateView hosts HubScreen in a ComposeView. A tapped
 * post navigates to hubContentFragment with its slug in the arguments bundle, and the back icon
 * navigates up.
 */
package com.elteren.teldevik.feature.hub.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.elteren.teldevik.R
import hub.ui.HubFragmentArgs
import hub.ui.HubScreen
import hub.ui.HubViewModel

/**
 * The blog hub: one tab per blog category (the first lists every post), opened on the category the
 * navigation arguments name; a post opens HubContentFragment.
 */
class HubFragment : Hilt_HubFragment() {

    private val viewModel: HubViewModel by viewModels()

    /**
     * The load runs only on first creation, so a configuration change does not repeat it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            // Arguments are optional here: with none, category is null.
            val category = arguments?.let { HubFragmentArgs.fromBundle(it).keyCategory }
            // A null category is passed as an empty string.
            viewModel.loadCategories(category.orEmpty())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The post bundle is built through HubContentFragmentArgs, so its key matches what
                // HubContentFragment reads back with fromBundle.
                HubScreen(
                    viewModel = viewModel,
                    onNavigationIconClick = { findNavController().navigateUp() },
                    onHubPostClicked = { slug ->
                        findNavController().navigate(
                            R.id.hubContentFragment,
                            HubContentFragmentArgs.Builder().setKeyPostSlug(slug).build().toBundle(),
                        )
                    },
                )
            }
        }
}
