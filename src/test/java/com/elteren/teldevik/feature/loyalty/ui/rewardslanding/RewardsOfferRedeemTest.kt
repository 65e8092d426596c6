/*
 * Drives a reward offer from the landing to the web. It opens the landing and taps an offer card
 * found by its message, then waits for the offer details page. Finally it taps the shop button and
 * checks that a view intent opens the reward's page. The queue of started activities is emptied
 * before that tap, so the intent asserted is the one the tap starts.
 */
package com.elteren.teldevik.feature.loyalty.ui.rewardslanding

import android.content.Intent
import android.net.Uri
import com.elteren.teldevik.feature.ComposeScreens
import com.elteren.teldevik.feature.loyalty.ui.offerdetails.OfferDetailsFragment
import com.elteren.teldevik.ui.home.ComposeTaps
import com.elteren.teldevik.ui.home.SignedInHome
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * One reward's offer page, opened from the rewards landing's my offers and redeemed on the web.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class RewardsOfferRedeemTest : RewardsLandingTest() {

    @Test
    fun aRewardsOfferIsRedeemedOnTheShopsWebPage() {
        val activity = openLanding()
        // The torch's card in my offers (the only place on the landing that shows its message) opens its page.
        val card = "Spend 1000 this quarter and the torch is yours."
        ComposeScreens.waitFor(activity) { card in texts(activity) }
        ComposeTaps.tapText(SignedInHome.current(activity)!!.requireView(), card)
        SignedInHome.waitFor { SignedInHome.current(activity) is OfferDetailsFragment }
        // The shop button puts the reward's label into its "Shop …" text.
        val shop = app.getString(loyalty.R.string.shop_category_button, "Shop the range")
        ComposeScreens.waitFor(activity) { shop in texts(activity) }
        val shadowApp = shadowOf(app)
        // Pops every activity started so far, so `nextStartedActivity` after the tap returns only
        // the redeem intent.
        while (shadowApp.nextStartedActivity != null) Unit

        ComposeTaps.tapText(SignedInHome.current(activity)!!.requireView(), shop)

        val redeem = shadowApp.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, redeem.action)
        // The reward's id is carried in the query string of the shop page's URI.
        assertEquals(Uri.parse("https://shop.example/t-rewards.aspx?reward=7001"), redeem.data)
    }
}
