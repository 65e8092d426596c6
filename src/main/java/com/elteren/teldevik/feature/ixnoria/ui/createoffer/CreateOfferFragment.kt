/*
 * Hosts a Compose screen for creating an offer, driven by a ShareOfferViewModel that is seeded
 * from the navigation arguments. onCreate passes the "selectedRequest" StockRequest to setAddress.
 * Tapping the address builds a place-search intent from a one-element list holding
 * getSelectedCountry() and launches it. The chosen Place comes back through placeLauncher to
 * onPlaceSelected. Posting or closing the offer publishes a fragment result to the previous
 * destination and then navigates up.
 */
package com.elteren.teldevik.feature.ixnoria.ui.createoffer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import com.google.android.libraries.places.api.model.Place
import dagger.hilt.android.AndroidEntryPoint
import app.feed.StockRequest
import ixnoria.offer.CreateOfferScreen
import ixnoria.offer.ShareOfferViewModel
import places.PlaceSearch
import ui.theme.TeldevikTheme

@AndroidEntryPoint
class CreateOfferFragment : Hilt_CreateOfferFragment() {

    private val shareOfferViewModel: ShareOfferViewModel by viewModels()

    // Receives the place picked in the autocomplete screen
    private val placeLauncher = PlaceSearch.register(this) { place: Place ->
        shareOfferViewModel.onPlaceSelected(place)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setAddress is called on every creation, including when there are no arguments or no
        // parcelable. In those cases it receives null.
        shareOfferViewModel.setAddress(
            arguments?.let { BundleCompat.getParcelable(it, "selectedRequest", StockRequest::class.java) }
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                TeldevikTheme {
                    // Each exit callback calls setFragmentResult before navigateUp, so a listener
                    // on the previous destination can read the result once it resumes. The result
                    // key and bundle key are the same string: "offerSent" carries the offer count,
                    // and "closedPost" carries true.
                    CreateOfferScreen(
                        viewModel = shareOfferViewModel,
                        onAddressClick = {
                            val intent = PlaceSearch.intentBuilder(
                                listOf(shareOfferViewModel.getSelectedCountry())
                            ).build(requireContext())
                            placeLauncher.launch(intent)
                        },
                        onNavigationIconClick = { findNavController().navigateUp() },
                        onSuccessfulPost = { offerCount ->
                            setFragmentResult("offerSent", bundleOf("offerSent" to offerCount))
                            findNavController().navigateUp()
                        },
                        onClosedPost = {
                            setFragmentResult("closedPost", bundleOf("closedPost" to true))
                            findNavController().navigateUp()
                        }
                    )
                }
            }
        }
    }

    companion object
}
