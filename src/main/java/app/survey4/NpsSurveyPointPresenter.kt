/*
 * Presents an NPS survey point. It always allows skipping and builds its content fragment through
 * answerRepository. A single answer is turned into a submission whose points come from the
 * controller's range logic resolver, applied to the point's logic settings.
 */
package app.survey4

import com.talsano.surveys.entities.survey.questions.nps.SurveyNpsSurveyPoint
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import survey.ui.AnswerSubmission
import survey.ui.DisplayConfiguration
import survey.ui.SurveyController
import survey.ui.SurveyPointPresenter

public class NpsSurveyPointPresenter(
    surveyPoint: SurveyNpsSurveyPoint,
    displayEngine: SurveyController,
) : SurveyPointPresenter<SurveyNpsSurveyPoint>(surveyPoint, displayEngine) {

    /**
     * A null logic list is resolved as an empty list. The answer id is passed through even when it
     * is null.
     */
    private fun SurveyNpsSurveyPoint.resolveScore(answerId: Long?): Long? {
        return displayEngine.rangeLogicResolver().resolve(
            answerId,
            settings.logic.orEmpty()
        )
    }

    override fun createDisplayConfiguration() = DisplayConfiguration(allowSkipping = true)

    override fun buildAnswerSubmission(answers: List<SurveyAnswer>): AnswerSubmission {
        // Exactly one answer is required, even for a skipped question, so a skip must still arrive
        // as one empty answer. Any other count throws IllegalArgumentException before anything is
        // built.
        require(answers.size == 1) { "The answers list must contain exactly one item, even if it's an empty answer." }
        val answer = answers.last()

        return AnswerSubmission(
            answer = answer,
            points = surveyPoint.resolveScore(answerId = answer.answerId),
            pointId = surveyPoint.id
        )
    }

    override fun createContentFragment() = answerRepository.createNpsFragment(surveyPoint)
}
