/*
 * Presents a CTA survey point. It supplies the display configuration, gets its content fragment
 * from the inherited factory, and turns submitted answers into a ShowSurveyAction.
 */
package app.survey3

import com.talsano.surveys.entities.survey.questions.cta.SurveyCtaSurveyPoint
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import survey.ui.DisplayConfiguration
import survey.ui.ShowSurveyAction
import survey.ui.SurveyController
import survey.ui.SurveyFragment
import survey.ui.SurveyPointPresenter

class CtaSurveyQuestion(
    surveyPoint: SurveyCtaSurveyPoint,
    displayEngine: SurveyController
) : SurveyPointPresenter<SurveyCtaSurveyPoint>(surveyPoint, displayEngine) {

    override fun createDisplayConfiguration(): DisplayConfiguration {
        return DisplayConfiguration(true)
    }

    override fun createContentFragment(): SurveyFragment<*> {
        return fragmentFactory.createCtaFragment()
    }

    /**
     * Uses only the first answer, so the list must not be empty or first() throws. The next point
     * id comes from the survey point, not from the answer.
     */
    override fun buildAnswerSubmission(answers: MutableList<SurveyAnswer>): ShowSurveyAction =
        ShowSurveyAction(
            answers.first(),
            this.surveyPoint.nextSurveyPointIdDependentFromAnswerType,
            this.surveyPoint.id
        )
}
