/*
 * Each test launches signed-in home and empties the activities home starts on opening. It then
 * selects the account item on the bottom bar. Helpers bind the account toolbar, open settings from
 * its settings button, or find the account's `TabLayout`. The tests cover the tab titles, the
 * dashboard balance, the toolbar's cart and call buttons, a guest being sent to the landing, log
 * out, and the customer mode card behind its flag. Started activities are read from the
 * application's queue, so each check follows the step that starts them.
 */
package com.elteren.teldevik.ui.account

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.binding.CardSettingsBinding
import app.binding.TabsBinding
import app.binding.ToolbarBinding
import app.shared.UserSession
import com.elteren.teldevik.R
import com.elteren.teldevik.feature.settings.ui.customermode.CustomerModeSettingsFragment
import com.elteren.teldevik.network.retrofit.NetworkRequest
import com.elteren.teldevik.ui.cart.CartFragment
import com.elteren.teldevik.ui.home.HomeActivity
import com.elteren.teldevik.ui.home.SignedInHome
import com.elteren.teldevik.ui.home.SignedInHomeTest
import com.elteren.teldevik.ui.landing.LandingActivity
import com.elteren.teldevik.ui.settings.SettingsFragment
import com.elteren.teldevik.ui.splash.SplashActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.elteren.teldevik.feature.RemoteConfigFlags
import com.orhanobut.hawk.Hawk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The account tab opened from home's bottom bar after log-in: its tab strip, the dashboard's balance, its toolbar's
 * buttons, and the settings menu they open (log out, customer mode).
 */
@RunWith(RobolectricTestRunner::class)
class AccountFragmentTest : SignedInHomeTest() {

    /**
     * Set by `account()`; every helper that reads it must run after `account()` has.
     */
    private lateinit var activity: HomeActivity

    /**
     * Depth-first search for the first `TabLayout` under the view; null when there is none.
     */
    private fun tabLayout(view: View): TabLayout? = when (view) {
        is TabLayout -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { tabLayout(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Pops the next started intent from the application's queue, so each call consumes one entry.
     */
    private fun started() = shadowOf(activity.application).nextStartedActivity

    /** Opens home, then taps the bottom bar's account item; answers the account screen's toolbar. */
    private fun account(): ToolbarBinding {
        activity = SignedInHome.launch()
        // Home asks for the notification permission when it opens.
        while (started() != null) Unit
        activity.requireViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.accountFragment
        SignedInHome.waitFor { SignedInHome.current(activity) is AccountFragment }
        // The toolbar is bound through the tabs layout of the account fragment's root view.
        return TabsBinding.bind(SignedInHome.current(activity)!!.requireView()).toolbar
    }

    /** The account toolbar's settings button opens the settings menu. */
    private fun settings(): CardSettingsBinding {
        // Goes through `account()`, so settings is always reached from the account tab and
        // `activity` is set.
        account().settingsButton.performClick()
        SignedInHome.waitFor { SignedInHome.current(activity) is SettingsFragment }
        return CardSettingsBinding.bind(SignedInHome.current(activity)!!.requireView())
    }

    /** Opens the account by the bottom bar and waits for its tabs. */
    private fun openAccount(): Pair<AccountFragment, TabLayout> {
        account()
        val account = SignedInHome.current(activity) as AccountFragment
        val tabs = tabLayout(account.requireView())!!
        // The tabs are added after the fragment appears, so this wait keeps `titles` from reading
        // an empty strip.
        SignedInHome.waitFor { tabs.tabCount > 0 }
        return account to tabs
    }

    /**
     * Titles in tab order, so a title's index is its tab's position.
     */
    private fun titles(tabs: TabLayout) = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }

    @Test
    fun accountTabShowsItsTabsAndTheDashboardBalance() {
        val (account, tabs) = openAccount()
        val titles = titles(tabs)
        // The titles list is the failure message, so a failing run shows which tabs were there.
        assertTrue(titles.toString(), titles.contains(account.getString(R.string.title_orders)))

        // The stand-in's customer is an administrator, so the dashboard tab is there too.
        val dashboard = titles.indexOf(account.getString(R.string.title_dashboard))
        assertTrue(titles.toString(), dashboard >= 0)
        tabs.getTabAt(dashboard)!!.select()
        val balance = { account.requireView().findViewById<TextView>(R.id.total_balance_text)?.text?.toString().orEmpty() }
        // Only checks that the balance gets filled once the dashboard's data arrives, not its
        // value.
        SignedInHome.waitFor { balance().isNotEmpty() }
    }

    @Test
    fun theCartButtonOpensTheCart() {
        // On the account toolbar this button opens the cart.
        account().refreshButton.performClick()
        SignedInHome.waitFor { SignedInHome.current(activity) is CartFragment }
    }

    @Test
    fun theCallButtonOffersTheSupportLineOfTheAppConfig() {
        // The landing screen's config check stores the support number.
        SignedInHome.syncAppConfig()
        // The config sync above must run before the account opens, so the dialog has a number to
        // offer.
        account().exportButton.performClick()
        SignedInHome.waitFor { ShadowDialog.getLatestDialog() != null }

        val dialog = ShadowDialog.getLatestDialog()
        // The message is built from the support number stored by the config sync.
        assertEquals("Call us on 1300 000 000?", dialog.findViewById<TextView>(R.id.message)!!.text.toString())
        dialog.findViewById<View>(R.id.confirm_button)!!.performClick()
        val dial = started()
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // `ACTION_DIAL` only opens the dialer with the number; the tel URI keeps the number's
        // spaces.
        assertEquals("tel:1300 000 000", dial.data.toString())
    }

    @Test
    fun aGuestLookingAroundIsSentFromAccountToTheLanding() {
        // Clearing Hawk and invalidating `NetworkRequest` leaves no session, so opening the
        // account sends the user to the landing.
        Hawk.deleteAll()
        NetworkRequest.invalidate()
        account()
        // `peek` waits without consuming, so `started()` below still reads that intent.
        SignedInHome.waitFor { shadowOf(activity.application).peekNextStartedActivity() != null }
        assertEquals(LandingActivity::class.java.name, started().component?.className)
    }

    @Test
    fun logOutInSettingsEndsTheSessionAndStartsOver() {
        settings().textView6.performClick()
        SignedInHome.waitFor { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // `peek` again, so the assertion can consume the intent itself.
        SignedInHome.waitFor { shadowOf(activity.application).peekNextStartedActivity() != null }
        // The splash finds no session and opens the landing (AppStartTest).
        assertEquals(SplashActivity::class.java.name, started().component?.className)
        // The session must really be ended: the stored auth token is gone, not just the screen
        // changed.
        assertTrue(UserSession.getAuthToken().isNullOrEmpty())
    }

    @Test
    fun theCustomerModeCardOpensTheCustomerModeScreen() {
        // The customer-mode flag on in remote config, as home fetches it.
        RemoteConfigFlags.switchOn("feature_android_customer_mode")
        // `finally` resets the flag even when an assertion fails, so later tests do not run with
        // customer mode on.
        try {
            val card = settings().cvCustomerMode
            // With the flag on, the card must be visible before it is tapped.
            assertEquals(View.VISIBLE, card.visibility)
            card.performClick()
            SignedInHome.waitFor { SignedInHome.current(activity) is CustomerModeSettingsFragment }
        } finally {
            RemoteConfigFlags.reset()
        }
    }

    /** The users tab's profile card names the signed-in customer once ("Nina Walker"). */
    @Test
    fun usersTabShowsTheCustomersNameOnce() {
        val (account, tabs) = openAccount()
        // `indexOf` gives -1 when the users tab is missing; `getTabAt(-1)` then returns null and
        // the `!!` fails the test.
        tabs.getTabAt(titles(tabs).indexOf(account.getString(R.string.title_users)))!!.select()
        val name = { account.requireView().findViewById<TextView>(R.id.user_name_text)?.text?.toString() }
        // The card is filled once the account details arrive.
        SignedInHome.waitFor { !name().isNullOrEmpty() }
        // An exact match also shows the name is not repeated in the field.
        assertEquals("Nina Walker", name())
    }
}
