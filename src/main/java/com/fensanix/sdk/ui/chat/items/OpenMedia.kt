/*
 * Hands a chat media URL to whichever app handles ACTION_VIEW for it, and does nothing for a null
 * or empty URL.
 */
package com.fensanix.sdk.ui.chat.items

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens a media URL of the chat in the app that shows it (browser, viewer or downloader). */
fun openMedia(context: Context, url: String?) {
    if (url.isNullOrEmpty()) return
    try {
        // NEW_TASK lets the call work from a context that is not an activity.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: ActivityNotFoundException) {
        // Nothing on the device can open it; the item stays as it is.
    }
}
