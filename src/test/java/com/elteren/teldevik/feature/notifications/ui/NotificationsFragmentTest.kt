package com.elteren.teldevik.feature.notifications.ui

import android.net.Uri
import com.elteren.teldevik.R
import com.elteren.teldevik.feature.ComposeScreens
import com.elteren.teldevik.ui.home.SignedInHome
import com.elteren.teldevik.ui.home.SignedInHomeTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The notifications inbox lists the customer's notifications from the backend; a tap opens where one leads. */
@RunWith(RobolectricTestRunner::class)
class NotificationsFragmentTest : SignedInHomeTest() {

    @Test
    fun theInboxShowsAGlobalNotificationThatOpensItsLink() {
        val activity = SignedInHome.open(R.id.notificationsFragment)
        SignedInHome.waitFor { SignedInHome.current(activity) is NotificationsFragment }
        // The seed's global "December specials" reaches every customer, whatever their entity.
        val view = SignedInHome.current(activity)!!.requireView()
        ComposeScreens.waitFor(activity) { SignedInHome.composeTexts(view).contains("December specials") }
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (app.nextStartedActivity != null) Unit

        // Its card's action button (the card itself takes no tap).
        ComposeScreens.click(view, "View")

        // A general notification's document code is a link, opened as such.
        assertEquals(Uri.parse("sampleapp-android://home/specials"), app.nextStartedActivity.data)
    }
}
