/*
 * Robolectric test of the specials screen, reached by navigating the home shell's graph. The
 * h2000dp qualifier makes the screen 2000dp tall. ComposeTaps then taps every list item, and
 * started collects the activities those taps launch. The test checks that exactly the two banner
 * types with links each opened their own link.
 */
package com.elteren.teldevik.feature.home.specials

import android.content.Intent
import app.shared.FileIntentUtils
import com.elteren.teldevik.R
import com.elteren.teldevik.feature.ComposeScreens
import com.elteren.teldevik.ui.home.ComposeTaps
import com.elteren.teldevik.ui.home.HomeFragment
import com.elteren.teldevik.ui.home.SignedInHome
import com.elteren.teldevik.ui.home.SignedInHomeTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** This month's specials, each opened by its banner type. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class SpecialsScreenTest : SignedInHomeTest() {

    @Test
    fun eachSpecialOpensWhatItsBannerTypeNames() {
        val app = RuntimeEnvironment.getApplication()
        val activity = SignedInHome.launch()
        SignedInHome.waitFor { SignedInHome.current(activity) is HomeFragment }
        // Home's specials shortcut opens the specials screen.
        SignedInHome.navHost(activity).navController.navigate(R.id.specials_screen_graph)
        SignedInHome.waitFor { SignedInHome.current(activity) is SpecialsFragment }
        val screen = SignedInHome.current(activity)!!.requireView()
        // The stand-in's three specials: an image banner, the wrapped page and an outside sale page.
        ComposeScreens.waitFor(activity) { runCatching { ComposeTaps.tapListItems(screen) }.isSuccess && started().isNotEmpty() }
        val opened = started()

        // The image banner opens nothing; the wrapped banner opens the app's wrapped link, the
        // external one the browser.
        val external = android.net.Uri.parse("https://shop.example/t-summer-deals.aspx")
        // Keyed by link, so two specials opening the same link would collapse into one key. The
        // size check below catches that case.
        val byLink = opened.associateBy { it.data }
        assertEquals(setOf(FileIntentUtils.wrappedIntent(app).data, external), byLink.keys)
        assertEquals(2, opened.size)
        assertEquals(Intent.ACTION_VIEW, byLink.getValue(external).action)
    }

    /**
     * Kept across calls, because each nextStartedActivity removes the intent it returns.
     */
    private val seen = mutableListOf<Intent>()

    /** The activities started so far, without home's notification permission request. */
    private fun started(): List<Intent> {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (true) seen += app.nextStartedActivity ?: break
        // Intents without data are dropped; the permission request carries none.
        return seen.filter { it.data != null }
    }
}
