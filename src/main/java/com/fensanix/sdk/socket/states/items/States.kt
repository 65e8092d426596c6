/*
 * Implements the socket service's life cycle as states: Initial, LoadConfig, Connecting,
 * Connected, Disconnected, Error and Stopped. A normal run goes from start through config loading
 * and socket opening to Connected. A close leads to Disconnected, a failure goes to service.fail,
 * and retries wait for a delay from the shared ReconnectStrategy. Asynchronous results and timers
 * first check that their state is still current, so a stop or restart in the meantime makes them
 * do nothing. Entering a state also publishes its status to ConnectionStateRepository.
 */
package com.fensanix.sdk.socket.states.items

import com.fensanix.sdk.model.SdkContext
import com.fensanix.sdk.model.pojo.socket.SocketMessage
import com.fensanix.sdk.model.repository.agent.AgentRepository
import com.fensanix.sdk.model.repository.connection.ConnectionState
import com.fensanix.sdk.model.repository.connection.ConnectionStateRepository
import com.fensanix.sdk.model.repository.contacts.ContactFormRepository
import com.fensanix.sdk.socket.JivoWebSocketService
import com.fensanix.sdk.socket.states.ServiceState
import com.fensanix.sdk.socket.states.ServiceStateContext
import com.fensanix.sdk.socket.support.ReconnectStrategy
import com.fensanix.sdk.support.usecase.SdkConfigUseCase
import com.squareup.moshi.Moshi

/** Before the first start: a start loads the config. */
class InitialState(
    stateContext: ServiceStateContext,
    private val service: JivoWebSocketService,
    private val connectionStateRepository: ConnectionStateRepository,
    private val sdkConfigUseCase: SdkConfigUseCase
) : ServiceState(stateContext) {
    override fun onEnter() = connectionStateRepository.setState(ConnectionState(ConnectionState.Status.Initial))
    /**
     * LoadConfigState publishes no status of its own, so LoadingConfig is set here, just before
     * the switch.
     */
    override fun start() {
        connectionStateRepository.setState(ConnectionState(ConnectionState.Status.LoadingConfig))
        stateContext.changeState(LoadConfigState::class.java)
    }
    override fun restart() = start()
    override fun stop() = stateContext.changeState(StoppedState::class.java)
}

/** Loads the widget's config, then connects; a failed load is an error. */
class LoadConfigState(
    stateContext: ServiceStateContext,
    private val service: JivoWebSocketService,
    private val sdkConfigUseCase: SdkConfigUseCase
) : ServiceState(stateContext) {
    override fun onEnter() {
        // Both callbacks compare the current state to this instance, so a result that arrives
        // after a stop or any other change is ignored. Start and restart are not overridden, so
        // they are dropped while the config loads.
        sdkConfigUseCase.execute(
            onSuccess = { if (stateContext.state === this) stateContext.changeState(ConnectingState::class.java) },
            onError = { reason -> if (stateContext.state === this) service.fail(reason) }
        )
    }
    override fun stop() = stateContext.changeState(StoppedState::class.java)
}

/**
 * Opens the socket (agents count as offline until the server says otherwise); on open the
 * service is connected. The stored contacts go out once the server names the client
 * (AtomMeIdDelegate).
 */
class ConnectingState(
    stateContext: ServiceStateContext,
    private val service: JivoWebSocketService,
    private val reconnectStrategy: ReconnectStrategy,
    private val connectionStateRepository: ConnectionStateRepository,
    private val agentRepository: AgentRepository,
    private val contactFormRepository: ContactFormRepository
) : ServiceState(stateContext) {
    override fun onEnter() {
        connectionStateRepository.setState(ConnectionState(ConnectionState.Status.Connecting))
        agentRepository.setAllOffline()
        service.openSocket()
    }
    override fun onSocketOpened() {
        // Resetting here means that, with DefaultReconnectStrategy, the next close waits 1 s again
        // instead of continuing the growing back-off.
        reconnectStrategy.reset()
        stateContext.changeState(ConnectedState::class.java)
    }
    override fun onSocketClosed(code: Int, reason: String) = service.disconnected(code, reason)
    override fun onSocketFailure(reason: String) = service.fail(reason)
    override fun stop() = stateContext.changeState(StoppedState::class.java)
}

/**
 * The socket is open: incoming frames go to the handler, frames handed to the transmitter go
 * out as JSON.
 */
class ConnectedState(
    stateContext: JivoWebSocketService,
    private val service: JivoWebSocketService,
    parser: Moshi,
    private val connectionStateRepository: ConnectionStateRepository,
    private val agentRepository: AgentRepository
) : ServiceState(stateContext) {
    /**
     * Built once per state instance and used to serialize every outgoing frame. The constructor
     * takes the service itself as its ServiceStateContext.
     */
    private val adapter = parser.adapter(SocketMessage::class.java)

    override fun onEnter() {
        connectionStateRepository.setState(ConnectionState(ConnectionState.Status.Connected))
        // Setting the listener makes the transmitter send the frames queued while disconnected, in
        // order. The Boolean that sendText returns for each frame decides whether that frame
        // leaves the queue.
        service.messageTransmitter.setListener { service.sendText(adapter.toJson(it)) }
    }
    override fun onExit() {
        // With the listener cleared, later frames wait in the transmitter queue until a Connected
        // state sets it again.
        service.messageTransmitter.setListener(null)
        agentRepository.setAllOffline()
    }
    override fun onSocketMessage(text: String) = service.handleText(text)
    override fun onSocketClosed(code: Int, reason: String) = service.disconnected(code, reason)
    override fun onSocketFailure(reason: String) = service.fail(reason)
    /**
     * Closes the current socket first, so that ConnectingState's onEnter opens a new one.
     */
    override fun restart() {
        service.closeSocket()
        stateContext.changeState(ConnectingState::class.java)
    }
    override fun stop() = stateContext.changeState(StoppedState::class.java)
}

/** The socket closed: connect again after the strategy's delay. */
class DisconnectedState(
    stateContext: ServiceStateContext,
    private val service: JivoWebSocketService,
    private val reconnectStrategy: ReconnectStrategy,
    private val connectionStateRepository: ConnectionStateRepository
) : ServiceState(stateContext) {
    /**
     * Each entry takes the next delay, so repeated closes wait longer each time. The timer acts
     * only while this instance is still current: a restart moves on at once, and a stop makes the
     * timer do nothing.
     */
    override fun onEnter() {
        connectionStateRepository.setState(
            ConnectionState(ConnectionState.Status.Disconnected, service.lastCloseCode, service.lastCloseReason)
        )
        service.postDelayed(reconnectStrategy.nextDelayMillis()) {
            if (stateContext.state === this) stateContext.changeState(ConnectingState::class.java)
        }
    }
    override fun restart() = stateContext.changeState(ConnectingState::class.java)
    override fun stop() = stateContext.changeState(StoppedState::class.java)
}

/** The config or the socket failed: load the config again after the strategy's delay. */
class ErrorState(
    stateContext: ServiceStateContext,
    private val service: JivoWebSocketService,
    private val sdkConfigUseCase: SdkConfigUseCase,
    private val reconnectStrategy: ReconnectStrategy,
    private val connectionStateRepository: ConnectionStateRepository
) : ServiceState(stateContext) {
    override fun onEnter() {
        connectionStateRepository.setState(ConnectionState(ConnectionState.Status.Error, reason = service.lastCloseReason))
        // After the delay this calls restart, which reloads the config. A failed reload asks for
        // ErrorState again, and each nextDelayMillis call makes the following wait longer.
        service.postDelayed(reconnectStrategy.nextDelayMillis()) { if (stateContext.state === this) restart() }
    }
    /**
     * Called directly rather than from the timer, restart reloads the config at once, with no
     * wait.
     */
    override fun restart() {
        sdkConfigUseCase.execute(
            onSuccess = { if (stateContext.state === this) stateContext.changeState(ConnectingState::class.java) },
            onError = { if (stateContext.state === this) stateContext.changeState(ErrorState::class.java) }
        )
    }
    override fun stop() = stateContext.changeState(StoppedState::class.java)
}

/** Closes the socket and ends the service. */
class StoppedState(
    stateContext: ServiceStateContext,
    private val service: JivoWebSocketService,
    private val sdkContext: SdkContext
) : ServiceState(stateContext) {
    override fun onEnter() {
        service.closeSocket()
        service.stopSelf()
    }
    /**
     * Switches to InitialState and then calls start on the state that is current after the switch,
     * so one call moves on through Initial into LoadConfig.
     */
    override fun start() = stateContext.changeState(InitialState::class.java).also { stateContext.state.start() }
    override fun restart() = start()
}
