/*
 * Robolectric tests of the stock-sharing screens, opened by navigating the home shell's graph
 * straight to each destination. Every test starts and stops BackendStandIn itself and stores a
 * session token and country in UserSession. open launches home, navigates, and waits until the
 * Compose texts of the primary fragment satisfy the given condition. The chat test first creates
 * an offer and 25 messages as one user over the API. It then logs in as the other user, sends a
 * message, and scrolls back until the oldest message loads. Texts and nodes are gathered root
 * first from every Compose root found in the view tree.
 */
package com.elteren.teldevik.feature.ixnoria

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.chat.ui.ChatArgs
import app.feed.ChatMessage
import app.feed.MessageStatus2
import app.ixnoria.standInUser
import app.result.DataResult
import com.elteren.teldevik.feature.ComposeScreens
import com.elteren.teldevik.common.networking.models.response.CreateOfferResponse
import com.elteren.teldevik.ui.home.SignedInHome
import ixnoria.repository.SendChatMessageUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import app.shared.UserSession
import backend.BackendStandIn
import com.elteren.teldevik.R
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The stock-sharing screens as the home shell's graph opens them: a new request, the product
 * search and the chat about an offer (the feed from home's shortcut: StockSharingAccessTest).
 */
@RunWith(RobolectricTestRunner::class)
class StockSharingScreensTest {

    @Before
    fun setUp() {
        BackendStandIn.start()
        // The session is stored directly, so home opens as signed in without going through the
        // login form.
        UserSession.setAuthToken("token-of-a-stored-session")
        UserSession.setSelectedCountry("Australia")
    }

    @After
    fun tearDown() = BackendStandIn.stop()

    /** Opens the home shell, lets [go] navigate its graph, and waits until the screen it opens shows what [shown] asks. */
    private fun open(go: (NavController) -> Unit, shown: (List<String>) -> Boolean): NavHostFragment {
        val activity = SignedInHome.launch()
        // single throws unless the activity holds exactly one NavHostFragment.
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        go(host.navController)
        // Before the destination has a view, the condition sees an empty list.
        ComposeScreens.waitFor(activity) { shown(host.childFragmentManager.primaryNavigationFragment?.view?.let(::texts).orEmpty()) }
        return host
    }

    private fun open(destination: Int, args: Bundle? = null, shown: (List<String>) -> Boolean) =
        open({ it.navigate(destination, args) }, shown)

    /**
     * The compose root is matched before ViewGroup, so its subtree is read as semantics rather
     * than walked as views.
     */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> listOf(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(view: View): List<String> = nodes(view).flatMap { texts(it) }

    /**
     * A node's own texts come before those of its children.
     */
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

    @Test
    fun theChatOpensOnTheNewestMessagesAndScrollingBackLoadsTheOlderOnes() {
        val sam = standInUser(System.getProperty(BackendStandIn.URL_PROPERTY), "sam@carter-electrical.example", "Sparky#2026")
        val offerId = runBlocking {
            // The offer is created for two of the product at Ryde. offerID!! throws if the
            // response carries no id.
            val id = ((sam.repository.createOffer("PST-0001", 2, -33.8, 151.0, "Ryde", "2112", null, null, null) as DataResult<*>)
                .data as CreateOfferResponse).operationSuccess?.data?.offerID!!
            // Sends "note 0" through "note 24", one after another, inside runBlocking.
            repeat(25) { SendChatMessageUseCase(sam.repository, sam.prefs).send(null, id, ChatMessage("note $it", true, MessageStatus2.SENDING, null, ""), null) }
            id
        }
        // Jo asked for the stock; the offers received open the chat with these arguments.
        SignedInHome.logIn("jo@bright-wiring.example", "Bright#2026")
        // The wait ends once the newest note is shown.
        val host = open(R.id.chatFragment, ChatArgs(offerId).toBundle()) { "note 24" in it }
        val screen = { host.childFragmentManager.primaryNavigationFragment!!.view!! }
        val shown = { nodes(screen()).flatMap { tree(it) } }
        // "note 10" lies well back from the newest of the 25 notes, so it being absent shows the
        // chat opened on recent messages only.
        assertFalse("only the newest messages are in view", "note 10" in texts(screen()))
        // The other side of the chat is the one who offered.
        assertTrue("Sam Carter" in texts(screen()) && "Jo Nguyen" !in texts(screen()))

        // The first node that accepts text is taken as the message field.
        val field = shown().first { SemanticsActions.SetText in it.config }
        field.config[SemanticsActions.SetText].action!!(AnnotatedString("Thanks, on my way"))
        // Runs the recomposition caused by the new text before the send button is tapped.
        shadowOf(Looper.getMainLooper()).idle()
        // The send button sits beside the field.
        field.parent!!.children.first { it.id != field.id && SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
        // Both texts must show, so the sent message appears without pushing out the newest note.
        ComposeScreens.waitFor(host.requireActivity()) { "Thanks, on my way" in texts(screen()) && "note 24" in texts(screen()) }

        // Scrolling back to the oldest message shown loads the page before it.
        ComposeScreens.waitFor(host.requireActivity()) {
            // The list is the node carrying CollectionInfo. Every turn scrolls it back by 2000
            // pixels until the oldest note appears.
            shown().first { SemanticsProperties.CollectionInfo in it.config }.config[SemanticsActions.ScrollBy].action!!(0f, 2000f)
            "note 0" in texts(screen())
        }
    }

    private fun tree(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { tree(it) }
}
