/*
 * Keeps an observable list of the most recent log lines. add hands the work to the dispatcher,
 * which then queues a StateRepository update that appends the line and trims the list to MAX.
 */
package com.fensanix.sdk.logger

import com.fensanix.sdk.model.repository.StateRepository
import com.fensanix.sdk.support.async.Schedulers
import com.fensanix.sdk.support.vm.StateLiveData

/** The last lines the SDK logged. */
interface LogsRepository {
    val observableState: StateLiveData<List<String>>
    fun add(line: String)
}

class LogsRepositoryImpl(schedulers: Schedulers) :
    StateRepository<List<String>>(schedulers, "Logs", emptyList()), LogsRepository {
    override val observableState: StateLiveData<List<String>> get() = _stateLive
    /** Queued without waiting: a line may be logged while its caller holds a lock. */
    override fun add(line: String) = schedulers.dispatcher.execute {
        // takeLast keeps only the newest MAX lines, so with 200 lines stored, adding one drops the
        // oldest.
        updateStateInDispatchingThread { transform { (it + line).takeLast(MAX) } }
    }

    private companion object {
        const val MAX = 200
    }
}
