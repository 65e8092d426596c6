/*
 * Answers a one-off connectivity question without a listener: true only when an active network
 * exists and reports itself connected.
 */
package connectivity

import android.content.Context
import android.net.ConnectivityManager

/** Tells whether the device has a connected network right now. */
class ConnectivityMonitor(context: Context) {

    /**
     * The application context keeps the monitor from holding an Activity.
     */
    private val connectivityManager =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    @Suppress("DEPRECATION")
    fun isConnected(): Boolean = connectivityManager.activeNetworkInfo?.isConnected == true
}
