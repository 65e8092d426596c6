/*
 * Tracks one pagination request at a time: startLoading sets loading with the id it asked after,
 * and stopLoading clears the flag but keeps that id.
 */
package com.fensanix.sdk.model.repository.pagination

import com.fensanix.sdk.model.repository.StateRepository
import com.fensanix.sdk.support.async.Schedulers
import com.fensanix.sdk.support.vm.StateLiveData

/** Whether older messages are being fetched from the server, and the id they were asked after. */
data class PaginationState(val isLoading: Boolean = false, val requestedAfter: String = "")

interface PaginationRepository {
    val state: PaginationState
    val observableState: StateLiveData<PaginationState>
    fun startLoading(after: String)
    fun stopLoading()
    fun clear()
}

internal class PaginationRepositoryImpl(schedulers: Schedulers) :
    StateRepository<PaginationState>(schedulers, "Pagination", PaginationState()), PaginationRepository {
    override val state: PaginationState get() = _state
    override val observableState: StateLiveData<PaginationState> get() = _stateLive
    /**
     * No veto: it replaces any earlier request, even one still loading.
     */
    override fun startLoading(after: String) = updateStateInDispatchingThread { transform { PaginationState(true, after) } }
    override fun stopLoading() = updateStateInDispatchingThread {
        // Vetoed when already stopped, so observers see no repeated emission.
        doBefore { it.isLoading }
        transform { it.copy(isLoading = false) }
    }
    override fun clear() = updateStateInDispatchingThread { transform { PaginationState() } }
}
