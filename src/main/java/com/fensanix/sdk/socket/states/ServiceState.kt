/*
 * Base of the socket service's states: every command and socket callback does nothing unless a
 * subclass overrides it. toString prints the class name, such as "ConnectedState", for logs.
 */
package com.fensanix.sdk.socket.states

/**
 * One state of the socket service. The service forwards its commands and the socket's events to
 * the current state; what a state does not handle is ignored.
 */
abstract class ServiceState(protected val stateContext: ServiceStateContext) {
    open fun onEnter() {}
    open fun onExit() {}
    open fun start() {}
    open fun restart() {}
    open fun stop() {}
    open fun onSocketOpened() {}
    open fun onSocketMessage(text: String) {}
    open fun onSocketClosed(code: Int, reason: String) {}
    open fun onSocketFailure(reason: String) {}
    override fun toString(): String = javaClass.simpleName
}
