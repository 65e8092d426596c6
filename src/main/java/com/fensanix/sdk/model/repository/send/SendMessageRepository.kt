/*
 * Holds client messages on their way, keyed by context. addMessage replaces any entry with the
 * same context. confirm moves the message into HistoryRepository under the server id and drops it
 * from this list. setError marks the message failed in place.
 */
package com.fensanix.sdk.model.repository.send

import com.fensanix.sdk.model.pojo.message.ClientMessage
import com.fensanix.sdk.model.repository.StateRepository
import com.fensanix.sdk.model.repository.history.HistoryRepository
import com.fensanix.sdk.model.repository.profile.ProfileRepository
import com.fensanix.sdk.support.async.Schedulers
import com.fensanix.sdk.support.vm.StateLiveData

/** Client messages on their way: shown as "sending" until the server gives them an id. */
data class SendMessageState(val messages: List<ClientMessage> = emptyList())

interface SendMessageRepository {
    val state: SendMessageState
    val observableState: StateLiveData<SendMessageState>
    fun addMessage(message: ClientMessage)
    /** atom/message.id: the message of this context is now in the history under [id]. */
    fun confirm(context: String, id: String)
    fun setError(context: String)
    fun clear()
}

internal class SendMessageRepositoryImpl(
    schedulers: Schedulers,
    private val profileRepository: ProfileRepository,
    private val historyRepository: HistoryRepository
) : StateRepository<SendMessageState>(schedulers, "SendMessage", SendMessageState()), SendMessageRepository {
    override val state: SendMessageState get() = _state
    override val observableState: StateLiveData<SendMessageState> get() = _stateLive

    override fun addMessage(message: ClientMessage) = updateStateInDispatchingThread {
        // Re-adding a context replaces the old entry and moves it to the end of the list.
        transform { SendMessageState(it.messages.filter { m -> m.context != message.context } + message) }
    }

    override fun confirm(context: String, id: String) = updateStateInDispatchingThread {
        // A context no longer waiting here, whether already confirmed or cleared, is vetoed, so a
        // repeated confirm adds nothing to history.
        doBefore { state -> state.messages.any { it.context == context } }
        transform { state ->
            val message = state.messages.first { it.context == context }
            // The history update is queued from inside this transform. The message's own timestamp
            // replaces whatever toHistoryMessage set, so the message sorts at the time it was
            // sent.
            historyRepository.addMessages(
                listOf(message.toHistoryMessage(id, profileRepository.id).copy(timestamp = message.timestamp))
            )
            SendMessageState(state.messages.filter { it.context != context })
        }
    }

    override fun setError(context: String) = updateStateInDispatchingThread {
        // An unknown context leaves the list unchanged, but the list is still published again.
        transform { state -> SendMessageState(state.messages.map { if (it.context == context) it.toError() else it }) }
    }

    override fun clear() = updateStateInDispatchingThread { transform { SendMessageState() } }
}
