/*
 * onCreate asks the view model for the post once, and onCreateView hosts HubContentScreen, which
 * reads all its state from that view model; the back icon navigates up.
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
import hub.ui.HubArticleViewModel
import hub.ui.HubContentScreen

/** One blog post (its HTML page and the recent posts), from the slug in the navigation arguments. */
class HubContentFragment : Hilt_HubContentFragment() {

    /**
     * Scoped to this fragment, so it outlives configuration changes along with the loaded post.
     */
    private val viewModel: HubArticleViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation; after a configuration change the retained view model already
        // holds the post.
        if (savedInstanceState == null) {
            // requireArguments throws if the fragment was opened with no arguments.
            viewModel.fetchPost(HubContentFragmentArgs.fromBundle(requireArguments()).keyPostSlug)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Disposes the composition with the view's lifecycle, so a new view builds a new
            // composition while the fragment stays in the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                HubContentScreen(
                    viewModel = viewModel,
                    onNavigationIconClick = { findNavController().navigateUp() },
                )
            }
        }
}
