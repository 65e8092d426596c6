package com.elteren.teldevik.feature.notifications.ui

import backend.BackendStandIn
import com.elteren.teldevik.R
import com.elteren.teldevik.ui.home.SignedInHome
import com.orhanobut.hawk.Hawk
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The notifications inbox lists the customer's notifications from the backend. */
@RunWith(RobolectricTestRunner::class)
class NotificationsFragmentTest {

    @Before
    fun setUp() {
        BackendStandIn.start()
        Hawk.deleteAll()
        SignedInHome.logIn()
    }

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun theInboxShowsAGlobalNotification() {
        val activity = SignedInHome.launch()
        SignedInHome.waitFor { SignedInHome.current(activity) != null }
        SignedInHome.navHost(activity).navController.navigate(R.id.notificationsFragment)
        SignedInHome.waitFor { SignedInHome.current(activity) is NotificationsFragment }
        // The seed's global "December specials" reaches every customer, whatever their entity.
        SignedInHome.waitFor {
            SignedInHome.composeTexts(SignedInHome.current(activity)!!.requireView()).contains("December specials")
        }
    }
}
