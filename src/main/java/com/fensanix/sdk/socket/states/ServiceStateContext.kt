/*
 * Lets a state read the current state and switch to another one by class.
 */
package com.fensanix.sdk.socket.states

/** What the states change: the service's current state. */
interface ServiceStateContext {
    val state: ServiceState
    fun changeState(stateClass: Class<out ServiceState>)
}
