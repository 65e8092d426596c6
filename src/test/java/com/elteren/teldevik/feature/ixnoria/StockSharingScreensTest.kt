package com.elteren.teldevik.feature.ixnoria

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.elteren.teldevik.ui.home.SignedInHome.waitFor
import app.chat.ui.ChatArgs
import app.shared.UserSession
import backend.BackendStandIn
import com.elteren.teldevik.R
import com.elteren.teldevik.ui.home.HomeActivity
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The stock-sharing screens as the home shell's graph opens them: a new request, the product
 * search and the chat about an offer (the feed from home's shortcut: StockSharingAccessTest).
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

    /** Opens the home shell, lets [go] navigate its graph, and waits until the screen it opens shows what [shown] asks. */
    private fun open(go: (NavController) -> Unit, shown: (List<String>) -> Boolean) {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        go(host.navController)
        waitFor {
            // Compose draws its frames as the clock moves on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            shown(host.childFragmentManager.primaryNavigationFragment?.view?.let(::texts).orEmpty())
        }
    }

    private fun open(destination: Int, args: Bundle? = null, shown: (List<String>) -> Boolean) =
        open({ it.navigate(destination, args) }, shown)

    private fun texts(view: View): List<String> = when {
        view is ViewRootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    @Test
    fun aNewRequestStartsWithPickingTheProduct() {
        open(R.id.createListingFragment) { "Select product" in it }
    }

    @Test
    fun theProductSearchAsksForAName() {
        open(R.id.searchProductFragment) { "Select a product" in it }
    }

    @Test
    fun theChatAboutAnOfferOffersToWriteAMessage() {
        open(R.id.chatFragment, ChatArgs("OFR-0001").toBundle()) { "Write a message" in it }
    }
}
