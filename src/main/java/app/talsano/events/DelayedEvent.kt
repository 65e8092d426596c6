/*
 * Links an invoked event to a survey that waits expectedDelayMs after it.
 */
package app.talsano.events

internal data class DelayedEvent(
    val activeEvent: ActiveEvent,
    val surveyId: String,
    val expectedDelayMs: Long
)
