/*
 * Shows one reward's details in a Compose screen, taking the reward from navigation arguments and
 * handing it to the view model in onCreate. The screen renders from that view model, navigates up
 * from its navigation icon and opens shop links through the injected navigator.
 */
package com.elteren.teldevik.feature.loyalty.ui.offerdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import navigation.FeatureNavigator
import offer.details.OfferDetailsScreen
import offer.details.OfferDetailsViewModel
import ui.theme.TeldevikTheme

/**
 * Offer detail screen hosted in Compose. The selected reward arrives via
 * navigation arguments.
 */
@AndroidEntryPoint
class OfferDetailsFragment: Hilt_OfferDetailsFragment() {

    /** Cross-feature navigation surface. */
    @Inject
    lateinit var featureNavigator: FeatureNavigator

    /** Reward passed in as navigation arguments. */
    private val navArgs by navArgs<OfferDetailsFragmentArgs>()

    private val viewModel: OfferDetailsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, before any view exists, so the reward is already selected when the
        // screen first composes. After the fragment is recreated this runs again and selects the
        // same argument.
        viewModel.selectReward(navArgs.reward())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                TeldevikTheme {
                    // The shop callback passes the link on together with the context current at
                    // click time.
                    OfferDetailsScreen(
                        viewModel = viewModel,
                        onNavigationIconClick = { findNavController().navigateUp() },
                        onShopButtonClick = { url -> featureNavigator.openLink(url, requireContext()) },
                    )
                }
            }
        }
    }
}
