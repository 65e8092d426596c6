/*
 * Base class for channel flows that are fed by an upstream flow. When capacity is -3, collect
 * first tries to avoid a channel. If merging the operator's context leaves the caller's context
 * unchanged, it collects in place. If only the interceptor matches, it runs collectFrom under the
 * merged context without dispatching and wraps the collector with the caller's context. Every
 * other case falls back to ChannelFlow's collect, and collectTo feeds that producer scope through
 * a SendingCollector.
 */
package app.flow.shared

import channels.BufferOverflow
import channels.ProducerScope
import contexts.mergeContexts
import flows.Flow
import flows.FlowCollector
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

internal abstract class ChannelFlowWithCollector<T>(
    protected val flow: Flow<T>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {
    override suspend fun collect(collector: FlowCollector<T>) {
        // capacity -3: collect directly when the contexts allow it
        if (capacity == -3) {
            val currentContext = coroutineContext
            val collectContext = mergeContexts(currentContext, context)
            if (collectContext == currentContext) {
                return collectFrom(collector)
            }
            if (collectContext[ContinuationInterceptor] == currentContext[ContinuationInterceptor]) {
                return collectWithContext(collectContext, collector.wrapFlow(currentContext))
                { flowCollect -> collectFrom(flowCollect) }
            }
        }
        // slow-path rely on channels
        return super.collect(collector)
    }

    override suspend fun collectTo(scope: ProducerScope<T>) = collectFrom(SendingCollector(scope))

    protected abstract suspend fun collectFrom(collector: FlowCollector<T>)

    override fun toString(): String = "$flow -> ${super.toString()}"
}
