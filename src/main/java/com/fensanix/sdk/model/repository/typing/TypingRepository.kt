/*
 * Tracks the set of agent ids currently typing, for observers of observableState.
 */
package com.fensanix.sdk.model.repository.typing

import com.fensanix.sdk.model.repository.StateRepository
import com.fensanix.sdk.support.async.Schedulers
import com.fensanix.sdk.support.vm.StateLiveData

/** Ids of the agents typing right now. */
data class TypingState(val agentIds: Set<Long> = emptySet())

interface TypingRepository {
    val state: TypingState
    val observableState: StateLiveData<TypingState>
    fun setTyping(agentId: Long, typing: Boolean)
    fun clear()
}

internal class TypingRepositoryImpl(schedulers: Schedulers) :
    StateRepository<TypingState>(schedulers, "Typing", TypingState()), TypingRepository {
    override val state: TypingState get() = _state
    override val observableState: StateLiveData<TypingState> get() = _stateLive
    override fun setTyping(agentId: Long, typing: Boolean) = updateStateInDispatchingThread {
        // Vetoes no-op changes, e.g. setTyping(3, true) when 3 is already in the set or false when
        // it is absent, so observers only see real changes.
        doBefore { (agentId in it.agentIds) != typing }
        transform { TypingState(if (typing) it.agentIds + agentId else it.agentIds - agentId) }
    }
    override fun clear() = updateStateInDispatchingThread { transform { TypingState() } }
}
