/*
 * Turns a link string into a Uri and resolves it with DeepLinkRouter, passing Destination(-1,
 * null) as the default. It then navigates from the given activity.
 */
package app.shared

import android.app.Activity
import android.net.Uri
import com.elteren.teldevik.ui.splash.DeepLinkRouter
import deeplink.LinkLauncher

class DeepLinkHandler(
    private val destinationHelper: DeepLinkRouter
) : LinkLauncher {
    override fun openLink(activity: Activity, link: String) {
        // Uri.parse does not validate its input, so a malformed string still yields a Uri for
        // resolve.
        val uri = Uri.parse(link)
        val destination = destinationHelper.resolve(uri, DeepLinkRouter.Destination(-1, null))
        DeepLinkRouter.navigate(destination, activity)
    }
}
