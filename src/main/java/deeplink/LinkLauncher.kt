package deeplink

import android.app.Activity

/** Opens a link from an activity: an app destination when the link names one, else the web. */
interface LinkLauncher {
    fun openLink(activity: Activity, link: String)
}
