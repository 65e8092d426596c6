/*
 * Intercepts each link the WebView tries to follow. URLs matching the given web host and path are
 * resolved through the fragment's linkOpener and navigated inside the app; every other URL goes to
 * an external browser.
 */
package com.elteren.teldevik.ui.details

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.elteren.teldevik.ui.splash.DeepLinkRouter

class UrlOverrideWebViewClient(
    private val webHost: String,
    private val webPath: String,
    private val fragment: ProductDetailsFragment
) : WebViewClient() {
    
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val uri = request.url
        
        // The !! throws when the request carries no URL.
        if (DeepLinkRouter.matchesWebHost(uri!!, webHost, webPath)) {
            val linkOpener = fragment.linkOpener
            val navigation = linkOpener.resolve(uri, DeepLinkRouter.Destination(-1, null))
            DeepLinkRouter.navigate(navigation, fragment.requireActivity())
        } else {
            DeepLinkRouter.openInBrowser(uri, fragment.requireContext())
        }
        
        // Returning true in both branches stops the WebView from loading the URL itself.
        return true
    }
}
