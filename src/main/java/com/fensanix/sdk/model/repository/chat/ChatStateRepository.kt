/*
 * Holds whether the chat screen is visible, as a StateRepository state that can be read directly
 * or observed.
 */
package com.fensanix.sdk.model.repository.chat

import com.fensanix.sdk.model.repository.StateRepository
import com.fensanix.sdk.model.storage.SharedStorage
import com.fensanix.sdk.support.async.Schedulers
import com.fensanix.sdk.support.vm.StateLiveData

/** Whether the chat screen is on screen (agent messages then need no notification). */
data class ChatState(val visible: Boolean = false)

interface ChatStateRepository {
    val state: ChatState
    val observableState: StateLiveData<ChatState>
    fun setVisible(visible: Boolean)
    fun clear()
}

internal class ChatStateRepositoryImpl(
    private val storage: SharedStorage,
    schedulers: Schedulers
) : StateRepository<ChatState>(schedulers, "ChatState", ChatState()), ChatStateRepository {
    override val state: ChatState get() = _state
    override val observableState: StateLiveData<ChatState> get() = _stateLive

    override fun setVisible(visible: Boolean) = updateStateInDispatchingThread {
        // Setting the value it already has is vetoed, so observers get no repeated emission.
        doBefore { it.visible != visible }
        transform { it.copy(visible = visible) }
    }

    /**
     * Resets to not visible, with no veto.
     */
    override fun clear() = updateStateInDispatchingThread { transform { ChatState() } }
}
