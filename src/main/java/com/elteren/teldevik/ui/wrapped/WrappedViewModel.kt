/*
 * Holds the state of the wrapped web page. init works out the page address once from the base web
 * URL, and the screen reports when loading finishes. Links are sorted into pages and downloadable
 * files, and files are queued with the system download manager.
 */
package com.elteren.teldevik.ui.wrapped

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.webkit.CookieManager
import android.webkit.URLUtil
import android.webkit.WebView
import app.base.BaseMvRxViewModel
import baseurl.BaseUrlProvider
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.elteren.teldevik.TeldevikApp
import kotlinx.coroutines.flow.first

/**
 * The wrapped (year in review) web page: its address is the web site's page under the selected
 * country's base URL; files the page links to are handed to the download manager.
 */
class WrappedViewModel(
    initialState: WrappedUIState,
    private val urlProvider: BaseUrlProvider
) : BaseMvRxViewModel<WrappedUIState>(initialState) {

    init {
        // Only the first base URL emitted is used; while it loads, or if it fails, wrappedURL
        // keeps its old value. The page name is appended directly, with no separator added.
        suspend { urlProvider.observeBaseWebUrl().first() }.execute { request ->
            copy(getBaseUrlRequest = request, wrappedURL = request()?.let { it + WRAPPED_PAGE } ?: wrappedURL)
        }
    }

    fun onPageLoaded() {
        setState { copy(isPageLoaded = true) }
    }

    /** A link to one of the page's files (the summary image or document) rather than to a page. */
    fun isDownloadUrl(url: String?): Boolean {
        // Example: a last path segment of Summary.PDF gives pdf, which matches. A segment with no
        // dot gives an empty string and a null url gives null, and neither matches. A query string
        // is not part of the last path segment.
        val extension = url?.let { Uri.parse(it).lastPathSegment }?.substringAfterLast('.', "")?.lowercase()
        return extension in DOWNLOAD_EXTENSIONS
    }

    /** Downloads [url] into Downloads with the page's cookies and user agent, as the page would. */
    fun download(activity: Activity, webView: WebView, url: String?) {
        if (url == null) return
        // The name is guessed from the URL alone, since no content disposition or MIME type is
        // passed.
        val fileName = URLUtil.guessFileName(url, null, null)
        val request = DownloadManager.Request(Uri.parse(url))
            .addRequestHeader("Cookie", CookieManager.getInstance().getCookie(url))
            .addRequestHeader("User-Agent", webView.settings.userAgentString)
            .setTitle(fileName)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        (activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
    }

    companion object : MavericksViewModelFactory<WrappedViewModel, WrappedUIState> {
        private const val WRAPPED_PAGE = "t-wrapped.aspx"
        private val DOWNLOAD_EXTENSIONS = setOf("png", "jpg", "jpeg", "pdf")

        override fun create(viewModelContext: ViewModelContext, state: WrappedUIState): WrappedViewModel =
            WrappedViewModel(state, TeldevikApp.getInstance().teldevikUrlProvider)
    }
}
