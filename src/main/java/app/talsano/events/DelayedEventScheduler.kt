/*
 * Holds events that must wait a survey-specific delay and fires onDelayElapsed as each pending
 * wait ends. setTriggers supplies the event-to-survey delays. Each onActiveEvent stores matching
 * delayed events, recomputes remaining waits and relaunches one coroutine on the main dispatcher
 * that sleeps through them. removeExpired drops entries whose delay has passed, and
 * getActiveEventsFor lists the stored ones for a survey. At most one scheduling job is live; a new
 * event, a trigger change or clear cancels it.
 */
package app.talsano.events

import app.logging.Logger
import app.time.TimestampProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class DelayedEventScheduler(
    private val timestampProvider: TimestampProvider,
    private val logger: Logger,
    mainDispatcher: CoroutineDispatcher
) : EventScheduler {

    private val scope = CoroutineScope(mainDispatcher)
    private var scheduleDelaysFor: Job? = null

    private var triggers: List<EventDelayTrigger> = listOf()
    private var delayedEvents: List<DelayedEvent> = listOf()

    override var onDelayElapsed: () -> Unit = {}

    override fun onActiveEvent(activeEvent: ActiveEvent) {
        // Cancel before rescheduling so earlier waits don't fire again alongside the new job.
        scheduleDelaysFor?.cancel()

        // Existing entries with the same event name keep their invoke time and take the new
        // history, and matching triggers add fresh entries.
        delayedEvents = delayedEvents.updateDelayedEvents(activeEvent) + createDelayedEvents(activeEvent)

        val delays = delayedEvents.computeRemainingDelays()

        scheduleDelaysFor = scope.launch {
            delays.scheduleDelays()
        }
    }

    override fun removeExpired() {
        val triggerTimestamp = timestampProvider.currentTimeMillis()
        delayedEvents = delayedEvents.filterNot { it.checkDelayElapsed(triggerTimestamp) }
    }

    override fun setTriggers(triggers: List<EventDelayTrigger>) {
        this.triggers = triggers
        // Pending waits stop and resume only at the next onActiveEvent.
        scheduleDelaysFor?.cancel()
    }

    override fun clear() {
        scheduleDelaysFor?.cancel()
        // delayedEvents is kept, so getActiveEventsFor still returns those entries.
        triggers = listOf()
    }

    override fun getActiveEventsFor(surveyId: String): List<ActiveEvent> = delayedEvents
        .filter { it.surveyId == surveyId }
        .map { it.activeEvent }

    private fun createDelayedEvents(trigger: ActiveEvent) = triggers
        .filter { it.eventName == trigger.name }
        .map { DelayedEvent(trigger, it.surveyId, it.delayMs) }

    /**
     * As a set, equal remaining delays collapse into a single callback.
     */
    private fun List<DelayedEvent>.computeRemainingDelays(): Set<Long> {
        val result = mutableSetOf<Long>()

        forEach { event ->
            val timestampNow = timestampProvider.currentTimeMillis()
            val timeElapsed = timestampNow - event.activeEvent.invokeTimeMs
            val timeLeft = event.expectedDelayMs - timeElapsed

            if (timeLeft > 0) {
                result.add(timeLeft)
            }
        }

        return result
    }

    // Waits through the remaining delays in ascending order, each relative to the previous one
    private suspend fun Set<Long>.scheduleDelays() {
        var timePassed = 0L

        sorted().forEach { delay ->
            val relativeDelay = delay - timePassed

            logger.log("Scheduling event delay: $relativeDelay ms")

            delay(relativeDelay)

            logger.log("Event delay elapsed")
            onDelayElapsed.invoke()

            timePassed += relativeDelay
        }
    }

    private fun List<DelayedEvent>.updateDelayedEvents(activeEvent: ActiveEvent) =
        map { if (it.activeEvent.name == activeEvent.name) it.copy(activeEvent = it.activeEvent.copy(history = activeEvent.history)) else it }
}
