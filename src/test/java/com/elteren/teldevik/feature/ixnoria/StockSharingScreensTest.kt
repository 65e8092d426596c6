package com.elteren.teldevik.feature.ixnoria

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import app.chat.ui.ChatArgs
import app.shared.UserSession
import backend.BackendStandIn
import com.elteren.teldevik.R
import com.elteren.teldevik.ui.home.HomeActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The stock-sharing screens as the home shell's graph opens them: the feed, a new request, the
 * product search and the chat about an offer.
 */
@RunWith(RobolectricTestRunner::class)
class StockSharingScreensTest {

    @Before
    fun setUp() {
        BackendStandIn.start()
        UserSession.setAuthToken("token-of-a-stored-session")
        UserSession.setSelectedCountry("Australia")
    }

    @After
    fun tearDown() = BackendStandIn.stop()

    /** Opens [destination] in the home shell and answers the texts its screen shows. */
    private fun open(destination: Int, args: Bundle? = null): List<String> {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        host.navController.navigate(destination, args)
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        val view = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        return texts(view)
    }

    private fun texts(view: View): List<String> = when {
        view is ViewRootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    @Test
    fun theFeedShowsItsTabs() {
        val texts = open(R.id.stockListFragment)
        assertTrue(texts.toString(), texts.containsAll(listOf("All requests", "My requests", "Offers sent")))
    }

    @Test
    fun aNewRequestStartsWithPickingTheProduct() {
        val texts = open(R.id.createListingFragment)
        assertTrue(texts.toString(), "Select product" in texts)
    }

    @Test
    fun theProductSearchAsksForAName() {
        val texts = open(R.id.searchProductFragment)
        assertTrue(texts.toString(), "Select a product" in texts)
    }

    @Test
    fun theChatAboutAnOfferOffersToWriteAMessage() {
        val texts = open(R.id.chatFragment, ChatArgs("OFR-0001").toBundle())
        assertTrue(texts.toString(), "Write a message" in texts)
    }
}
