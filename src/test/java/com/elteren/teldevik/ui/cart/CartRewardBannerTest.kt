/*
 * Opens the cart through the signed-in home with the loyalty setup this test inherits, then waits
 * for the rewards banner to show. The banner is looked up again on every poll, since the cart
 * fragment and its view may not exist yet.
 */
package com.elteren.teldevik.ui.cart

import android.view.View
import com.elteren.teldevik.R
import com.elteren.teldevik.feature.ComposeScreens
import com.elteren.teldevik.feature.loyalty.ui.rewardslanding.RewardsLandingTest
import com.elteren.teldevik.ui.home.SignedInHome
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** With loyalty on, Sam's cart shows the rewards banner with what is left to spend for his next reward. */
@RunWith(RobolectricTestRunner::class)
class CartRewardBannerTest : RewardsLandingTest() {

    @Test
    fun theCartShowsTheNextRewardsBanner() {
        val activity = SignedInHome.open(R.id.shoppingCartFragment)
        val banner = { (SignedInHome.current(activity) as? CartFragment)?.view?.findViewById<View>(R.id.compose_view) }
        // Sam has spent 1240.50 of the 2500 his next reward (the cap) needs.
        ComposeScreens.waitFor(activity) { banner()?.isShown == true && "Spend 1259.5 more" in SignedInHome.composeTexts(banner()!!) }
    }
}
