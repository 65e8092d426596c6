package app.flow.shared

import flows.FlowCollector
import threading.ThreadContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

internal fun <T> FlowCollector<T>.wrapFlow(context: CoroutineContext): FlowCollector<T> {
    return wrapIfNeeded(context)
}

// Sending and no-op collectors are returned as they are; any other collector is wrapped with the context.
private fun <T> FlowCollector<T>.wrapIfNeeded(context: CoroutineContext): FlowCollector<T> =
    when(this) {
        is SendingCollector, is NopCollector -> this
        else -> SafeCollector(this, context)
    }

/**
 * Runs [block] with [value] in [context] without dispatching. The thread context is installed for
 * the duration of the call and restored afterwards.
 */
internal suspend fun <T, V> collectWithContext(
    context: CoroutineContext,
    value: V,
    newValue: Any? = ThreadContext.elementsOf(context),
    block: suspend (V) -> T
): T = suspendCoroutineUninterceptedOrReturn { uCont ->
    val oldValue = ThreadContext.updateThreadContext(context, newValue)
    // The thread context is restored once block returns or first suspends, and also when it
    // throws.
    try {
        // The result, or the suspension marker, is returned directly to the caller without
        // dispatching.
        block.startCoroutineUninterceptedOrReturn(value, ContextContinuation(uCont, context))
    } finally {
        ThreadContext.restoreThreadContext(context, oldValue)
    }
}
