/*
 * Opens `HomeActivity` with the intent `DestinationRouter` builds for a topic destination and
 * checks the topic page. A known topic loads its HTML into the page. An unknown one shows the
 * generic error toast and leaves the page with no HTML. `open` waits until the topic fragment is
 * current before returning, so each test starts from the topic page.
 */
package com.elteren.teldevik.feature.topics.ui

import app.navigation.Destination
import app.navigation.DestinationRouter
import com.elteren.teldevik.R
import com.elteren.teldevik.feature.ComposeScreens
import com.elteren.teldevik.ui.home.HomeActivity
import com.elteren.teldevik.ui.home.SignedInHome
import com.elteren.teldevik.ui.home.SignedInHomeTest
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** A topic link (push or in-app, through DestinationRouter) opens the topic page with the CMS HTML. */
@RunWith(RobolectricTestRunner::class)
class TopicFragmentTest : SignedInHomeTest() {

    private fun open(topic: String): HomeActivity {
        // Picasso's provider is registered under its authority before the activity is built, so it
        // exists when the topic page starts.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.elteren.teldevik.com.squareup.picasso")
        val intent = DestinationRouter.createIntent(RuntimeEnvironment.getApplication(), Destination.Topic(topic))
        val activity = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        SignedInHome.waitFor { SignedInHome.current(activity) is TopicFragment }
        return activity
    }

    @Test
    fun aTopicDestinationShowsTheTopicsHtml() {
        val activity = open("FreeShipping")
        val view = SignedInHome.current(activity)!!.requireView()
        // The HTML arrives asynchronously, so the test waits for any HTML before asserting on its
        // content.
        ComposeScreens.waitFor(activity) { ComposeScreens.webHtml(view) != null }
        assertTrue(ComposeScreens.webHtml(view)!!.contains("<p>Free delivery on orders over the free shipping amount.</p>"))
    }

    @Test
    fun anUnknownTopicShowsTheGenericError() {
        // The backend answers 404 with no message the app reads.
        val activity = open("NoSuchTopic")

        ComposeScreens.waitFor(activity) { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.generic_error) }
        // On the error path the page must hold no HTML at all, not an empty or partial document.
        assertNull(ComposeScreens.webHtml(SignedInHome.current(activity)!!.requireView()))
    }
}
