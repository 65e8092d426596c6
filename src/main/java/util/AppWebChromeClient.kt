/*
 * Handles at most one full-screen view at a time. onShowCustomView adds the view to the activity's
 * decor view and keeps its callback. onHideCustomView removes the view and reports the hide
 * through that callback, so the two calls come in pairs.
 */
package util

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.widget.FrameLayout

/**
 * The chrome client of the app's CMS pages: a page's full-screen view (a video) is laid over the
 * activity's window and removed again when the page leaves full screen. Without an activity the
 * page stays inline.
 */
class AppWebChromeClient(private val activity: Activity?) : WebChromeClient() {
    /**
     * Non-null exactly while a full-screen view is attached, which is why a second show request is
     * refused.
     */
    private var customView: View? = null
    private var customViewCallback: CustomViewCallback? = null

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        val decor = activity?.window?.decorView as? FrameLayout
        // A refused request still answers its callback, so the page is told it is not in full
        // screen.
        if (decor == null || customView != null) {
            callback.onCustomViewHidden()
            return
        }
        customView = view
        customViewCallback = callback
        decor.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    override fun onHideCustomView() {
        (activity?.window?.decorView as? FrameLayout)?.removeView(customView)
        customView = null
        // The stored callback is told only after the view has left the decor view.
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
    }
}
