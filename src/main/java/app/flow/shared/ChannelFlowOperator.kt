/*
 * Wraps an upstream flow as a channel flow that passes it through unchanged. collectFrom forwards
 * directly to the upstream, and create rebuilds the operator with new context, capacity or
 * overflow settings. The default capacity of -3 lets the parent's collect use its direct path.
 */
package app.flow.shared

import channels.BufferOverflow
import flows.Flow
import flows.FlowCollector
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal class ChannelFlowOperator<T>(
    flow: Flow<T>,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = -3,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : ChannelFlowWithCollector<T>(
    flow,
    context,
    capacity,
    onBufferOverflow
) {
    override fun create(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): ChannelFlow<T> =
        ChannelFlowOperator(flow, context, capacity, onBufferOverflow)

    override fun dropChannelOperators(): Flow<T>? = flow

    override suspend fun collectFrom(collector: FlowCollector<T>) {
        flow.collect(collector)
    }
}
