/*
 * A process-wide hot stream of untyped events. post never suspends, and collectors filter by type,
 * such as OrdersChangedEvent.
 */
package events

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * App-wide events between screens that do not hold each other (for example, an order changed on
 * the tracking screen). Collectors get the events posted while they collect.
 */
object AppEventBus {
    /**
     * There is no replay and 16 extra slots. With no collector an event is dropped; with a slow
     * collector, tryEmit fails once the buffer is full.
     */
    private val flow = MutableSharedFlow<Any>(extraBufferCapacity = 16)

    val events: SharedFlow<Any> = flow.asSharedFlow()

    fun post(event: Any) {
        // The result of tryEmit is ignored, so a failed emit is silent.
        flow.tryEmit(event)
    }
}

/** An order was changed (marked received or cancelled), so order lists and details reload. */
object OrdersChangedEvent
