/*
 * Turns active events into event suggestions and sends the new ones to the suggestions API in the
 * background. Each event is checked against the workspace's suggestions and those already sent, so
 * only unseen event names or unseen property keys produce a suggestion. Nothing is sent until
 * updateWorkspace enables suggestions. After an HTTP error, sending stops until clear resets all
 * state and cancels pending sends.
 */
package app.survey2

import app.contracts.EventSuggestionListener
import app.talsano.events.ActiveEvent
import app.logging.EventLogger
import com.talsano.surveys.entities.models.EventSuggestion
import com.talsano.surveys.entities.models.withMergedPropertiesFrom
import com.talsano.surveys.entities.survey.Workspace
import com.talsano.surveys.infrastructure.network.HttpException
import com.talsano.surveys.infrastructure.network.SuggestionsApi
import com.talsano.surveys.infrastructure.network.toRequestBody
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class EventSuggestionSender(
    private val suggestionsApi: SuggestionsApi,
    private val logger: EventLogger,
    private val ioDispatcher: CoroutineDispatcher,
) : EventSuggestionListener {
    private var workspaceSuggestions = emptyList<EventSuggestion>()
    private var sentSuggestions = emptyList<EventSuggestion>()
    /**
     * Stays false until updateWorkspace supplies a workspace that enables suggestions, so earlier
     * events are dropped.
     */
    private var suggestionsEnabled = false
    private var httpFailed = false

    /**
     * SupervisorJob keeps one failed send from cancelling the other sends on this scope.
     */
    private val scope = CoroutineScope(ioDispatcher + SupervisorJob())

    override fun onActiveEvent(activeEvent: ActiveEvent) {
        // Null means the event adds nothing new, so it is neither sent nor merged.
        val suggestion = createSuggestion(activeEvent) ?: return
        if (suggestionsEnabled && !httpFailed) {
            sendSuggestion(suggestion)
            // Marked as sent as soon as the send is launched, whether or not it succeeds, so
            // repeats of the same keys are not sent again.
            mergeSuggestion(suggestion)
        }
    }

    override fun updateWorkspace(workspace: Workspace) {
        workspaceSuggestions = workspace.eventSuggestions
        suggestionsEnabled = workspace.eventSuggestionsEnabled
    }

    override fun clear() {
        workspaceSuggestions = emptyList()
        sentSuggestions = emptyList()
        suggestionsEnabled = false
        httpFailed = false
        // Cancels in-flight sends; the SupervisorJob itself stays active, so later launches on
        // this scope still run.
        scope.coroutineContext.cancelChildren()
    }

    /**
     * An event name not yet known becomes a suggestion built from the whole event. For a known
     * name, only the property keys not yet seen are kept, and null is returned if there are none.
     */
    private fun createSuggestion(activeEvent: ActiveEvent): EventSuggestion? {
        val isEmpty = !hasSuggestion(activeEvent.name)
        if (isEmpty) return EventSuggestion.fromActiveEvent(activeEvent)
        val properties = buildProperties(activeEvent)
        return if (properties.isEmpty()) {
            null
        } else {
            EventSuggestion(activeEvent.name, properties)
        }
    }

    private fun buildProperties(activeEvent: ActiveEvent): List<String> {
        val workspaceProperties =
            workspaceSuggestions.find { it.name == activeEvent.name }?.properties.orEmpty()
        val sentProperties =
            sentSuggestions.find { it.name == activeEvent.name }?.properties.orEmpty()
        // For example, event keys {a, b, c}, workspace properties [a] and sent properties [b]
        // leave [c].
        return (activeEvent.properties.keys - workspaceProperties.toSet() - sentProperties.toSet()).toList()
    }

    private fun hasSuggestion(eventName: String): Boolean {
        return workspaceSuggestions.any { it.name == eventName } ||
            sentSuggestions.any { it.name == eventName }
    }

    private fun sendSuggestion(suggestion: EventSuggestion) {
        scope.launch(ioDispatcher) {
            try {
                suggestionsApi.sendEventSuggestion(suggestion.toRequestBody())
            } catch (e: HttpException) {
                // Rethrows if this coroutine has been cancelled.
                ensureActive()
                // Only HTTP errors stop later sends through onActiveEvent. Other exceptions are
                // just logged.
                httpFailed = true
                logFailure(e)
            } catch (e: Exception) {
                ensureActive()
                logFailure(e)
            }
        }
    }

    private fun logFailure(e: Exception) {
        logger.log(Exception("Failed to send an event suggestion.", e))
    }

    private fun mergeSuggestion(suggestion: EventSuggestion) {
        val updatedList = sentSuggestions.toMutableList()
        val existingIndex = updatedList.indexOfFirst { it.name == suggestion.name }
        if (existingIndex != -1) {
            // An entry with the same name gets the new properties merged into it, so the list
            // holds one entry per name.
            updatedList[existingIndex] = updatedList[existingIndex].withMergedPropertiesFrom(suggestion)
        } else {
            updatedList.add(suggestion)
        }
        // A new list is assigned rather than the old one changed in place.
        sentSuggestions = updatedList
    }
}
