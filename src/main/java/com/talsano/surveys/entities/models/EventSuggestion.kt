/*
 * Turns an active event into its name plus property keys, and merges the key lists of suggestions.
 */
package com.talsano.surveys.entities.models

import app.talsano.events.ActiveEvent

internal data class EventSuggestion(
    val name: String,
    val properties: List<String>
) {
    companion object {
        fun fromActiveEvent(activeEvent: ActiveEvent): EventSuggestion {
            return EventSuggestion(
                name = activeEvent.name,
                properties = activeEvent.properties.keys.toList()
            )
        }
    }
}

internal fun EventSuggestion.withMergedPropertiesFrom(other: EventSuggestion): EventSuggestion {
    // Keeps this name and this suggestion's keys in order, then appends keys only other has.
    return copy(
        properties = (this.properties + other.properties).distinct()
    )
}
