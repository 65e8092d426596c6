/*
 * Callers pass the activity, so each implementation opens the link from that context.
 */
package deeplink

import android.app.Activity

/**
 * Opens a link of the app (a deep link or a web address) from the given activity.
 */
interface LinkLauncher {
    fun openLink(activity: Activity, link: String)
}
