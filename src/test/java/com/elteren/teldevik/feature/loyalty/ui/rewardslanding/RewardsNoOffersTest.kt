/*
 * Checks the empty state of the landing's my offers, for an account that replaces the base class's
 * and whose period has no rewards. It waits first for the view model to hold a loaded empty list,
 * then for the empty title to appear on screen.
 */
package com.elteren.teldevik.feature.loyalty.ui.rewardslanding

import androidx.lifecycle.ViewModelProvider
import com.elteren.teldevik.feature.ComposeScreens
import com.elteren.teldevik.ui.home.SignedInHome
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rewards.landing.RewardsLandingViewModel

/** The landing's my offers for a customer whose period has no rewards: the empty state. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class RewardsNoOffersTest : RewardsLandingTest() {

    override val account = "nina@kiwi-sparks.example" to "Wiring#2026"

    @Test
    fun anEmptyAnswerShowsTheEmptyState() {
        val activity = openLanding()
        // The view model is looked up in the current fragment's store, so it is the same instance
        // the landing renders from.
        val landing = ViewModelProvider(SignedInHome.current(activity)!!)[RewardsLandingViewModel::class.java]
        // Loaded, not merely waiting: the answer's list is empty rather than null.
        ComposeScreens.waitFor(activity) { landing.uiState.value.myOffers?.isEmpty() == true }
        // The load is already confirmed by the wait above, so this wait only covers the render.
        ComposeScreens.waitFor(activity) { app.getString(loyalty.R.string.my_offers_empty_title) in texts(activity) }
    }
}
