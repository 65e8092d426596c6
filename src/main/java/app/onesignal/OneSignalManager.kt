/*
 * Singleton around the OneSignal SDK: initialize starts it with the app id, and login and logout
 * bind or clear the external user id, with each step logged at debug level.
 */
package app.onesignal

import android.content.Context
import app.logging.LogLevel
import app.logging.Logger
import com.onesignal.OneSignal

object OneSignalManager {

    fun initialize(context: Context, oneSignalAppId: String) {
        // Set before initWithContext so the SDK's own startup output below ERROR is suppressed
        // too.
        OneSignal.Debug.logLevel = com.onesignal.debug.LogLevel.ERROR
        OneSignal.initWithContext(context, oneSignalAppId)
        Logger.instance().log(LogLevel.DEBUG, null) { "OneSignalManager: initialize done!" }
    }

    fun login(externalId: String) {
        // The message omits the id itself.
        Logger.instance().log(LogLevel.DEBUG, null) { "OneSignalManager: login externalId" }
        OneSignal.login(externalId)
    }

    fun logout() {
        Logger.instance().log(LogLevel.DEBUG, null) { "OneSignalManager: logout" }
        OneSignal.logout()
    }

}
