/*
 * Hosts the product search screen. A chosen product travels back through the navigation back stack
 * instead of a callback, so it reaches the entry below even after that entry's view is recreated.
 */
package com.elteren.teldevik.feature.ixnoria.ui.searchproduct

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.searchproduct.SearchProductScreen
import app.searchproduct.SearchProductsViewModel
import dagger.hilt.android.AndroidEntryPoint
import ui.theme.TeldevikTheme

/**
 * Product search of the new-request screen (the searchProductFragment destination). The chosen
 * product is handed back under "selectedProduct" in the saved state of the entry below, where
 * CreatePostFragment reads it when its view is created again.
 */
@AndroidEntryPoint
class SearchProductFragment : Hilt_SearchProductFragment() {

    /**
     * Scoped to this fragment, so the search state ends when the fragment leaves the back stack.
     */
    private val viewModel: SearchProductsViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                TeldevikTheme {
                    // The product is set before navigateUp so it is in place when the entry below
                    // comes back. With no previous entry, the safe calls drop it silently.
                    // SavedStateHandle.set rejects a type that a Bundle cannot hold.
                    SearchProductScreen(
                        viewModel = viewModel,
                        onNavigationIconClick = { findNavController().navigateUp() },
                        onSearchResultClick = { product ->
                            findNavController().previousBackStackEntry?.savedStateHandle?.set("selectedProduct", product)
                            findNavController().navigateUp()
                        },
                    )
                }
            }
        }
    }
}
