/*
 * Derives delay triggers from a survey's delayed event triggers and tests whether a delayed
 * event's wait is over.
 */
package app.talsano.events

import app.talsano.survey.Survey

internal fun Survey.toDelayedEvents() = this
    .eventTriggers
    .filter { it.settings.delay != null }
    .map { EventDelayTrigger(it.name, id, it.settings.delay!!) }

internal fun DelayedEvent.checkDelayElapsed(currentTimestamp: Long): Boolean {
    val delaySinceCall = currentTimestamp - activeEvent.invokeTimeMs
    val delayLeft = expectedDelayMs - delaySinceCall

    // Invoked at 1000 with delay 500: counts as elapsed from 1500 on.
    return delayLeft <= 0
}
