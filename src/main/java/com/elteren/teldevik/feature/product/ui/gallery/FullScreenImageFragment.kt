package com.elteren.teldevik.feature.product.ui.gallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import gallery.FullScreenImageArgs
import gallery.FullScreenImageScreen
import app.gallery.FullScreenImageViewModel
import ui.theme.TeldevikTheme

/**
 * Composable-backed wrapper around [FullScreenImageScreen]. Holds no business logic
 * beyond hosting Compose, reading nav args, and seeding the ViewModel.
 */
class FullScreenImageFragment : FullScreenImageFragmentBase() {

    private val viewModel: FullScreenImageViewModel by viewModels()
    private val args: FullScreenImageArgs by navArgs()

    /**
     * Seeding runs in onCreate, not onCreateView, so the view model is loaded once per fragment
     * instance rather than on every view recreation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Seed the view model with the selected position and the images from the nav args.
        val pos = args.index
        val images = args.productImages
        // The nav arg is an array, so it is copied to a list before handing it to the view model.
        viewModel.loadImages(pos, images.toList())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A fresh ComposeView is built each time the view is created; state lives in the view
        // model, not the view.
        return ComposeView(requireContext()).apply {
            setContent {
                TeldevikTheme {
                    // onBack resolves the nav controller from this ComposeView, so it only works
                    // while the view is attached to a navigation host.
                    FullScreenImageScreen(
                        viewModel = viewModel,
                        onBack = { Navigation.findNavController(this).navigateUp() }
                    )
                }
            }
        }
    }
}
