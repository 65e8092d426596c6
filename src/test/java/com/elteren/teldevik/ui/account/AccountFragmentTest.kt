package com.elteren.teldevik.ui.account

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.elteren.teldevik.R
import com.elteren.teldevik.ui.home.SignedInHome
import com.elteren.teldevik.ui.home.SignedInHomeTest
import com.google.android.material.tabs.TabLayout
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

    @Test
    fun accountTabShowsItsTabsAndTheDashboardBalance() {
        val activity = SignedInHome.launch()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Home asks for the notification permission when it opens.
        while (app.nextStartedActivity != null) Unit
        SignedInHome.navHost(activity).navController.navigate(R.id.accountFragment)
        SignedInHome.waitFor { SignedInHome.current(activity) is AccountFragment }

        val account = SignedInHome.current(activity)!!
        val tabs = tabLayout(account.requireView())!!
        SignedInHome.waitFor { tabs.tabCount > 0 }
        val titles = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
        assertTrue(titles.toString(), titles.contains(account.getString(R.string.title_orders)))

        // The stand-in's customer is an administrator, so the dashboard tab is there too.
        val dashboard = titles.indexOf(account.getString(R.string.title_dashboard))
        assertTrue(titles.toString(), dashboard >= 0)
        tabs.getTabAt(dashboard)!!.select()
        val balance = { account.requireView().findViewById<TextView>(R.id.total_balance_text)?.text?.toString().orEmpty() }
        SignedInHome.waitFor { balance().isNotEmpty() }
    }
}
