/*
 * Hosts the post-creation Compose screen in a fragment and connects its callbacks to navigation,
 * place picking and fragment results. Each time the view is created it looks for a StockProduct
 * under "selectedProduct", first in the current back-stack entry's saved state and then in the
 * arguments, and passes it to the view model before composing. Screen callbacks open product
 * search, launch the place picker, pop back, or publish the new post id as a fragment result and
 * then pop. A picked place returns through a launcher created with the fragment and is stored in
 * the view model.
 */
package com.elteren.teldevik.feature.ixnoria.ui.createpost

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import app.ixnoria.StockProduct
import createpost.CreatePostScreen
import createpost.CreatePostViewModel
import dagger.hilt.android.AndroidEntryPoint
import ixnoria.R
import places.PlacePicker
import ui.theme.TeldevikTheme

@AndroidEntryPoint
class CreatePostFragment : Hilt_CreatePostFragment() {

    private val viewModel: CreatePostViewModel by viewModels()

    /**
     * Created with the fragment, so the launcher exists before launchPlacePicker can use it.
     */
    private val placeLauncher = PlacePicker.register(this) { place ->
        viewModel.setPlace(place)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val backStackPayload =
            findNavController().currentBackStackEntry?.savedStateHandle
                ?.get<StockProduct>("selectedProduct")

        val fallbackArgPayload = arguments?.let {
            BundleCompat.getParcelable(it, "selectedProduct", StockProduct::class.java)
        }
        // The saved-state value wins over the argument; if neither is present, no product is
        // selected.
        val merchandise = backStackPayload ?: fallbackArgPayload
        // Runs on every view rebuild, so the product is re-applied to the view model each time.
        if (merchandise != null) viewModel.selectProduct(merchandise)

        return ComposeView(requireContext()).apply {
            setContent {
                TeldevikTheme {
                    // On success the result is set before popping, under "postSuccessMsg" as both
                    // result key and bundle key; dismissing onboarding pops createListingFragment
                    // too.
                    CreatePostScreen(
                        viewModel = viewModel,
                        onSelectProduct = { openProductSearch(this@apply) },
                        onChangeProductButtonClick = { openProductSearchFromPicker(this@apply) },
                        onAddressClick = { launchPlacePicker() },
                        onNavigationIconClick = { Navigation.findNavController(this@apply).popBackStack() },
                        onSuccessfulPost = { postId ->
                            setFragmentResult(
                                "postSuccessMsg",
                                bundleOf("postSuccessMsg" to postId)
                            )
                            Navigation.findNavController(this@apply).popBackStack()
                        },
                        onDismissOnboarding = {
                            Navigation.findNavController(this@apply)
                                .popBackStack(R.id.createListingFragment, true)
                        },
                    )
                }
            }

        }
    }

    /**
     * Both search helpers go to the same destination.
     */
    private fun openProductSearch(view: ComposeView) {
        Navigation.findNavController(view).navigate(R.id.searchProductFragment)
    }

    private fun openProductSearchFromPicker(view: ComposeView) {
        Navigation.findNavController(view).navigate(R.id.searchProductFragment)
    }

    private fun launchPlacePicker() {
        // Requests only the view model's placeField.
        val intent = PlacePicker.intentBuilder(listOf(viewModel.placeField))
            .build(requireContext())
        placeLauncher.launch(intent)
    }
}
