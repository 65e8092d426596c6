/*
 * Holds the conversation and the id of the last read message, and persists only that id to
 * SharedStorage. addMessages merges by id and keeps the list sorted by timestamp. markAsRead moves
 * the read marker to the newest message. unreadCount counts the messages after the marker that
 * ProfileRepository says were not sent by this client.
 */
package com.fensanix.sdk.model.repository.history

import com.fensanix.sdk.model.pojo.message.HistoryMessage
import com.fensanix.sdk.model.pojo.message.MessageStatus
import com.fensanix.sdk.model.repository.StateRepository
import com.fensanix.sdk.model.repository.profile.ProfileRepository
import com.fensanix.sdk.model.storage.SharedStorage
import com.fensanix.sdk.support.async.Schedulers
import com.fensanix.sdk.support.vm.StateLiveData

/** The conversation, oldest first, and the id of the last message the user has seen. */
data class HistoryState(
    val messages: List<HistoryMessage> = emptyList(),
    val lastReadMessageId: String = ""
)

interface HistoryRepository {
    val state: HistoryState
    val observableState: StateLiveData<HistoryState>
    /** Agent messages after the last one the user has seen. */
    val unreadCount: Int
    fun addMessages(messages: List<HistoryMessage>)
    fun setStatus(id: String, status: MessageStatus)
    fun markAsRead()
    fun clear()
}

internal class HistoryRepositoryImpl(
    schedulers: Schedulers,
    private val storage: SharedStorage,
    private val profileRepository: ProfileRepository
) : StateRepository<HistoryState>(
    schedulers, "History", HistoryState(lastReadMessageId = storage.lastReadMessageId)
), HistoryRepository {

    override val state: HistoryState get() = _state
    override val observableState: StateLiveData<HistoryState> get() = _stateLive

    /**
     * Computed from the current state on every read, not cached.
     */
    override val unreadCount: Int
        get() = unread(state)

    /** A message already known (same id) is replaced; the list stays in time order. */
    override fun addMessages(messages: List<HistoryMessage>) = updateStateInDispatchingThread {
        transform { state ->
            val ids = messages.map { it.id }.toSet()
            // sortedBy is stable, so messages with equal timestamps keep their order, old ones
            // before the new batch; e.g. [a@10, b@20] plus [b'@20, c@15] gives [a@10, c@15,
            // b'@20].
            state.copy(messages = (state.messages.filter { it.id !in ids } + messages).sortedBy { it.timestamp })
        }
    }

    override fun setStatus(id: String, status: MessageStatus) = updateStateInDispatchingThread {
        // An unknown id is vetoed, so nothing is published.
        doBefore { state -> state.messages.any { it.id == id } }
        transform { state -> state.copy(messages = state.messages.map { if (it.id == id) it.copy(status = status) else it }) }
    }

    override fun markAsRead() = updateStateInDispatchingThread {
        // Vetoed when the list is empty or when the newest message is already the marker.
        doBefore { state -> state.messages.isNotEmpty() && state.messages.last().id != state.lastReadMessageId }
        transform { state -> state.copy(lastReadMessageId = state.messages.last().id) }
        doAfter { state -> storage.lastReadMessageId = state.lastReadMessageId }
    }

    override fun clear() = updateStateInDispatchingThread {
        transform { HistoryState() }
        doAfter { storage.lastReadMessageId = "" }
    }

    private fun unread(state: HistoryState): Int {
        // If the marker is not found, as after clear, indexOfFirst gives -1 and every message is
        // counted; e.g. [a agent, b me, c agent] with marker a gives 1.
        val lastRead = state.messages.indexOfFirst { it.id == state.lastReadMessageId }
        return state.messages.drop(lastRead + 1).count { !profileRepository.isMe(it.from) }
    }
}
