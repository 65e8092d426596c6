/*
 * Records every request into a blocking queue from the server's handler thread. A test triggers a
 * call, then takes the recorded request from its own thread, in arrival order.
 */
package networking

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** A JDK HTTP server on this machine that answers 200 "{}" and keeps each request's path and headers. */
class TestHttpServer : AutoCloseable {
    class Recorded(val path: String, val headers: Map<String, String>)

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val requests = LinkedBlockingQueue<Recorded>()

    init {
        server.createContext("/") { exchange ->
            requests.add(Recorded(exchange.requestURI.path, exchange.requestHeaders.mapValues { it.value.first() }.mapKeys { it.key.lowercase() }))
            val body = "{}".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    val port: Int get() = server.address.port

    /**
     * Waits up to ten seconds for a request and throws if none arrived.
     */
    fun takeRequest(): Recorded = requests.poll(10, TimeUnit.SECONDS) ?: error("no request arrived")

    override fun close() = server.stop(0)
}
