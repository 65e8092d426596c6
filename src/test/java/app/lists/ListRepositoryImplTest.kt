/*
 * Checks ListRepositoryImpl.createList end to end through the real list service over HTTP, against
 * a JDK HttpServer on a free loopback port. Each test sets reply before building the repository.
 * The server's handler records the raw query of the last request and answers every path with
 * status 200 and that body. repository() points AppConfig at the server through a system property,
 * and tearDown clears that property and stops the server.
 */
package app.lists

import app.mylist.MyListInfo
import app.result2.Result2
import appconfig.AppConfig
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import list.di.ListServiceModule
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class ListRepositoryImplTest {

    /**
     * The default "{}" has no Result, so a test that leaves reply unset gets the failure case.
     */
    private var reply = "{}"
    private var query: String? = null
    /**
     * Port 0 lets the system pick a free port, which is read back through server.address.port.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            query = exchange.requestURI.rawQuery
            val body = reply.toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    private fun repository(): ListRepositoryImpl {
        // The property must be set before this AppConfig is built, because provideListService
        // receives that config.
        System.setProperty(AppConfig.BACKEND_URL_PROPERTY, "http://127.0.0.1:${server.address.port}/")
        val service = ListServiceModule.provideListService(OkHttpClient(), AppConfig(RuntimeEnvironment.getApplication()))
        return ListRepositoryImpl(ListRemoteDataSource(service))
    }

    @After
    fun tearDown() {
        server.stop(0)
        System.clearProperty(AppConfig.BACKEND_URL_PROPERTY)
    }

    @Test
    fun createdListCarriesItsIdAndTheServersMessage() {
        reply = """{"Message":"List created","Result":{"FavID":"42","IsSuccess":true}}"""

        val result = runBlocking { repository().createList("Site job") }

        assertEquals(Result2.Success(MyListInfo("Site job", "42", "List created")), result)
        // The space in the list name arrives percent-encoded as %20 in the raw query.
        assertEquals("ListName=Site%20job", query)
    }

    @Test
    fun replyWithoutResultIsAFailureWithTheFixedMessage() {
        // reply is not set here, so the server answers with "{}".
        val result = runBlocking { repository().createList("Site job") } as Result2.Error

        assertEquals("List creation failed.", result.throwable?.message)
    }
}
