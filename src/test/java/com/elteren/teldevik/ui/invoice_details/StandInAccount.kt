package com.elteren.teldevik.ui.invoice_details

import android.os.Looper
import app.shared.UserSession
import com.elteren.teldevik.network.retrofit.NetworkRequest
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf

/**
 * Logs [email] in at the backend stand-in running at [url] and keeps the session as the app's log
 * in does: the token, the account's order-only flag (false for these accounts), and the network
 * layer rebuilt with the new session.
 */
fun logInAtStandIn(url: String, email: String = "sam@carter-electrical.example", password: String = "Sparky#2026") {
    val reply = OkHttpClient().newCall(
        Request.Builder()
            .url(
                "${url}AuthenticationService/voltexmobileapi/authentication/loginv2".toHttpUrl().newBuilder()
                    .addQueryParameter("UserName", email).addQueryParameter("Password", password).build()
            )
            .post(ByteArray(0).toRequestBody()).build()
    ).execute().body!!.string()
    UserSession.setAuthToken(JSONObject(reply).getJSONObject("Result").getString("access_token"))
    UserSession.setOrderOnly(false)
    NetworkRequest.invalidate()
}

/** Runs the main looper until [probe] gives a value (Mavericks reduces state on its own thread). */
fun <T : Any> waitFor(probe: () -> T?): T {
    val deadline = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        probe()?.let { return it }
        Thread.sleep(10)
    }
    throw AssertionError("the screen did not get there in time")
}
