/*
 * Holds a logged-in session's HTTP client, IxnoRiaRepository and preferences, which is what a test
 * needs to act as one customer. standInUser builds all three from an email and password.
 */
package app.ixnoria

import appconfig.AppConfig
import com.elteren.teldevik.common.preferences.PreferencesManager
import com.elteren.teldevik.ui.invoice_details.bearerClient
import com.elteren.teldevik.ui.invoice_details.standInSession
import okhttp3.OkHttpClient
import org.robolectric.RuntimeEnvironment
import stocksharingdi.IxnoRiaServiceProvider

/** A customer logged in to the backend stand-in, with the stock-sharing client the app builds. */
class StandInUser(val repository: IxnoRiaRepository, val prefs: PreferencesManager, val client: OkHttpClient)

fun standInUser(url: String, email: String, password: String): StandInUser {
    /**
     * The !! fails the test at once if the login is refused.
     */
    val session = standInSession(url, email, password)!!
    /**
     * Every request on this client carries the session's access token.
     */
    val client = bearerClient(session.getString("access_token"))
    val service = IxnoRiaServiceProvider.provide(client, AppConfig(RuntimeEnvironment.getApplication()))
    val prefs = object : PreferencesManager {
        // Only user_contact_code is answered, with the session's contactCode. All other keys and
        // types read as absent.
        override fun getString(key: String) = if (key == "user_contact_code") session.getString("contactCode") else null
        override fun getBoolean(key: String): Boolean? = null
        override fun getInt(key: String): Int? = null
    }
    return StandInUser(IxnoRiaRepository(service), prefs, client)
}
