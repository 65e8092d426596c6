/*
 * Hosts the community landing Compose screen inside a fragment and turns the screen's callbacks
 * into navigation calls. On first creation, a product passed in the arguments sends the user
 * straight to the new-offer destination. Fragment results from other screens then switch tabs
 * through the shared view model. Each resume reads a one-shot "isPostSuccessful" flag from the
 * back stack entry's saved state, clears it, reloads the third tab and shows or hides the banner.
 */
package com.elteren.teldevik.feature.ixnoria.ui.community

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import ai.LandingFragmentDirections
import dagger.hilt.android.AndroidEntryPoint
import ih.StockProduct
import ug.AppTheme
import uh.CommunityNavIds
import xg.AnimRes

@AndroidEntryPoint
class CommunityLandingFragment : Fragment() {
    /**
     * Scoped to this fragment, so the result listeners, the Compose screen and onResume all act on
     * the same instance, which outlives configuration changes.
     */
    private val viewModel: CommunityLandingViewModel by viewModels()

    /**
     * Each key is both the request key and the boolean inside its bundle. A result whose flag is
     * false or absent (getBoolean defaults to false) leaves the tabs unchanged.
     */
    private fun registerResultListeners() {
        setFragmentResultListener("offerSent") { _, bundle ->
            if (bundle.getBoolean("offerSent")){
                viewModel.selectSecondTab()
            }

        }

        // Unlike "offerSent", an offer sent from the details screen resets the tab rather than
        // selecting the second one.
        setFragmentResultListener("offerSentViaDetails") { _, bundle ->
            if (bundle.getBoolean("offerSentViaDetails")){
                viewModel.resetTab()
            }
        }

        setFragmentResultListener("closedPost") { _, bundle ->
            if (bundle.getBoolean("closedPost")){
                viewModel.selectFirstTab()
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Null when there are no arguments or the key is missing, so the fragment then just shows
        // the landing screen.
        val selectedProduct = arguments?.let {
            BundleCompat.getParcelable(it, "selectedProduct", StockProduct::class.java)
        }

        if (selectedProduct != null && savedInstanceState == null) {
            // Navigating from onCreate happens before any view exists; the arguments are kept, so
            // this runs only on first creation and not when the fragment is recreated.
            findNavController().navigate(
                CommunityNavIds.newOffer,
                bundleOf("selectedProduct" to selectedProduct)
            )
        }

        // Registered in onCreate, once per fragment instance, rather than per view creation.
        registerResultListeners()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // Both onBackClick and onDismissBanner pop this destination with navigateUp.
                    CommunityLandingScreen(
                        viewModel = viewModel,
                        onBackClick = {
                            findNavController().navigateUp()
                        },
                        onCreatePost = {
                            findNavController().navigate(
                                LandingFragmentDirections.toCreatePostFragment()
                            )
                        },
                        onSeeRequestDetails = { sharingRequest ->
                            findNavController().navigate(
                                CommunityNavIds.requestDetails,
                                bundleOf("selectedRequest" to sharingRequest),
                                navOptions {
                                    anim {
                                        enter = AnimRes.enterAnim
                                        exit = AnimRes.exitAnim
                                        popEnter = AnimRes.exitAnim
                                        popExit = AnimRes.popExitAnim
                                    }
                                }
                            )
                        },
                        onSeeRequestAnswerDetails = { sharingRequest ->
                            if (sharingRequest.quantityRequired.isNullOrEmpty()) {
                                findNavController().navigate(
                                    CommunityNavIds.requestEmptyText,
                                    bundleOf("selectedRequest" to sharingRequest),
                                    navOptions {
                                        anim {
                                            enter = AnimRes.altEnterAnim
                                            exit = AnimRes.altExitAnim
                                            popEnter = AnimRes.altPopEnterAnim
                                            popExit = AnimRes.altPopExitAnim
                                        }
                                    }
                                )
                            } else {
                                findNavController().navigate(
                                    CommunityNavIds.requestFilledText,
                                    bundleOf("selectedRequest" to sharingRequest),
                                    navOptions {
                                        anim {
                                            enter = AnimRes.enterAnim
                                            exit = AnimRes.exitAnim
                                            popEnter = AnimRes.exitAnim
                                            popExit = AnimRes.popExitAnim
                                        }
                                    }
                                )
                            }
                        },
                        onDismissBanner = {
                            findNavController().navigateUp()
                        }
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A missing back stack entry, saved state handle or key all count as false.
        val isPostSuccessful = findNavController()
            .currentBackStackEntry
            ?.savedStateHandle
            ?.get<Boolean>("isPostSuccessful") ?: false

        if (isPostSuccessful) {
            // Removing the key makes the flag one-shot. A later resume, such as returning from
            // request details, reads false, so the third tab is not reloaded again.
            findNavController()
                .currentBackStackEntry
                ?.savedStateHandle
                ?.remove<Boolean>("isPostSuccessful")

            viewModel.loadThirdTab()
        }

        // Runs on every resume, so the banner is shown only on the resume right after a successful
        // post and hidden on all others.
        viewModel.setShowBanner(isPostSuccessful)
    }
}
