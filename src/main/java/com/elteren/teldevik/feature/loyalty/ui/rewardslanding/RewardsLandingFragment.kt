package com.elteren.teldevik.feature.loyalty.ui.rewardslanding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import featurenav.FeatureNavigator
import javax.inject.Inject
import offerdetails.OfferDetailsArgs
import offernav.OfferNavIds
import rewards.landing.ArgsBuilder
import rewards.landing.RewardsLandingViewModel
import rewardslanding.rewardsLandingScreen
import theme.applyTeldevikTheme

/**
 * Landing page for loyalty rewards.
 *
 * Hosts the Compose screen and handles its navigation:
 *  - Feature launches → [FeatureNavigator.openFeature].
 *  - Offer card tap → offer details destination with [OfferDetailsArgs].
 *  - Claimed reward → [FeatureNavigator.openRewardClaim].
 */
class RewardsLandingFragment : RewardsLandingFragmentBase() {

    /**
     * Field-injected, so it must not be used before injection completes; here it is only touched
     * inside click callbacks.
     */
    @Inject lateinit var featureNavigator: FeatureNavigator

    /**
     * Scoped to this fragment, so the view model and its scroll flag survive configuration changes
     * while the fragment stays on the back stack.
     */
    private val viewModel by viewModels<RewardsLandingViewModel>()
    private val navArgs by navArgs<ArgsBuilder>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate rather than onCreateView so the nav argument reaches the view model
        // once per fragment instance, before the Compose screen first reads its state.
        viewModel.setScrollToMyRewards(navArgs.scrollToMyRewards)
    }

    /**
     * The Compose content is the whole view; no XML layout is inflated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext()).apply {
        setContent {
            applyTeldevikTheme {
                // Every navigation callback runs on user action, after the view is attached, so
                // findNavController resolves.
                rewardsLandingScreen(
                    viewModel = this@RewardsLandingFragment.viewModel,
                    onBack = { findNavController().d0() },
                    onFeatureLaunch = { feature -> featureNavigator.openFeature(feature) },
                    onOfferClick = { offerId ->
                        findNavController().navigate(
                            OfferNavIds.offerDetails,
                            OfferDetailsArgs.Builder()
                                .setId(offerId)
                                .build()
                                .toBundle(),
                        )
                    },
                    onRewardClaimed = { reward ->
                        featureNavigator.openRewardClaim(reward.id, null, true)
                    },
                )
            }
        }
    }
}
