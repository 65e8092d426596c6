/*
 * Looks up a state class in a map of providers and returns what that provider yields.
 */
package com.fensanix.sdk.socket.states

import javax.inject.Provider

/** Makes a fresh instance of a state, from the state map (class to provider) of the service's graph. */
class ServiceStateFactory(private val states: Map<Class<out ServiceState>, *>) {
    /**
     * Throws IllegalStateException when the class has no entry, when the entry is not a Provider,
     * or when the provider yields no ServiceState.
     */
    fun create(stateClass: Class<out ServiceState>): ServiceState =
        (states[stateClass] as? Provider<*>)?.get() as? ServiceState ?: error("No state ${stateClass.simpleName}")
}
