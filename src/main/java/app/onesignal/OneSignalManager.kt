package app.onesignal

import android.content.Context
import vc.LogLevel
import vc.Logger2

/**
 * Log level is set before init so initialization messages below ERROR are suppressed too.
 */
object OneSignalManager {

    fun initialize(context: Context, oneSignalAppId: String) {
        I8.b_2.a().setLogLevel(c9.b_2.ERROR)
        I8.b_2.d(context, oneSignalAppId)
        Logger2.instance().log(LogLevel.DEBUG, null) { "OneSignalManager: initialize done!" }
    }

    /**
     * The log line omits the externalId value itself, so it stays out of debug logs.
     */
    fun login(externalId: String) {
        Logger2.instance().log(LogLevel.DEBUG, null) { "OneSignalManager: login externalId" }
        I8.b_2.f(externalId)
    }

    fun logout() {
        Logger2.instance().log(LogLevel.DEBUG, null) { "OneSignalManager: logout" }
        I8.b_2.g()
    }

}
