/*
 * Checks that LoyaltyServiceProvider builds a service that calls the backend named by AppConfig's
 * URL property. A loopback JDK HttpServer records the request path and always answers with a fixed
 * rewards reply. That reply includes campaign, message and serverTime, which the test expects
 * decoding to skip rather than fail on. tearDown stops the server and clears the property, so no
 * later test inherits this URL.
 */
package app.loyalty4

import app.loyalty2.LoyaltyRepository
import app.result.DataResult
import appconfig.AppConfig
import com.elteren.teldevik.data.loyalty.api.response.GetMyRewardsResponse
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import loyaltydi.LoyaltyServiceProvider
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class LoyaltyModuleTest {

    private var path: String? = null
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            path = exchange.requestURI.path
            val body = """{"success":{"data":{"currentAmount":120.0,"campaign":"spring",
                "rewards":[{"id":7001,"itemCode":"GIFT-TORCH","spendAmount":1000.0,"status":"Locked"}]},
                "message":"ok"},"serverTime":"12:00"}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun tearDown() {
        server.stop(0)
        System.clearProperty(AppConfig.BACKEND_URL_PROPERTY)
    }

    @Test
    fun serviceCallsTheConfiguredBackendAndSkipsFieldsTheModelsLack() {
        // The property must be set before AppConfig is built here, because provide receives that
        // config.
        System.setProperty(AppConfig.BACKEND_URL_PROPERTY, "http://127.0.0.1:${server.address.port}/")
        val service = LoyaltyServiceProvider.provide(OkHttpClient(), AppConfig(RuntimeEnvironment.getApplication()))

        val result = runBlocking { LoyaltyRepository(service).getMyRewards() } as DataResult<*>

        // The endpoint path is appended to the configured base URL, whose own path is just "/".
        assertEquals("/LoyaltyService/loyalty/getMyRewards/v1", path)
        assertEquals("GIFT-TORCH", (result.data as GetMyRewardsResponse).data?.rewards?.single()?.itemCode)
    }
}
