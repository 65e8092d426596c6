/*
 * Two small helpers for testing account-tab fragments on their own. openTab hosts a fragment in a
 * plain FragmentActivity, and texts reads back what its views show.
 */
package com.elteren.teldevik.ui.invoice_details

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.robolectric.Robolectric

/** Puts an account tab's fragment into an activity, as the account screen adds its tabs. */
fun openTab(tab: Fragment): FragmentActivity {
    val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    // commitNow adds the fragment synchronously, so its view exists when openTab returns.
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
    return activity
}

/** The texts of the visible views under [view]. */
fun texts(view: View): List<String> = when {
    // An invisible or gone view hides its whole subtree, so its children are never visited.
    view.visibility != View.VISIBLE -> emptyList()
    // Blank texts are dropped.
    view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
