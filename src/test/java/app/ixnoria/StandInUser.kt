package app.ixnoria

import appconfig.AppConfig
import com.elteren.teldevik.common.preferences.PreferencesManager
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import stocksharingdi.IxnoRiaServiceProvider

/** A customer logged in to the backend stand-in, with the stock-sharing client the app builds. */
class StandInUser(val repository: IxnoRiaRepository, val prefs: PreferencesManager, val client: OkHttpClient)

fun standInUser(url: String, email: String, password: String): StandInUser {
    val plain = OkHttpClient()
    val body = plain.newCall(
        Request.Builder()
            .url(
                "${url}AuthenticationService/voltexmobileapi/authentication/loginv2".toHttpUrl().newBuilder()
                    .addQueryParameter("UserName", email).addQueryParameter("Password", password).build()
            )
            .post(ByteArray(0).toRequestBody()).build()
    ).execute().body!!.string()
    val session = JSONObject(body).getJSONObject("Result")
    val token = session.getString("access_token")
    val client = plain.newBuilder().addInterceptor { chain ->
        chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
    }.build()
    val service = IxnoRiaServiceProvider.provide(client, AppConfig(RuntimeEnvironment.getApplication()))
    val prefs = object : PreferencesManager {
        override fun getString(key: String) = if (key == "user_contact_code") session.getString("contactCode") else null
        override fun getBoolean(key: String): Boolean? = null
        override fun getInt(key: String): Int? = null
    }
    return StandInUser(IxnoRiaRepository(service), prefs, client)
}
