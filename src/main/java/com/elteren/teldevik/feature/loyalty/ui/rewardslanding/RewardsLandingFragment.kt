/*
 * Hosts a Compose rewards screen inside a fragment and turns the screen's callbacks into
 * navigation. The view model gets the navigation argument once in onCreate, before any view
 * exists. The ComposeView then renders the screen under the app theme and passes it lambdas that
 * navigate up, hand category taps to the injected navigator, or open offer details.
 */
package com.elteren.teldevik.feature.loyalty.ui.rewardslanding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.elteren.teldevik.R
import com.elteren.teldevik.feature.loyalty.ui.offerdetails.OfferDetailsFragmentArgs
import javax.inject.Inject
import navigation.FeatureNavigator
import rewards.landing.RewardsLandingViewModel
import rewards.landing.RewardsLandingScreen
import ui.theme.TeldevikTheme

/**
 * Landing page for loyalty rewards.
 *
 * Hosts the Compose screen and handles its navigation:
 *  - Category tap → [FeatureNavigator.navigateToCategory].
 *  - Offer or reward tap → offer details destination with [OfferDetailsFragmentArgs].
 */
class RewardsLandingFragment : Hilt_RewardsLandingFragment() {

    /**
     * Hilt sets this during injection; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var featureNavigator: FeatureNavigator

    /**
     * Scoped to this fragment, so the same view model survives configuration changes and view
     * recreation.
     */
    private val viewModel by viewModels<RewardsLandingViewModel>()
    /**
     * Parsed lazily from the fragment's arguments bundle on first access.
     */
    private val navArgs by navArgs<RewardsLandingFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, not onCreateView, so returning from the back stack with a rebuilt view
        // does not re-apply the flag.
        viewModel.setScrollToMyRewards(navArgs.scrollToMyRewards)
    }

    /**
     * No XML layout is used; each view creation builds a new ComposeView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext()).apply {
        setContent {
            TeldevikTheme {
                // Offer and reward taps open the same destination, and both ids pass through
                // toInt() because the args builder takes an Int.
                RewardsLandingScreen(
                    viewModel = this@RewardsLandingFragment.viewModel,
                    onNavigationIconClick = { findNavController().navigateUp() },
                    onCategoryClick = { category -> featureNavigator.navigateToCategory(category) },
                    onOfferClick = { offerId ->
                        findNavController().navigate(
                            R.id.offerDetailsFragment,
                            OfferDetailsFragmentArgs.Builder()
                                .setId(offerId.toInt())
                                .build()
                                .toBundle(),
                        )
                    },
                    onRewardClick = { rewardId ->
                        findNavController().navigate(
                            R.id.offerDetailsFragment,
                            OfferDetailsFragmentArgs.Builder().setId(rewardId.toInt()).build().toBundle(),
                        )
                    },
                )
            }
        }
    }
}
