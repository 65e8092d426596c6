/*
 * Turns an answer event into a stored answer record and passes it to `SurveyEventManager` for
 * listener callbacks. `markSurveySeen` must run before `submitAnswer` for the same survey, since
 * it creates the per-survey UUID that `submitAnswer` reads through `checkNotNull`. `submitAnswer`
 * clears smiley content, counts the answer, computes a completion rate, gathers visitor data on
 * the IO dispatcher, saves the record and then notifies. Persistence failures are logged and not
 * rethrown.
 */
package survey.submission

import com.talsano.surveys.entities.survey.AnsweredSurveyPoint
import com.talsano.surveys.entities.survey.Survey
import com.talsano.surveys.entities.survey.SurveySeenEvent
import com.talsano.surveys.infrastructure.network.VisitData
import com.talsano.surveys.infrastructure.network.VisitorData
import survey.core.Logger
import survey.core.OrientationSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

internal class AnswerSubmitter @JvmOverloads constructor(
    private val persistenceManager: PersistenceManager,
    private val eventManager: SurveyEventManager,
    private val logger: Logger,
    private val traitsDifferencesProvider: OrientationSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    // UUID generated for each survey when it is marked as seen
    private val surveyUuids = ConcurrentHashMap<String, String>()

    /**
     * The visitor UUID is created and persisted only on the first call when none is stored; later
     * calls reuse it. Trait differences compare the current traits against the previous ones.
     */
    private suspend fun fetchVisitorData(): VisitorData = withContext(ioDispatcher) {
        val uuid = persistenceManager.visitorUuid ?: UUID.randomUUID().toString().also {
            persistenceManager.visitorUuid = it
        }

        val traitsDifferences = traitsDifferencesProvider.differences(
            persistenceManager.currentTraits,
            persistenceManager.previousTraits,
        )

        VisitorData(uuid, traitsDifferences)
    }

    /**
     * Errors are caught and logged here, so `submitAnswer` still notifies listeners even when
     * saving failed.
     */
    private suspend fun saveAnswer(point: AnsweredSurveyPoint, pointId: Long) {
        try {
            withContext(ioDispatcher) {
                persistenceManager.saveAnswer(point)
                logger.info("Answer to the question (id: $pointId) has been saved and will be sent.")
            }
        } catch (e: Exception) {
            logger.error(IllegalStateException("Could not save the answer to the question with id: $pointId", e))
        }
    }

    /**
     * For example, part 2 and rest 3 give 2 / 5 * 100 = 40.0. When both are 0 the division is 0.0
     * / 0 and the result is NaN.
     */
    fun percentage(part: Int, rest: Int): Double = part.toDouble() / (part + rest) * 100

    suspend fun submitAnswer(event: MessageEvent, totalAnswers: Int) {
        val surveyPoint = event.surveyPoint
        val answers = event.answers

        // Smiley scale answers are sent without their content
        if (surveyPoint.answerType == "smiley_scale") {
            answers.forEach { it.content = null }
        }

        val survey: Survey = event.survey
        // The count is incremented before the rate is taken, so the current answer is included.
        // For example, an answer count that becomes 1 with `totalAnswers` 4 gives 1 / 5 * 100 =
        // 20.0.
        survey.incrementAnswerCount()
        val completionRate = percentage(survey.answerCount, totalAnswers)
        answers.forEach { it.completionRate = completionRate }

        val visitorData = fetchVisitorData()

        val integrationParams = eventManager.getIntegrationParams()

        val questionId = surveyPoint.id
        // `checkNotNull` throws `IllegalStateException` if `markSurveySeen` was never called for
        // this survey id.
        val answeredSurveyPoint = AnsweredSurveyPoint(
            survey.id,
            checkNotNull(surveyUuids[survey.id]),
            questionId,
            visitorData,
            VisitData().apply { languageCode = survey.languageCode },
            answers,
            event.isComplete,
            integrationParams,
        )

        saveAnswer(answeredSurveyPoint, questionId)
        // This runs whether or not the save above succeeded.
        eventManager.submitAnswer(
            answeredSurveyPoint.responseUuid!!,
            visitorData.visitorUuid,
            event,
        )
    }

    fun markSurveySeen(survey: Survey, lastPresenationTime: Date) {
        // Each showing replaces the survey's UUID, so answers given after a re-show carry the new
        // one. It is stored synchronously, before the background work starts, so a following
        // `submitAnswer` can find it.
        surveyUuids[survey.id] = UUID.randomUUID().toString()
        // Fire-and-forget: the method returns at once, and the persistence below runs later on the
        // IO dispatcher.
        CoroutineScope(ioDispatcher).launch {
            try {
                // The first-time flag is read before this showing's seen event is stored.
                val isFirstTimeSeen = !persistenceManager.isSurveySeen(survey.id)
                val event = SurveySeenEvent(
                    UUID.randomUUID().toString(),
                    survey.id,
                    isFirstTimeSeen,
                )
                persistenceManager.addSurveySeenEvent(event)
                persistenceManager.saveLastPresentationTime(survey.id, lastPresenationTime)
                logger.info("`Seen` status of survey ${survey.id} has been saved.")
            } catch (e: Exception) {
                logger.error(IllegalStateException("Could not save the `seen` status of the survey", e))
            }
        }
    }
}
