/*
 * Stores a session and a country, then sends a web link flagged webonly to SplashActivity. The
 * test checks that the splash forwards it as the app's unsupported-link route. The forwarded
 * intent is then pointed at HomeActivity, which must show UnsupportedLinkFragment with the
 * matching title in its toolbar.
 */
package com.elteren.teldevik.ui.splash

import android.content.Intent
import android.net.Uri
import androidx.appcompat.widget.Toolbar
import app.shared.UserSession
import backend.BackendStandIn
import com.elteren.teldevik.R
import com.elteren.teldevik.ui.home.HomeActivity
import com.elteren.teldevik.ui.home.SignedInHome
import com.orhanobut.hawk.Hawk
import com.squareup.picasso.PicassoProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A web-only link opened from outside lands on the "link not supported" screen in home. */
@RunWith(RobolectricTestRunner::class)
class UnsupportedLinkTest {

    @Before
    fun setUp() {
        BackendStandIn.start()
        Hawk.deleteAll()
        SignedInHome.logIn()
        UserSession.setSelectedCountry("Australia")
    }

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun aWebOnlyLinkShowsTheUnsupportedLinkScreen() {
        val app = RuntimeEnvironment.getApplication()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.au/cart?webonly=true")).setClass(app, SplashActivity::class.java)
        Robolectric.buildActivity(SplashActivity::class.java, link).setup()
        lateinit var next: Intent
        // nextStartedActivity removes the intent as it is read, so also keeps it in next when it
        // is non-null; the wait ends on the first start.
        SignedInHome.waitFor { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        assertEquals("sampleapp-android://home/unsupported_link", next.data.toString())

        // Picasso's provider is set up under this authority before the home activity is built.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.elteren.teldevik.com.squareup.picasso")
        // setClass keeps the link's data but targets HomeActivity directly, so home opens on the
        // route the splash produced.
        val home = Robolectric.buildActivity(HomeActivity::class.java, next.setClass(app, HomeActivity::class.java)).setup().get()
        // Home reaches its destination after setup, so the test waits for the fragment before
        // reading the toolbar.
        SignedInHome.waitFor { SignedInHome.current(home) is UnsupportedLinkFragment }
        val toolbar = SignedInHome.current(home)!!.requireView().findViewById<Toolbar>(R.id.toolbar)!!
        assertEquals(app.getString(R.string.unsupported_link_title), toolbar.title.toString())
    }
}
