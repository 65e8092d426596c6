/*
 * Sets up the search tests so that each one starts from the same stored state. Before each test it
 * wipes Hawk, then writes Australia and the scan-overlay flag into UserSession. Subclasses reach a
 * signed-in HomeActivity in one of two ways: home() logs in through SignedInHome and launches it,
 * and homeFromLauncher() walks through the landing and log-in screens. settle() gives a
 * RecyclerView a fixed size so its rows exist without a window.
 */
package com.elteren.teldevik.ui.search

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.shared.UserSession
import com.elteren.teldevik.R
import com.elteren.teldevik.feature.StandInTest
import com.elteren.teldevik.ui.home.HomeActivity
import com.elteren.teldevik.ui.home.SignedInHome
import com.elteren.teldevik.ui.log_in.LoginActivity
import com.orhanobut.hawk.Hawk
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The set-up of the search and category screens' tests: Australia chosen and the scan overlay seen. */
abstract class SearchTest : StandInTest() {

    @Before
    fun resetSettings() {
        // Clearing first keeps values left by an earlier test out of this one. The two settings
        // below are then the only ones in the emptied store.
        Hawk.deleteAll()
        UserSession.setSelectedCountry("Australia")
        UserSession.setScanOverlay(true)
    }

    /** Signs in and opens the home shell; [synced]: with the categories the landing screen's config check stores. */
    protected fun home(synced: Boolean = false): HomeActivity {
        SignedInHome.logIn()
        // The sync runs before launch, so the categories are already stored when the home shell
        // opens. The default false skips it.
        if (synced) SignedInHome.syncAppConfig()
        val activity = SignedInHome.launch()
        // Each read of nextStartedActivity removes one queued intent, so this empty-bodied loop
        // drains the queue until it returns null. Later checks of started activities then see only
        // what the test itself caused.
        while (shadowOf(activity.application).nextStartedActivity != null) Unit
        return activity
    }

    /**
     * Starts the app from its launcher, picks Australia on the landing screen and logs sam in
     * through the log-in form; answers the home shell the log in opens.
     */
    protected fun homeFromLauncher(): HomeActivity {
        SignedInHome.landing().requireViewById<View>(R.id.btSignin).performClick()
        val login = Robolectric.buildActivity(LoginActivity::class.java, SignedInHome.started(LoginActivity::class.java)).setup().get()
        SignedInHome.submitLogInForm(login, "sam@carter-electrical.example", "Sparky#2026")
        val activity = Robolectric.buildActivity(HomeActivity::class.java, SignedInHome.started(HomeActivity::class.java)).setup().get()
        SignedInHome.waitFor { SignedInHome.current(activity) != null }
        return activity
    }

    /** Measures and lays out the list, so that it has its rows. */
    protected fun RecyclerView.settle(height: Int = 4000) {
        // Both specs are EXACTLY, so the list is 1080 pixels wide and [height] tall whatever its
        // content. With the default 4000, even a long list lays out many rows.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, height)
    }
}
