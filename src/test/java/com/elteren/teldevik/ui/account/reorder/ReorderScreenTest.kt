package com.elteren.teldevik.ui.account.reorder

import android.app.Dialog
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.shared.UserSession
import backend.BackendStandIn
import com.elteren.teldevik.R
import com.elteren.teldevik.TeldevikApp
import com.orhanobut.hawk.Hawk
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import com.elteren.teldevik.network.retrofit.NetworkRequest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Reordering a past order against the backend stand-in, signed in as the seed customer (one item
 * in the cart): the order's lines are listed, and the confirmed reorder puts them in the cart.
 */
@RunWith(RobolectricTestRunner::class)
class ReorderScreenTest {

    private lateinit var token: String

    @Before
    fun setUp() {
        Hawk.deleteAll()
        val body = OkHttpClient().newCall(
            Request.Builder().url(
                "${url}AuthenticationService/voltexmobileapi/authentication/loginv2".toHttpUrl().newBuilder()
                    .addQueryParameter("UserName", "sam@carter-electrical.example")
                    .addQueryParameter("Password", "Sparky#2026").build()
            ).post(ByteArray(0).toRequestBody()).build()
        ).execute().body!!.string()
        token = JSONObject(body).getJSONObject("Result").getString("access_token")
        UserSession.setAuthToken(token)
        // The cart service reads the token the log-in stores in the app's data store.
        runBlocking { TeldevikApp.getInstance().commonDataStore.saveAuthToken(token) }
        UserSession.setSelectedCountry("Australia")
        NetworkRequest.invalidate()
    }

    companion object {
        private lateinit var url: String

        /** The stand-in runs before the app starts, so the app's backend setting names it. */
        @BeforeClass @JvmStatic
        fun startBackend() {
            url = BackendStandIn.start()
        }

        @AfterClass @JvmStatic
        fun stopBackend() = BackendStandIn.stop()
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /** Kinds of items in the signed-in customer's cart, as the stand-in counts them. */
    private fun cartCount(): Int = JSONObject(
        OkHttpClient().newCall(
            Request.Builder().url("${url}CartService/voltexmobileapi/cart/cartcount")
                .header("Authorization", "Bearer $token").build()
        ).execute().body!!.string()
    ).getInt("Result")

    @Test
    fun aConfirmedReorderPutsTheOrdersLinesInTheCart() {
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(ReorderActivity::class.java, ReorderActivity.createIntent(app, true, "SO-AU-1002"))
            .setup().get()
        val lines = screen.findViewById<RecyclerView>(R.id.nested_list)!!
        waitFor { lines.adapter?.itemCount == 2 }
        assertEquals(1, cartCount())

        screen.findViewById<View>(R.id.footer_text)!!.performClick()
        val confirm = ShadowDialog.getLatestDialog() as Dialog
        confirm.findViewById<View>(R.id.positiveButton)!!.performClick()
        waitFor { cartCount() == 3 }
    }
}
