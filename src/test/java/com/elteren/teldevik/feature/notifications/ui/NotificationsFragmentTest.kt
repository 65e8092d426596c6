package com.elteren.teldevik.feature.notifications.ui

import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import com.elteren.teldevik.R
import com.elteren.teldevik.feature.ComposeScreens
import com.elteren.teldevik.ui.details.ProductDetailsFragment
import com.elteren.teldevik.ui.home.ComposeTaps
import com.elteren.teldevik.ui.home.SignedInHome
import com.elteren.teldevik.ui.search.SearchTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The notifications inbox lists the customer's notifications from the backend; a tap opens where one leads. */
@RunWith(RobolectricTestRunner::class)
class NotificationsFragmentTest : SearchTest() {

    @Test
    fun theInboxShowsAGlobalNotificationThatOpensItsLink() {
        val view = inboxWithDecemberSpecials()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (app.nextStartedActivity != null) Unit

        // Its card's action button (the card itself takes no tap).
        ComposeScreens.click(view, "View")

        // A general notification's document code is a link, opened as such.
        assertEquals(Uri.parse("sampleapp-android://home/specials"), app.nextStartedActivity.data)
    }

    @Test
    fun aNewsTagIsWrittenInAColourOtherThanItsBackground() {
        // The general "December specials" carries the cyan News tag, drawn on a light cyan (E7F8FF).
        val view = inboxWithDecemberSpecials()
        // Its card's tag (the inbox's News tab shows the same word).
        val node = ComposeScreens.nodes(view).first { n -> texts(n) == listOf("News") && "December specials" in ComposeScreens.all(n.parent!!).flatMap { texts(it) } }
        val layouts = mutableListOf<TextLayoutResult>()
        node.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)

        assertNotEquals(Color(0xFFE7F8FF), layouts.single().layoutInput.style.color)
    }

    @Test
    @Config(qualifiers = "h2000dp")
    fun aProductNotificationsViewOpensItsProductPage() {
        val activity = homeFromLauncher()
        ComposeScreens.waitFor(activity) { ComposeTaps.touch(SignedInHome.current(activity)!!.requireView(), "iv_notifications") }
        ComposeScreens.waitFor(activity) { SignedInHome.current(activity) is NotificationsFragment }
        val inbox = SignedInHome.current(activity)!!.requireView()
        ComposeScreens.waitFor(activity) { ComposeTaps.touch(inbox, "Product") }
        // The Product tab lists its newest first: NTF-0111, "Range 11 is in stock", for the Cat6 cable.
        ComposeScreens.waitFor(activity) { ComposeTaps.shown(inbox, "Range 11 is in stock") && !ComposeTaps.shown(inbox, "December specials") }

        ComposeTaps.touch(inbox, "View")

        ComposeScreens.waitFor(activity) {
            (SignedInHome.current(activity) as? ProductDetailsFragment)?.view?.findViewById<TextView>(R.id.tv_item_name)?.text?.isNotEmpty() == true
        }
        val page = SignedInHome.current(activity)!!.requireView()
        assertEquals("Cat6 cable 305m box", page.findViewById<TextView>(R.id.tv_item_name)!!.text.toString())
        assertEquals("$165.00", page.findViewById<TextView>(R.id.tv_big_price)!!.text.toString())
    }

    /** Logs in, opens the inbox as the app navigates there and waits for the seed's global "December specials". */
    private fun inboxWithDecemberSpecials(): View {
        SignedInHome.logIn()
        val activity = SignedInHome.open(R.id.notificationsFragment)
        SignedInHome.waitFor { SignedInHome.current(activity) is NotificationsFragment }
        // It reaches every customer, whatever their entity.
        val view = SignedInHome.current(activity)!!.requireView()
        ComposeScreens.waitFor(activity) { SignedInHome.composeTexts(view).contains("December specials") }
        return view
    }

    private fun texts(node: SemanticsNode): List<String> = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
}
