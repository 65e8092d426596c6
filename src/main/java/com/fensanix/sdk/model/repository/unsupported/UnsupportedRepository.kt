/*
 * Collects socket frames of types the SDK cannot show, in arrival order, each paired with the time
 * it was added, in whole seconds.
 */
package com.fensanix.sdk.model.repository.unsupported

import com.fensanix.sdk.model.pojo.socket.SocketMessage
import com.fensanix.sdk.model.repository.StateRepository
import com.fensanix.sdk.support.async.Schedulers
import com.fensanix.sdk.support.vm.StateLiveData

/** Messages of a type the SDK cannot show, with the time they came. */
data class UnsupportedState(val messages: List<Pair<SocketMessage, Long>> = emptyList())

interface UnsupportedRepository {
    val state: UnsupportedState
    val observableState: StateLiveData<UnsupportedState>
    fun add(message: SocketMessage)
    fun clear()
}

internal class UnsupportedRepositoryImpl(schedulers: Schedulers) :
    StateRepository<UnsupportedState>(schedulers, "Unsupported", UnsupportedState()), UnsupportedRepository {
    override val state: UnsupportedState get() = _state
    override val observableState: StateLiveData<UnsupportedState> get() = _stateLive
    override fun add(message: SocketMessage) = updateStateInDispatchingThread {
        // The time is taken when the dispatch lambda runs, not when add is called; only clear ever
        // shortens the list.
        transform { UnsupportedState(it.messages + (message to System.currentTimeMillis() / 1000)) }
    }
    override fun clear() = updateStateInDispatchingThread { transform { UnsupportedState() } }
}
