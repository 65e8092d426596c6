/*
 * Runs the chat socket as an Android service whose behaviour lives in ServiceState objects.
 * Commands from the companion's start, restart and stop go through onStartCommand to the current
 * state. Socket events arrive on OkHttp's threads; Listener posts them to the main looper, drops
 * those from a socket that is no longer current and passes the rest to the state. States call back
 * into the service to open, send, close, schedule work with post and postDelayed, and move on with
 * changeState. Fields are injected in onCreate, so none may be used before it runs.
 */
package com.fensanix.sdk.socket

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.fensanix.sdk.Jivo
import com.fensanix.sdk.di.service.modules.SocketMessageHandlerModule
import com.fensanix.sdk.di.service.modules.StateModule
import com.fensanix.sdk.di.service.modules.WebSocketServiceModule
import com.fensanix.sdk.logger.Logger
import com.fensanix.sdk.model.SdkContext
import com.fensanix.sdk.model.repository.chat.ChatStateRepository
import com.fensanix.sdk.model.repository.contacts.ContactFormRepository
import com.fensanix.sdk.socket.endpoint.SocketEndpointProvider
import com.fensanix.sdk.socket.handler.SocketMessageHandler
import com.fensanix.sdk.socket.states.ServiceState
import com.fensanix.sdk.socket.states.ServiceStateContext
import com.fensanix.sdk.socket.states.ServiceStateFactory
import com.fensanix.sdk.socket.states.items.DisconnectedState
import com.fensanix.sdk.socket.states.items.ErrorState
import com.fensanix.sdk.socket.states.items.InitialState
import com.fensanix.sdk.socket.transmitter.Transmitter
import javax.inject.Provider
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.util.concurrent.TimeUnit

/**
 * Keeps the chat socket: a state machine (initial, load config, connecting, connected,
 * disconnected, error, stopped) driven by start / restart / stop commands and by the socket's
 * events, which all arrive on the main thread. The service is its own state context.
 */
class JivoWebSocketService : Service(), ServiceStateContext {

    /**
     * Obtained through a Provider so the endpoint is built fresh at each connect, picking up the
     * latest stored path and client id.
     */
    lateinit var socketEndpointProvider: Provider<SocketEndpointProvider>
    lateinit var socketMessageHandler: SocketMessageHandler
    lateinit var serviceStateFactory: ServiceStateFactory
    lateinit var messageLogger: Logger
    lateinit var messageTransmitter: Transmitter
    lateinit var sdkContext: SdkContext
    lateinit var contactFormRepository: ContactFormRepository
    lateinit var chatStateRepository: ChatStateRepository

    /**
     * All state calls run on this main-looper handler, so the state machine is touched only from
     * the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * OkHttp sends a ping every 30 seconds, so a silent dead connection ends in onFailure rather
     * than hanging.
     */
    private val client = OkHttpClient.Builder().pingInterval(30, TimeUnit.SECONDS).build()
    /**
     * Holds the current socket only. Listener compares against it to ignore events from sockets
     * that have been replaced or dropped.
     */
    private var socket: WebSocket? = null

    override lateinit var state: ServiceState
        private set

    /**
     * Set only by disconnected. fail leaves it unchanged and only records the reason.
     */
    var lastCloseCode: Int = 0
        private set
    var lastCloseReason: String = ""
        private set

    override fun onCreate() {
        super.onCreate()
        // Injection must come before the first state is created, because the factory and logger
        // are lateinit fields filled here.
        Jivo.component.serviceComponent(WebSocketServiceModule(this), StateModule(), SocketMessageHandlerModule())
            .inject(this)
        // Every service instance starts in InitialState, and its onEnter runs before any command
        // is handled.
        state = serviceStateFactory.create(InitialState::class.java)
        state.onEnter()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY restarts deliver a null intent, which falls into the else branch and acts
        // as start, the same as ACTION_START.
        when (intent?.action) {
            ACTION_RESTART -> state.restart()
            ACTION_STOP -> state.stop()
            else -> state.start()
        }
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * The socket is closed and pending handler tasks are removed, so delayed work posted by states
     * does not run after the service is gone.
     */
    override fun onDestroy() {
        closeSocket()
        messageTransmitter.setListener(null)
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * The old state's onExit always runs before the new state is created and entered, so cleanup
     * finishes before the next state's setup.
     */
    override fun changeState(stateClass: Class<out ServiceState>) {
        state.onExit()
        state = serviceStateFactory.create(stateClass)
        messageLogger.log("state: $state")
        state.onEnter()
    }

    fun post(block: () -> Unit) {
        handler.post(block)
    }

    fun postDelayed(delayMillis: Long, block: () -> Unit) {
        handler.postDelayed(block, delayMillis)
    }

    /**
     * Any previous socket is closed first and replaced. Its late events then fail the identity
     * check in Listener and are ignored.
     */
    fun openSocket() {
        closeSocket()
        val url = socketEndpointProvider.get().getEndpoint()
        messageLogger.log("connect $url")
        socket = client.newWebSocket(Request.Builder().url(url).build(), Listener())
    }

    fun closeSocket() {
        // Closing uses code 1000, normal closure. Nulling the field means later events from that
        // socket are dropped.
        socket?.close(1000, null)
        socket = null
    }

    fun sendText(text: String): Boolean {
        messageLogger.log("-> " + socketMessageHandler.obfuscate(text))
        return socket?.send(text) ?: false
    }

    /**
     * The frame is logged first and then dispatched. Both steps parse the JSON separately.
     */
    fun handleText(text: String) {
        messageLogger.log("<- " + socketMessageHandler.obfuscate(text))
        socketMessageHandler.handle(text)
    }

    /**
     * The socket has already closed, so the field is only cleared, without calling close, before
     * entering DisconnectedState.
     */
    fun disconnected(code: Int, reason: String) {
        lastCloseCode = code
        lastCloseReason = reason
        socket = null
        changeState(DisconnectedState::class.java)
    }

    /**
     * Unlike disconnected, this actively closes the socket, since it may still be open, and then
     * enters ErrorState.
     */
    fun fail(reason: String) {
        lastCloseReason = reason
        closeSocket()
        changeState(ErrorState::class.java)
    }

    /** Socket events for this socket only, moved to the main thread. */
    private inner class Listener : WebSocketListener() {
        /**
         * The identity check runs on the main thread when the posted task executes, not when the
         * event arrives. An openSocket or closeSocket done in between therefore silences the
         * event.
         */
        private fun current(webSocket: WebSocket, block: () -> Unit) {
            handler.post { if (socket === webSocket) block() }
        }

        override fun onOpen(webSocket: WebSocket, response: Response) {
            current(webSocket) { state.onSocketOpened() }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            current(webSocket) { state.onSocketMessage(text) }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            // The close is answered at once with the peer's code, completing the close handshake
            // even when the event is later ignored.
            webSocket.close(code, null)
            current(webSocket) { state.onSocketClosed(code, reason) }
        }
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            current(webSocket) { state.onSocketFailure(t.message ?: t.toString()) }
        }
    }

    companion object {
        const val ACTION_START = "com.fensanix.sdk.socket.START"
        const val ACTION_RESTART = "com.fensanix.sdk.socket.RESTART"
        const val ACTION_STOP = "com.fensanix.sdk.socket.STOP"

        fun start(context: Context) = command(context, ACTION_START)
        fun restart(context: Context) = command(context, ACTION_RESTART)
        fun stop(context: Context) = command(context, ACTION_STOP)

        /**
         * Every command goes through startService with an explicit component and an action string
         * that onStartCommand switches on.
         */
        private fun command(context: Context, action: String) {
            context.startService(Intent(context, JivoWebSocketService::class.java).setAction(action))
        }
    }
}
