/*
 * Fans survey lifecycle events out to registered listeners by posting them to the main handler.
 * `ListEvent` listeners receive events only while the workspace has an enabled integration with
 * their provider, and other listeners always receive them. The workspace is re-read on each use
 * and must be present. An answer submission sets a pending flag that `onSurveyClosed` clears, and
 * it triggers finished callbacks when any answer is marked finished.
 */
package survey.submission

import android.os.Handler
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import survey.util.TemplateUrlBuilder

internal class SurveyEventManager(
    private val mainHandler: Handler,
    private val persistenceManager: PersistenceManager,
    private val workspaceLoader: WorkspaceLoader,
) {
    /**
     * `+=` and `-=` replace the list instead of mutating it, so a listener list already being
     * iterated is not changed by adds or removes. Duplicates are allowed, and removal drops the
     * first match.
     */
    private var listeners: List<NotificationsViewModel> = emptyList()

    fun addListener(listener: NotificationsViewModel) {
        listeners += listener
    }

    fun removeListener(listener: NotificationsViewModel) {
        listeners -= listener
    }

    /**
     * For example, if only provider A is enabled, a `ListEvent` listener with provider B is
     * dropped.
     */
    private fun getActiveIntegrationListeners(): List<ListEvent<*>> {
        val selectedProviders = getWorkspace().integrations.filter { it.enabled }.map { it.provider }
        return listeners.mapNotNull {
            if (it is ListEvent<*>) return@mapNotNull it else return@mapNotNull null
        }.filter {
            selectedProviders.contains(it.provider)
        }
    }

    private fun getActiveListeners(): List<NotificationsViewModel> {
        // we don't have to filter activeListener for NotificationsViewModel
        return listeners.filter { it !is ListEvent<*> || getActiveIntegrationListeners().contains(it) }
    }

    private fun shouldSendInputFields(listener: ListEvent<*>): Boolean {
        val integrationSettings = getWorkspace().integrations.find { it.provider == listener.provider }
        // A provider with no integration settings is treated as not sending input fields.
        return integrationSettings?.sendInputFields ?: false
    }

    fun getIntegrationParams(): Map<String, Any?> {
        // The linked map keeps insertion order. When two listeners return the same key, the later
        // listener's value overwrites the earlier one.
        val params = linkedMapOf<String, Any?>()
        getActiveIntegrationListeners().forEach {
            params += it.getParams()
        }
        return params
    }

    fun submitAnswer(
        responseUuid: String,
        visitorUuid: String,
        answerDetails: MessageEvent,
    ) {
        hasPendingAnswers = true
        post {
            getActiveListeners().forEach { listener ->
                val integrationSendInputAnswerFields = listener is ListEvent<*> && shouldSendInputFields(listener)
                val sendInputFields = (listener !is ListEvent<*>) || integrationSendInputAnswerFields
                val answerPayload = createAnswerPayload(responseUuid, visitorUuid, answerDetails, sendInputFields)
                listener.onAnswerCreated(answerPayload)
                listener.onAnswerSent(answerDetails.survey.id, answerDetails.surveyPoint.id, answerPayload.responseUuid)
            }
        }
        // Called outside the posted block, but it posts too, so finished callbacks are queued
        // after the answer callbacks on the same handler.
        notifyFinishedSurvey(answerDetails.survey.id, answerDetails.answers)
    }

    private fun createAnswerPayload(
        answerUuid: String,
        visitorUuid: String,
        answerDetails: MessageEvent,
        sendInputFields: Boolean,
    ): AnswerPayload {
        val surveyAnswer = AnswerMetadataFactory.create(answerDetails.surveyPoint, answerDetails.answers, sendInputFields)
        val url = TemplateUrlBuilder.buildSurveyUrl(
            getWorkspace().panelAnswerUrlTemplate,
            answerDetails.survey.id,
            answerUuid,
        )

        return AnswerPayload(
            answerUuid,
            visitorUuid,
            answerDetails.survey.id,
            answerDetails.survey.name,
            answerDetails.surveyPoint.id,
            answerDetails.surveyPoint.title ?: "",
            surveyAnswer,
            url,
        )
    }

    private var hasPendingAnswers = false

    fun onSurveyClosed(surveyId: String) {
        hasPendingAnswers = false
        post {
            getActiveListeners().forEach {
                it.onSurveyClosed(surveyId)
                it.onSurveyClosedEvent(SurveyClosedEvent(surveyId))
            }
        }
    }

    fun onSurveyDismissed(surveyId: String) {
        post {
            getActiveListeners().forEach {
                it.onSurveyDismissed(surveyId)
                it.onSurveyClosedByUserEvent(SurveyClosedByUserEvent(surveyId))
            }
        }
        onSurveyEvent(surveyId)
    }

    private fun onSurveyEvent(surveyId: String) {
        // no op
    }

    /**
     * Throws `IllegalStateException` when no workspace has been persisted.
     */
    private fun getWorkspace() = checkNotNull(persistenceManager.workspace)

    private fun notifyFinishedSurvey(surveyId: String, answers: List<SurveyAnswer>) {
        // `== true` treats a null `finished` as not finished.
        if (answers.any { it.finished == true }) {
            post {
                getActiveListeners().forEach {
                    it.onSurveyFinished(surveyId)
                    it.onSurveyClosedEvent(SurveyClosedEvent(surveyId))
                }
            }
            onSurveyEvent(surveyId)
        }
    }

    /**
     * All callbacks run on the handler's thread, in the order they were posted.
     */
    private fun post(runnable: Runnable) {
        mainHandler.post(runnable)
    }
}
