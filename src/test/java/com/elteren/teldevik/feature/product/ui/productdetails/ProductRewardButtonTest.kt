/*
 * Opens the product page as a reward straight from home's nav controller and drives its reward
 * button through claiming and removing. After each tap it waits for the button's text to change.
 * It then reads the cart the backend holds through `standInResult`, so both the screen and the
 * server's state are checked. Removing goes through a confirmation dialog in a window of its own.
 * `tapInDialog` therefore searches that window's Compose semantics tree for the button, not the
 * fragment's view.
 */
package com.elteren.teldevik.feature.product.ui.productdetails

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.elteren.teldevik.R
import com.elteren.teldevik.feature.ComposeScreens
import com.elteren.teldevik.feature.loyalty.ui.rewardslanding.RewardsLandingTest
import com.elteren.teldevik.ui.home.ComposeTaps
import com.elteren.teldevik.ui.home.HomeFragment
import com.elteren.teldevik.ui.home.SignedInHome
import com.elteren.teldevik.ui.invoice_details.standInResult
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import productdetails2.ProductDetailsFragmentArgs

/**
 * The product page opened as a reward shows the reward's button. Sam has spent 1240.50 this period, so
 * the torch (1000) is unlocked: the button claims it into the cart, and in the cart it removes it after asking.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class ProductRewardButtonTest : RewardsLandingTest() {

    @Test
    fun anUnlockedRewardIsClaimedAndRemovedAfterConfirming() {
        val activity = SignedInHome.launch()
        SignedInHome.waitFor { SignedInHome.current(activity) is HomeFragment }
        SignedInHome.navHost(activity).navController.navigate(
            R.id.productPageFragment, ProductDetailsFragmentArgs(productId = "GIFT-TORCH", isReward = true).toBundle())
        // `runCatching` turns a failure to read the texts, for example while the current fragment
        // has no view, into false, so the waits keep polling.
        val shown = { text: String -> runCatching { text in texts(activity) }.getOrDefault(false) }
        val claim = app.getString(R.string.button_unlocked)
        val inCart = app.getString(R.string.reward_button_in_cart)
        ComposeScreens.waitFor(activity) { shown(claim) }

        ComposeTaps.tapText(SignedInHome.current(activity)!!.requireView(), claim)
        ComposeScreens.waitFor(activity) { shown(inCart) }
        // The cart line must be flagged as a reward, not just present.
        assertTrue(("GIFT-TORCH" to true) in serverCart())

        ComposeTaps.tapText(SignedInHome.current(activity)!!.requireView(), inCart)
        ComposeScreens.waitFor(activity) { ShadowDialog.getLatestDialog()?.isShowing == true }
        tapInDialog(app.getString(R.string.dialog_positive))
        ComposeScreens.waitFor(activity) { shown(claim) }
        // After confirming, no line for the item may remain, whether flagged as a reward or not.
        assertFalse(serverCart().any { it.first == "GIFT-TORCH" })
    }

    /** Taps the button showing [text] in the dialog on screen (a window of its own). */
    private fun tapInDialog(text: String) {
        // Collects the unmerged semantics root of every Compose host under the view, recursing
        // through view groups; other views add nothing.
        fun nodes(view: View): List<SemanticsNode> = when (view) {
            is ViewRootForTest -> listOf(view.semanticsOwner.unmergedRootSemanticsNode)
            is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
            else -> emptyList()
        }
        // Flattens a node and all its descendants, depth first, parents before children.
        fun SemanticsNode.tree(): List<SemanticsNode> = listOf(this) + children.flatMap { it.tree() }
        var node = nodes(ShadowDialog.getLatestDialog().window!!.decorView).flatMap { it.tree() }
            .first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        // A text node usually carries no click action itself, so this climbs to the nearest
        // ancestor that does; `parent!!` fails the test if the root is passed without finding one.
        while (node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent!!
        // Runs the click action directly rather than dispatching a touch event.
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** The stand-in's cart lines (item code, reward). */
    private fun serverCart(): List<Pair<String, Boolean>> =
        standInResult("CartService/voltexmobileapi/cart/cartitemv5").map { it.path("ItemCode").asText() to it.path("IsReward").asBoolean() }
}
