/*
 * Works out the back and submit button labels. Custom texts from SurveyMessages go through
 * RequiredLabels.withDefault along with a default string resource. CTA points instead take their
 * label from SurveyCtaActions, which also receives the custom submit text.
 */
package talsano.survey.display

import android.content.Context
import app.survey3.SurveyCtaActions
import com.talsano.surveys.entities.survey.SurveyMessages
import com.talsano.surveys.entities.survey.questions.SurveyPoint
import com.talsano.surveys.entities.survey.questions.cta.SurveyCtaSurveyPoint
import survey.submission.StringIds
import text.RequiredLabels

class SurveyButtonTexts(private val surveyMessages: SurveyMessages) {

    fun getBackButtonText(context: Context): String {
        return RequiredLabels.withDefault(
            surveyMessages.navigationBackText,
            context.getString(StringIds.defaultBackText)
        )
    }

    fun getSubmitButtonText(context: Context, point: SurveyPoint): String {
        return when (point) {
            is SurveyCtaSurveyPoint ->
                SurveyCtaActions.getButtonLabel(
                    context, point, surveyMessages.submitText
                )
            else -> RequiredLabels.withDefault(
                surveyMessages.submitText,
                context.getString(StringIds.defaultSubmitText)
            )
        }
    }
}
