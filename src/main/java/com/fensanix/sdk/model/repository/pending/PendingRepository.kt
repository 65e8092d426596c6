/*
 * Keeps unconfirmed client messages in memory and writes the whole list as JSON to storage after
 * every change. add, remove and clear all go through one update helper, so they persist the same
 * way; remove matches messages by context.
 */
package com.fensanix.sdk.model.repository.pending

import com.fensanix.sdk.model.pojo.message.ClientMessage
import com.fensanix.sdk.model.repository.StateRepository
import com.fensanix.sdk.model.storage.SharedStorage
import com.fensanix.sdk.support.async.Schedulers
import com.fensanix.sdk.support.vm.StateLiveData
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/** Client messages sent but not yet confirmed by the server; kept in storage across restarts. */
data class PendingState(val messages: List<ClientMessage> = emptyList())

interface PendingRepository {
    val state: PendingState
    val observableState: StateLiveData<PendingState>
    fun add(message: ClientMessage)
    fun remove(context: String)
    fun clear()
}

internal class PendingRepositoryImpl(
    schedulers: Schedulers,
    private val storage: SharedStorage,
    moshi: Moshi
) : StateRepository<PendingState>(schedulers, "Pending", PendingState()), PendingRepository {

    private val adapter = moshi.adapter<List<ClientMessage>>(
        Types.newParameterizedType(List::class.java, ClientMessage::class.java)
    )

    init {
        // Unreadable stored JSON is caught by runCatching and, like a null parse result, leaves an
        // empty list.
        val stored = storage.pendingMessages.takeIf { it.isNotEmpty() }?.let { runCatching { adapter.fromJson(it) }.getOrNull() }
        _state = PendingState(stored.orEmpty())
        _stateLive.update(_state)
    }

    override val state: PendingState get() = _state
    override val observableState: StateLiveData<PendingState> get() = _stateLive

    /**
     * No dedupe: adding a message whose context already exists keeps both entries.
     */
    override fun add(message: ClientMessage) = update { it + message }
    override fun remove(context: String) = update { list -> list.filter { it.context != context } }
    override fun clear() = update { emptyList() }

    private fun update(block: (List<ClientMessage>) -> List<ClientMessage>) = updateStateInDispatchingThread {
        transform { PendingState(block(it.messages)) }
        // Written after the state is set, using the list just published.
        doAfter { storage.pendingMessages = adapter.toJson(it.messages) }
    }
}
