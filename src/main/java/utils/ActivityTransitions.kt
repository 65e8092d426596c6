/*
 * Static window and broadcast helpers for Java callers. One sets the status bar colour and icon
 * contrast. The other registers a receiver that takes in-app broadcasts only.
 */
package utils

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat

/** Status bar colouring and receiver registration for the home shell. */
object ActivityTransitions {
    /** Colours the status bar; dark icons are used on a light bar. */
    @JvmStatic
    fun applyStatusBar(activity: Activity, color: Int, lightBar: Boolean) {
        activity.window.statusBarColor = color
        // Icon colour is set apart from the bar colour through the decor view's insets controller,
        // so both calls are needed.
        WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars = lightBar
    }

    /** The app's own broadcasts only, so the receiver is not exported. */
    @JvmStatic
    fun registerReceiver(context: Context, receiver: BroadcastReceiver, filter: IntentFilter) {
        // The flag goes through ContextCompat rather than the platform call.
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }
}
