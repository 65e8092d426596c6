/*
 * Gives each repository a single state value with a LiveData mirror and one way to change it.
 * Callers describe an update with doBefore, transform and doAfter. The check, transform, publish
 * and after steps all run later, inside the lambda passed to schedulers.dispatch.
 */
package com.fensanix.sdk.model.repository

import com.fensanix.sdk.support.async.Schedulers
import com.fensanix.sdk.support.vm.StateLiveData

/**
 * Base of the SDK's repositories: one immutable state, changed only on the dispatching thread
 * through [updateStateInDispatchingThread] and published to [_stateLive].
 */
abstract class StateRepository<S>(
    protected val schedulers: Schedulers,
    private val name: String,
    initialState: S
) {
    /**
     * Volatile so that subclass state getters, read from any thread, see the last value the
     * dispatch lambda wrote.
     */
    @Volatile
    protected var _state: S = initialState

    protected val _stateLive: StateLiveData<S> = StateLiveData(initialState)

    /**
     * [StateUpdate.doBefore] may veto the change, [StateUpdate.transform] makes the new state,
     * [StateUpdate.doAfter] runs with it once it is set.
     */
    protected fun updateStateInDispatchingThread(block: StateUpdate<S>.() -> Unit) {
        // The builder is filled on the caller's thread; only its lambdas run inside dispatch.
        val update = StateUpdate<S>().apply(block)
        schedulers.dispatch {
            val current = _state
            // Only an explicit false vetoes the update; with no doBefore (null), the update goes
            // through.
            if (update.before?.invoke(current) == false) return@dispatch
            // With no transform, the current state is kept, but it is still published again and
            // doAfter still runs.
            val next = update.transformer?.invoke(current) ?: current
            _state = next
            _stateLive.update(next)
            update.after?.invoke(next)
        }
    }

    override fun toString(): String = "$name($_state)"

    class StateUpdate<S> {
        internal var before: ((S) -> Boolean)? = null
        internal var transformer: ((S) -> S)? = null
        internal var after: ((S) -> Unit)? = null

        fun doBefore(block: (S) -> Boolean) { before = block }
        fun transform(block: (S) -> S) { transformer = block }
        fun doAfter(block: (S) -> Unit) { after = block }
    }
}
