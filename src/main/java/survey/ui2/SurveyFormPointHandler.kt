/*
 * Presents a form-type survey point. It turns the submitted answers into a FeedTabType by running
 * the point's logic rules through the controller's evaluator. It also shows the display and takes
 * its content fragment from answerRepository.
 */
package survey.ui2

import com.talsano.surveys.entities.survey.questions.form.SurveyFormSurveyPoint
import com.talsano.surveys.infrastructure.network.SurveyAnswer

import survey.ui.DisplayConfiguration
import survey.ui.FeedTabType
import survey.ui.SurveyController
import survey.ui.SurveyPointPresenter

class SurveyFormPointHandler(surveyPoint: SurveyFormSurveyPoint, displayEngine: SurveyController) :
    SurveyPointPresenter<SurveyFormSurveyPoint>(surveyPoint, displayEngine) {

    override fun createDisplayConfiguration(): DisplayConfiguration {
        return DisplayConfiguration(displayVisibility = true)
    }

    override fun buildAnswerSubmission(answers: List<SurveyAnswer>): FeedTabType {
        // A missing logic list is treated as empty, so the evaluator is still called with no
        // rules.
        val logic = surveyPoint.settings.logic ?: emptyList()
        // Only answers with both answerId and content become pairs for the evaluator, yet
        // FeedTabType still gets the full list. For example, with three answers where one has null
        // content, two pairs are evaluated and all three answers are passed on.
        val answeredList = answers
            .filter { it.answerId != null && it.content != null }
            .map { it.answerId!! to it.content!! }
        val expressionArgs = surveyController.getLogicEvaluator()
            .evaluate(
                answeredList,
                logic
            )
        return FeedTabType(answers, expressionArgs, surveyPoint.id)
    }

    override fun createContentFragment(): ThemedSurveyBase<*> = answerRepository.createFormFragment(surveyPoint)
}
