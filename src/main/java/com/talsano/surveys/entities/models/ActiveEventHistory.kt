package com.talsano.surveys.entities.models

import app.talsano.events.ActiveEvent
import com.squareup.moshi.Json

/**
 * Serialized with snake_case JSON names. The first occurrence stays fixed, while the count and
 * last occurrence change with each update.
 */
internal data class ActiveEventHistory(
    @Json(name = "event_name") val eventName: String,
    @Json(name = "occurrence_count") val occurrenceCount: Long,
    @Json(name = "first_occurrence_ms") val firstOccurrenceMs: Long,
    @Json(name = "last_occurrence_ms") val lastOccurrenceMs: Long
) {

    /**
     * Create an [ActiveEventHistory] for the first occurrence of an event
     * based on the [activeEvent]
     */
    companion object {
        fun fromActiveEvent(activeEvent: ActiveEvent): ActiveEventHistory {
            // A first occurrence counts as one, and its first and last times are both the event's
            // invoke time.
            return ActiveEventHistory(
                eventName = activeEvent.name,
                occurrenceCount = 1,
                firstOccurrenceMs = activeEvent.invokeTimeMs,
                lastOccurrenceMs = activeEvent.invokeTimeMs
            )
        }
    }
}

/**
 * Updates an [ActiveEventHistory] with a new occurrence of the event,
 * incrementing the [occurrenceCount] and updating the [last occurrence ms][ActiveEventHistory.lastOccurrenceMs].
 *
 * @param invokeTimeMs The time in milliseconds when the event occurrence is being invoked
 *
 * @return Updated [ActiveEventHistory] instance
 */
internal fun ActiveEventHistory.updatedWithNewOccurrence(invokeTimeMs: Long): ActiveEventHistory {
    // The first occurrence time is kept unchanged. The count is not capped, so it can overflow
    // past Long.MAX_VALUE.
    return copy(
        occurrenceCount = occurrenceCount + 1,
        lastOccurrenceMs = invokeTimeMs
    )
}
