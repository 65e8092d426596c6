/*
 * Hosts the Compose-based RenriTroScreen inside a Hilt fragment and connects its callbacks to
 * Navigation destinations. One fragment-scoped IxnoRiaViewModel feeds the screen and receives
 * values from fragment results sent back by other screens. On first creation, launch arguments can
 * push the listing or request screen before any user action. Each destination opened from here
 * gets its own enter, exit and pop animation set from the small builder helpers.
 */
package com.elteren.teldevik.feature.ixnoria.ui.renritro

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
import androidx.navigation.AnimBuilder
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import app.chat.ui.ChatArgs
import dagger.hilt.android.AndroidEntryPoint
import util.safeNavigate
import app.ixnoria.StockProduct
import app.feed.StockRequest
import app.renritro.IxnoRiaViewModel
import app.renritro.RenriTroScreen
import ixnoria.R
import ui.theme.TeldevikTheme

@AndroidEntryPoint
class RenriTroFragment : Hilt_RenriTroFragment() {

    /**
     * Scoped to this fragment, so the same instance survives configuration changes and is shared
     * by the screen and every result handler.
     */
    private val viewModel: IxnoRiaViewModel by viewModels()

    // ===============================
    // LIFECYCLE
    // ===============================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Arguments are read only on the first onCreate, not after recreation. If both a product and a
        // request are present, the listing screen is navigated to first and the request screen second.
        if (savedInstanceState == null) arguments?.let { bundle ->
            BundleCompat.getParcelable(bundle, "selectedProduct", StockProduct::class.java)
                ?.let { product ->
                    findNavController().safeNavigate(
                        R.id.createListingFragment,
                        bundleOf("selectedProduct" to product)
                    )
                }

            // Goes through navigateToRequest, so this launch path uses the same slide-up
            // animations as tapping an offer in the screen.
            BundleCompat.getParcelable(bundle, "selectedRequest", StockRequest::class.java)
                ?.let(::navigateToRequest)
        }

        // Runs on every onCreate, recreation included, because result listeners are tied to this
        // fragment instance's lifecycle and must be registered again.
        registerResultListeners()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                TeldevikTheme {
                    // Inside apply, findNavController() resolves to the ComposeView's NavController
                    RenriTroScreen(
                        viewModel = viewModel,
                        onNavigationIconClick = { findNavController().popBackStack() },
                        onPostButtonClick = {
                            findNavController().safeNavigate(R.id.createListingFragment)
                        },
                        onViewOfferClick = ::navigateToRequest,
                        onOfferHelpButtonClick = { request -> onRequestClicked(this@apply, request) },
                        onDismissOnboarding = { findNavController().popBackStack() }
                    )
                }
            }
        }
    }

    // ===============================
    // INTERACTION
    // ===============================

    private fun onRequestClicked(view: View, request: StockRequest) {

        // Null and empty are both treated as no offer of mine: myOfferId "" opens the offer
        // screen, while "abc" opens chat with offer id "abc".
        val isMine = !request.myOfferId.isNullOrEmpty()

        if (isMine) {

            // The non-null assertion cannot fail here, since isMine already excluded null.
            view.findNavController().navigate(
                R.id.chatFragment,
                ChatArgs.Builder()
                    .setOfferId(request.myOfferId!!)
                    .build()
                    .toBundle(),
                navOptions {
                    buildFadeNavOptions(this)
                }
            )
        } else {

            // Passes the request under "selectedRequest", the same key that navigateToRequest uses
            // for requestFragment.
            view.findNavController().navigate(
                R.id.offerFragment,
                bundleOf("selectedRequest" to request),
                navOptions {
                    buildSlideNavOptions(this)
                }
            )
        }
    }

    // ===============================
    // NAVIGATION OPTIONS
    // ===============================

    private fun navigateToRequest(request: StockRequest) {

        // Uses the fragment's findNavController, unlike onRequestClicked, which is given the
        // ComposeView and uses the view's.
        findNavController().navigate(
            R.id.requestFragment,
            bundleOf("selectedRequest" to request),
            navOptions {
                buildNavOptions(this)
            }
        )
    }

    private fun buildNavOptions(builder: androidx.navigation.NavOptionsBuilder) {

        builder.anim {
            applyAnimations(this)
        }
    }

    /**
     * On push, the new screen plays slide_in_up while this one plays no_animation. On back, the
     * roles reverse and slide_out_down plays.
     */
    private fun applyAnimations(anim: AnimBuilder) {

        anim.enter = R.anim.slide_in_up
        anim.exit = R.anim.no_animation
        anim.popEnter = R.anim.no_animation
        anim.popExit = R.anim.slide_out_down
    }

    private fun buildSlideNavOptions(builder: androidx.navigation.NavOptionsBuilder) {

        builder.anim {
            applySlideAnimations(this)
        }
    }

    /**
     * Pairs right and left slides so that forward and back movements mirror each other.
     */
    private fun applySlideAnimations(anim: AnimBuilder) {

        anim.enter = R.anim.slide_in_right
        anim.exit = R.anim.slide_out_left
        anim.popEnter = R.anim.slide_in_left
        anim.popExit = R.anim.slide_out_right
    }

    private fun buildFadeNavOptions(builder: androidx.navigation.NavOptionsBuilder) {

        builder.anim {
            applyFadeAnimations(this)
        }
    }

    /**
     * Sets the same four animations as applyAnimations, so chat opens the same way as the request
     * screen.
     */
    private fun applyFadeAnimations(anim: AnimBuilder) {

        anim.enter = R.anim.slide_in_up
        anim.exit = R.anim.no_animation
        anim.popEnter = R.anim.no_animation
        anim.popExit = R.anim.slide_out_down
    }

    // ===============================
    // RESULT HANDLING
    // ===============================

    private fun registerResultListeners() {

        // Each key must match both the key the sending screen uses and the bundle key its handler
        // reads. Results arriving while this fragment is not started are held until it starts.
        setFragmentResultListener("offerSent") { _, bundle ->
            onOfferSent(bundle)
        }

        setFragmentResultListener("offerSentViaDetails") { _, bundle ->
            onOfferSentViaDetails(bundle)
        }

        setFragmentResultListener("closedPost") { _, bundle ->
            onClosedPost(bundle)
        }

        setFragmentResultListener("postSuccessMsg") { _, bundle ->
            onPostSuccess(bundle)
        }
    }

    private fun onPostSuccess(bundle: Bundle) {

        // Null if the sender left this key out; the null is passed on to setDraft unchanged.
        val msg = bundle.getString("postSuccessMsg")

        viewModel.setDraft(msg)
    }

    private fun onOfferSent(bundle: Bundle) {

        // Null if absent, and passed as is to selectRecentTab.
        val msg = bundle.getString("offerSent")

        viewModel.selectRecentTab(msg)
    }

    private fun onOfferSentViaDetails(bundle: Bundle) {

        // Null if absent, and passed as is to setTabFilter.
        val msg = bundle.getString("offerSentViaDetails")

        viewModel.setTabFilter(msg)
    }

    private fun onClosedPost(bundle: Bundle) {

        // getBoolean returns false for a missing key, so a result without "closedPost" triggers no
        // reload.
        if (bundle.getBoolean("closedPost")) {

            viewModel.reloadCurrentTab()
        }
    }
}
