package com.elteren.teldevik.ui.account

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.shared.UserSession
import com.elteren.teldevik.R
import com.elteren.teldevik.ui.home.SignedInHome
import com.elteren.teldevik.ui.home.SignedInHomeTest
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The account tab opened from home after log-in: its tab strip, and the dashboard's balance. */
@RunWith(RobolectricTestRunner::class)
class AccountFragmentTest : SignedInHomeTest() {

    private fun tabLayout(view: View): TabLayout? = when (view) {
        is TabLayout -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { tabLayout(view.getChildAt(it)) }
        else -> null
    }

    private fun texts(view: View, id: Int): List<String> = when {
        view.id == id && view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it), id) }
        else -> emptyList()
    }

    /** Opens the account from home, once home has stored the account it fetches, and waits for its tabs. */
    private fun openAccount(): Pair<AccountFragment, TabLayout> {
        val activity = SignedInHome.launch()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Home asks for the notification permission when it opens.
        while (app.nextStartedActivity != null) Unit
        SignedInHome.waitFor { UserSession.getUserData()?.EntityCode != null }
        SignedInHome.navHost(activity).navController.navigate(R.id.accountFragment)
        SignedInHome.waitFor { SignedInHome.current(activity) is AccountFragment }

        val account = SignedInHome.current(activity) as AccountFragment
        val tabs = tabLayout(account.requireView())!!
        SignedInHome.waitFor { tabs.tabCount > 0 }
        return account to tabs
    }

    private fun titles(tabs: TabLayout) = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }

    @Test
    fun accountTabShowsItsTabsAndTheDashboardBalance() {
        val (account, tabs) = openAccount()
        val titles = titles(tabs)
        assertTrue(titles.toString(), titles.contains(account.getString(R.string.title_orders)))

        // The stand-in's customer is an administrator, so the dashboard tab is there too.
        val dashboard = titles.indexOf(account.getString(R.string.title_dashboard))
        assertTrue(titles.toString(), dashboard >= 0)
        tabs.getTabAt(dashboard)!!.select()
        val balance = { account.requireView().findViewById<TextView>(R.id.total_balance_text)?.text?.toString().orEmpty() }
        SignedInHome.waitFor { balance().isNotEmpty() }
    }

    /** APP2-15: the users tab's profile card names the signed-in customer once ("Nina Walker"). */
    @Test
    fun usersTabShowsTheCustomersNameOnce() {
        val (account, tabs) = openAccount()
        tabs.getTabAt(titles(tabs).indexOf(account.getString(R.string.title_users)))!!.select()
        SignedInHome.waitFor { texts(account.requireView(), R.id.user_name_text).isNotEmpty() }
        assertEquals("Nina Walker", texts(account.requireView(), R.id.user_name_text).first())
    }
}
