/*
 * Holds the socket's ConnectionState without StateRepository: setState writes the field and pushes
 * it to the LiveData on the calling thread, with no veto and no dispatch.
 */
package com.fensanix.sdk.model.repository.connection

import com.fensanix.sdk.support.vm.StateLiveData

/** The socket's state as the chat screen shows it; code and reason tell why it closed. */
data class ConnectionState(
    val status: Status = Status.Initial,
    val code: Int = 0,
    val reason: String = ""
) {
    enum class Status { Initial, LoadingConfig, Connecting, Connected, Disconnected, Error, Stopped }
}

interface ConnectionStateRepository {
    val state: ConnectionState
    val observableState: StateLiveData<ConnectionState>
    fun setState(state: ConnectionState)
}

internal class ConnectionStateRepositoryImpl : ConnectionStateRepository {
    /**
     * Volatile so a state read on another thread sees the last setState.
     */
    @Volatile
    override var state: ConnectionState = ConnectionState()
        private set
    /**
     * Seeded with the initial Initial state, so observers start from it.
     */
    override val observableState: StateLiveData<ConnectionState> = StateLiveData(state)

    override fun setState(state: ConnectionState) {
        this.state = state
        observableState.update(state)
    }
}
