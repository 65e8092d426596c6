/*
 * Exercises the app's OkHttp interceptors against a local TestHttpServer. HeadersInterceptor adds
 * headers taken from CommonDataStore, and PrimaryUrlInterceptor redirects calls to the host that
 * BaseUrlProvider derives from the backend URL system property. The connectivity interceptors turn
 * a failed offline call into a NoInternetException plus one local NETWORK_ERROR broadcast. Each
 * test builds its own client with only the interceptors under test, and tearDown closes the server
 * and clears the property so neither leaks into the next test.
 */
package networking

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.BroadcastReceiver
import android.net.ConnectivityManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.robolectric.RuntimeEnvironment
import appconfig.AppConfig
import baseurl.BaseUrlProvider
import com.elteren.teldevik.common.networking.interceptors.NoInternetException
import com.elteren.teldevik.common.preferences.CommonDataStore
import com.elteren.teldevik.common.preferences.di.DataStoreModule
import com.elteren.teldevik.network.retrofit.NoNetworkInterceptor
import connectivity.ConnectivityMonitor
import interceptors.HeadersInterceptor
import java.io.IOException
import java.net.ServerSocket
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import networking.interceptors.ConnectivityInterceptor
import networking.interceptors.PrimaryUrlInterceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NetworkLayerTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val server = TestHttpServer()
    private val commonDataStore: CommonDataStore =
        DataStoreModule().let { it.provideCommonDataStore(it.provideDataStore(context)) }

    @After
    fun tearDown() {
        server.close()
        // The backend property is global to the JVM, so it is cleared even after tests that never
        // set it.
        System.clearProperty(AppConfig.BACKEND_URL_PROPERTY)
    }

    /**
     * Runs the call synchronously and closes the response at once; only what the server records is
     * checked.
     */
    private fun get(client: OkHttpClient, url: String) =
        client.newCall(Request.Builder().url(url).build()).execute().close()

    @Test
    fun authorizationIsSentOnlyOnceATokenIsStoredAndTimezoneAlways() {
        val client = OkHttpClient.Builder().addInterceptor(HeadersInterceptor(commonDataStore)).build()
        val url = "http://127.0.0.1:${server.port}/AccountService/x"

        get(client, url)
        val anonymous = server.takeRequest()
        // Header names are looked up in lower case because TestHttpServer lowercases them; this
        // first call is made before any token is saved.
        assertFalse(anonymous.headers.containsKey("authorization"))
        assertEquals(TimeZone.getDefault().id, anonymous.headers["timezone"])

        // saveAuthToken suspends, so it is run to completion before the second call reads the
        // token.
        runBlocking { commonDataStore.saveAuthToken("tok-1") }
        get(client, url)
        val signedIn = server.takeRequest()
        assertEquals("Bearer tok-1", signedIn.headers["authorization"])
        assertEquals("application/json", signedIn.headers["accept"])
    }

    @Test
    fun primaryUrlInterceptorSendsTheCallToTheHostOfTheBackendSetting() {
        // Points the backend setting at the local server, so the host that BaseUrlProvider derives
        // is 127.0.0.1.
        System.setProperty(AppConfig.BACKEND_URL_PROPERTY, "http://127.0.0.1:${server.port}/")
        val urls = BaseUrlProvider(commonDataStore, AppConfig(context))
        val client = OkHttpClient.Builder().addInterceptor(PrimaryUrlInterceptor(urls)).build()

        // The unresolvable host is swapped; port and path stay.
        get(client, "http://backend.invalid:${server.port}/CartService/voltexmobileapi/cart")

        assertEquals("/CartService/voltexmobileapi/cart", server.takeRequest().path)
    }

    @Test
    fun offlineFailureRaisesTheNetworkErrorBroadcastAndNoInternetException() {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        @Suppress("DEPRECATION")
        shadowOf(connectivityManager).setActiveNetworkInfo(null)
        val monitor = ConnectivityMonitor(context)
        var broadcasts = 0
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) { broadcasts++ }
        }, IntentFilter("NETWORK_ERROR"))
        val client = OkHttpClient.Builder()
            .addInterceptor(ConnectivityInterceptor(monitor))
            .addInterceptor(NoNetworkInterceptor(context, monitor))
            .build()
        // Binding port 0 takes a free port and closing the socket frees it again, so nothing
        // listens there and the connection is refused.
        val closedPort = ServerSocket(0).use { it.localPort }

        try {
            get(client, "http://127.0.0.1:$closedPort/")
            fail("the call should fail")
        } catch (e: IOException) {
            assertTrue(e is NoInternetException)
        }
        // LocalBroadcastManager delivers on the main looper, so the count only changes once the
        // looper is idled.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(1, broadcasts)
    }
}
