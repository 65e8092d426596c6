/*
 * Robolectric tests of the hub (blog) screens, opened through HomeActivity with the links from
 * FileIntentUtils. Each test registers Picasso's provider, waits for HubFragment, then waits on
 * the Compose texts for the backend's categories and posts. One test taps a post and reads the
 * HTML its WebView was loaded with. The other opens the hub on a named category and checks which
 * posts were loaded.
 */
package com.elteren.teldevik.feature.hub.ui

import app.shared.FileIntentUtils
import com.elteren.teldevik.feature.ComposeScreens
import com.elteren.teldevik.ui.home.HomeActivity
import com.elteren.teldevik.ui.home.SignedInHome
import com.elteren.teldevik.ui.home.SignedInHomeTest
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The hub link opens the blog: its categories as tabs, their posts, and one post's page. */
@RunWith(RobolectricTestRunner::class)
class HubFragmentTest : SignedInHomeTest() {

    @Test
    fun theHubListsCategoriesAndPostsAndOpensAPost() {
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.elteren.teldevik.com.squareup.picasso")
        val intent = FileIntentUtils.hubIntent(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        SignedInHome.waitFor { SignedInHome.current(activity) is HubFragment }
        val hub = SignedInHome.current(activity)!!.requireView()
        // The wait covers both kinds of text at once: the tab names "News" and "How to", and the
        // titles of posts from both categories.
        ComposeScreens.waitFor(activity) { SignedInHome.composeTexts(hub).containsAll(listOf("News", "How to", "Safe isolation", "Branch opening")) }

        // The title text has no click action of its own, so click climbs to the clickable post
        // card around it.
        ComposeScreens.click(hub, "Safe isolation")

        SignedInHome.waitFor { SignedInHome.current(activity) is HubContentFragment }
        val post = SignedInHome.current(activity)!!.requireView()
        // HubContentFragment may load its WebView after it appears, so the test waits for the HTML
        // rather than reading it straight away.
        ComposeScreens.waitFor(activity) { ComposeScreens.webHtml(post) != null }
        assertTrue(ComposeScreens.webHtml(post)!!.contains("Prove dead before touching."))
    }

    @Test
    fun aHubLinkNamingACategoryOpensOnThatCategory() {
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.elteren.teldevik.com.squareup.picasso")
        // "how-to" is the category slug, and the tab it selects is named "How to".
        val intent = FileIntentUtils.hubCategoryIntent(RuntimeEnvironment.getApplication(), "how-to")
        val activity = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        SignedInHome.waitFor { SignedInHome.current(activity) is HubFragment }
        val hub = SignedInHome.current(activity)!!.requireView()

        // Only the chosen category's posts are loaded; the news post is in another tab.
        ComposeScreens.waitFor(activity) { SignedInHome.composeTexts(hub).contains("Safe isolation") }
        // Checked only after the how-to post has shown up, so this absence cannot be caused by
        // content that simply has not loaded yet.
        assertFalse(SignedInHome.composeTexts(hub).contains("Branch opening"))
    }
}
