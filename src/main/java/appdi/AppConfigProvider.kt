/*
 * Builds a new AppConfig on every call from the running application instance.
 */
package appdi

import appconfig.AppConfig
import com.elteren.teldevik.TeldevikApp

/** The app's settings, read from the running application (its resources hold the backend address). */
object AppConfigProvider {
    @JvmStatic
    fun provide(): AppConfig = AppConfig(TeldevikApp.getInstance())
}
