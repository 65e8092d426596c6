package com.elteren.teldevik.ui.invoice_details

import android.os.Looper
import app.shared.UserSession
import backend.BackendStandIn
import com.elteren.teldevik.TeldevikApp
import com.elteren.teldevik.feature.StandInTest
import com.elteren.teldevik.network.retrofit.NetworkRequest
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.orhanobut.hawk.Hawk
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Before
import org.robolectric.Shadows.shadowOf

/** What the backend stand-in at [url] answers [email]'s log in with (token, contact code, order-only flag); null where it refuses. */
fun standInSession(url: String, email: String = "sam@carter-electrical.example", password: String = "Sparky#2026"): JSONObject? {
    // The credentials go in the query string of a POST with an empty body. execute runs
    // synchronously on the calling thread.
    val reply = OkHttpClient().newCall(
        Request.Builder()
            .url(
                "${url}AuthenticationService/voltexmobileapi/authentication/loginv2".toHttpUrl().newBuilder()
                    .addQueryParameter("UserName", email).addQueryParameter("Password", password).build()
            )
            .post(ByteArray(0).toRequestBody()).build()
    ).execute().body!!.string()
    // optJSONObject gives null when "Result" is missing or not an object, and that null is how a
    // refusal shows. A reply that is not JSON throws.
    return JSONObject(reply).optJSONObject("Result")
}

/** A client that sends [email]'s token from the stand-in at [url]. */
fun standInClient(url: String, email: String = "sam@carter-electrical.example", password: String = "Sparky#2026") =
    bearerClient(standInSession(url, email, password)!!.getString("access_token"))

/** A client that sends [token] as the app's newer services send it. */
fun bearerClient(token: String): OkHttpClient = OkHttpClient.Builder().addInterceptor { chain ->
    chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
}.build()

/**
 * Logs [email] in at the backend stand-in running at [url] and keeps the session as the app's log
 * in does: the token (also in the data store, which the cart service reads), the account's
 * order-only flag (false for these accounts), and the network layer rebuilt with the new session.
 */
fun logInAtStandIn(url: String, email: String = "sam@carter-electrical.example", password: String = "Sparky#2026"): String {
    val token = standInSession(url, email, password)!!.getString("access_token")
    UserSession.setAuthToken(token)
    UserSession.setOrderOnly(false)
    // runBlocking waits until the data store has saved the token.
    runBlocking { TeldevikApp.getInstance().commonDataStore.saveAuthToken(token) }
    // Rebuilt last, after both stores hold the token.
    NetworkRequest.invalidate()
    return token
}

/** The "Result" the running stand-in answers [path] with, asked with [token]: what it holds, not what the app shows. */
fun standInResult(path: String, method: String = "GET", token: String = UserSession.getAuthToken()): JsonNode {
    val call = URL(System.getProperty(BackendStandIn.URL_PROPERTY) + path).openConnection() as HttpURLConnection
    call.requestMethod = method
    call.setRequestProperty("Authorization", "Bearer $token")
    // path gives a missing node instead of null when there is no Result. An error status makes
    // inputStream throw.
    return ObjectMapper().readTree(call.inputStream).path("Result")
}

/** Tests with [email] logged in at a fresh stand-in by [logInAtStandIn], with [country] chosen (none: left unset). */
abstract class SignedInAtStandIn(
    private val email: String = "sam@carter-electrical.example",
    private val password: String = "Sparky#2026",
    private val country: String? = null,
) : StandInTest() {

    /** The log in's token, which stays valid where the app later keeps another. */
    protected lateinit var token: String

    @Before
    fun signIn() {
        Hawk.deleteAll()
        // A null country leaves the selection as Hawk.deleteAll left it.
        country?.let { UserSession.setSelectedCountry(it) }
        // url is inherited from StandInTest.
        token = logInAtStandIn(url, email, password)
    }
}

/** Runs the main looper until [probe] gives a value (Mavericks reduces state on its own thread). */
fun <T : Any> waitFor(probe: () -> T?): T {
    // Ten seconds of wall time. The probe runs after each idle, so work posted to the main thread
    // has run before it looks.
    val deadline = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        // Returns the first non-null result.
        probe()?.let { return it }
        Thread.sleep(10)
    }
    // Throwing means the function needs no value after the loop.
    throw AssertionError("the screen did not get there in time")
}

/** Runs the main looper until [done] holds. */
fun waitUntil(done: () -> Boolean) {
    // Maps true to a non-null value, so the generic waitFor stops on it.
    waitFor { true.takeIf { done() } }
}
