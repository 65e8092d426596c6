/*
 * Opens HomeActivity with the intent from FileIntentUtils.wrappedIntent and waits for the
 * signed-in home to show WrappedFragment. It checks that the fragment's web view loads the wrapped
 * page on url, which comes from SignedInHomeTest. It then calls the view's WebViewClient directly
 * to see which links stay in the page and which are handed to DownloadManager.
 */
package com.elteren.teldevik.ui.wrapped

import android.app.DownloadManager
import android.content.Context
import android.webkit.WebView
import app.shared.FileIntentUtils
import com.elteren.teldevik.R
import com.elteren.teldevik.ui.home.HomeActivity
import com.elteren.teldevik.ui.home.SignedInHome
import com.elteren.teldevik.ui.home.SignedInHomeTest
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The wrapped page opens from its link and hands the files it links to the download manager. */
@RunWith(RobolectricTestRunner::class)
class WrappedScreenTest : SignedInHomeTest() {

    @Test
    fun theWrappedPageLoadsAndItsFileLinksAreDownloaded() {
        val app = RuntimeEnvironment.getApplication()
        // Picasso is set up through this provider. Registering it under its authority lets the
        // home screens load images during the test.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.elteren.teldevik.com.squareup.picasso")
        // The link a wrapped special or push opens.
        val activity = Robolectric.buildActivity(HomeActivity::class.java, FileIntentUtils.wrappedIntent(app)).setup().get()
        SignedInHome.waitFor { SignedInHome.current(activity) is WrappedFragment }
        val webView = SignedInHome.current(activity)!!.requireView().findViewById<WebView>(R.id.web_view)
        // The page loads some time after the fragment appears, so the loaded url is polled rather
        // than read once.
        SignedInHome.waitFor { shadowOf(webView).lastLoadedUrl != null }
        assertEquals(url + "t-wrapped.aspx", shadowOf(webView).lastLoadedUrl)

        val client = shadowOf(webView).webViewClient
        // A page link stays in the web view; a link to the summary image is downloaded instead.
        assertFalse(client.shouldOverrideUrlLoading(webView, url + "t-wrapped.aspx?year=2026"))
        assertTrue(client.shouldOverrideUrlLoading(webView, url + "wrapped/2026-summary.png"))

        val downloads = shadowOf(app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        // Only the .png link was enqueued; the page link added no download request.
        assertEquals(1, downloads.requestCount)
    }
}
