/*
 * Robolectric test of claiming a reward from the rewards landing. The screen is tall, which also
 * lets the cart's lines be laid out. Once the claim button has appeared, the test checks the
 * summary and the locked reward's card, then taps the only claim button. It then confirms three
 * things: the message on screen, the server's cart over HTTP, and that the reloaded card can no
 * longer be claimed. Last, it opens the cart screen and looks for the torch among its lines.
 */
package com.elteren.teldevik.feature.loyalty.ui.rewardslanding

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elteren.teldevik.R
import com.elteren.teldevik.feature.ComposeScreens
import com.elteren.teldevik.ui.cart.CartFragment
import com.elteren.teldevik.ui.home.ComposeTaps
import com.elteren.teldevik.ui.home.SignedInHome
import com.elteren.teldevik.ui.invoice_details.standInResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The rewards landing shows the customer's rewards and claims an unlocked one. The customer has spent 1240.50 this
 * period: the torch (1000) is unlocked, the cap (2500) not yet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class RewardsLandingScreenTest : RewardsLandingTest() {

    @Test
    fun anUnlockedRewardIsClaimedIntoTheCart() {
        val activity = openLanding()
        // The button's label is read from resources, so the counts below compare against the same
        // text the screen shows.
        val claim = app.getString(loyalty.R.string.claim_reward)
        ComposeScreens.waitFor(activity) { claim in texts(activity) }
        // One reward is unlocked, so the summary names the next one's target.
        assertTrue(app.getString(loyalty.R.string.my_rewards_next_reward, "$2,500.00") in texts(activity))
        // The locked cap's card shows what is still to spend (2500 - 1240.50) and what the cap is worth.
        assertTrue(app.getString(loyalty.R.string.reward_locked_spend, "$1,259.50", "$100") in texts(activity))

        // Only the unlocked torch has a claim button.
        assertEquals(1, texts(activity).count { it == claim })
        // The only claim button on the screen belongs to the torch.
        ComposeTaps.tapText(SignedInHome.current(activity)!!.requireView(), claim)

        ComposeScreens.waitFor(activity) { app.getString(R.string.reward_claimed) in texts(activity) }
        // The torch is in the stand-in's cart as a reward, next to the crimp tool already there.
        assertEquals(listOf("TL-CRIMP-01" to false, "GIFT-TORCH" to true), serverCart())
        // Reloaded, the torch reads "In cart" and can't be claimed twice.
        ComposeScreens.waitFor(activity) { app.getString(loyalty.R.string.reward_in_cart) in texts(activity) }
        // After the claim, no reward has a claim button left.
        assertEquals(0, texts(activity).count { it == claim })

        // The cart screen lists the torch among its lines.
        SignedInHome.navHost(activity).navController.navigate(R.id.shoppingCartFragment)
        SignedInHome.waitFor {
            // Only laid-out rows are searched, so the torch's line must fit within the tall
            // screen.
            val lines = (SignedInHome.current(activity) as? CartFragment)?.view?.findViewById<RecyclerView>(R.id.cart_items)
            lines != null && (0 until lines.childCount).any { lines.getChildAt(it).findViewById<TextView>(R.id.cart_line_name)?.text == "LED torch" }
        }
    }

    /** The stand-in's cart lines (item code, reward), read over HTTP as the app's token. */
    private fun serverCart() =
        standInResult("CartService/voltexmobileapi/cart/cartitemv5").map { it.path("ItemCode").asText() to it.path("IsReward").asBoolean() }
}
