package app.talsano.events

/**
 * Links an event name to a survey and how long to wait after the event.
 */
internal data class EventDelayTrigger(
    val eventName: String,
    val surveyId: String,
    val delayMs: Long
)
