package app.talsano.events

import com.talsano.surveys.entities.models.ActiveEventHistory

/**
 * Stores information about events that have been called
 */
data class ActiveEvent(
    val name: String,
    val properties: Map<String, Any?>,
    val invokeTimeMs: Long,
    val history: ActiveEventHistory?
)
