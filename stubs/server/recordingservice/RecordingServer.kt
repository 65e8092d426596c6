// Stand-in for the session-recording service that the UXCam stand-in (stubs/android com.uxcam.UXCam)
// verifies its app key with. Local HTTP server on a free port; point the app at it with the system
// property "uxcam.baseUrl" = baseUrl().
//
//   POST /verify  <- {"appKey", "userIdentity"}
//        200 {"sessionUrl","userUrl"} for a registered app key (a new session each time; the user
//        link is per identity), 401 for an unknown key.
package recordingservice

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger

class RecordingServer(private vararg val appKeys: String) : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val sessions = AtomicInteger()

    init {
        server.createContext("/verify", ::handle)
        server.start()
    }

    fun baseUrl(): String = "http://127.0.0.1:${server.address.port}/"

    private fun handle(exchange: HttpExchange) {
        val body = JSONObject(exchange.requestBody.readBytes().toString(Charsets.UTF_8))
        val appKey = body.optString("appKey")
        val (status, answer) = if (exchange.requestMethod == "POST" && appKey in appKeys) {
            val user = body.optString("userIdentity").ifEmpty { "anonymous" }
            200 to JSONObject()
                .put("sessionUrl", "${baseUrl()}apps/$appKey/sessions/${sessions.incrementAndGet()}")
                .put("userUrl", "${baseUrl()}apps/$appKey/users/$user")
        } else {
            401 to JSONObject().put("error", "unknown app key")
        }
        val bytes = answer.toString().toByteArray()
        exchange.responseHeaders.set("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    override fun close() {
        server.stop(0)
    }
}
