/*
 * Abstract base that fixes SurveyFragment's color scheme type as a parameter T.
 */
package app.survey4

import com.talsano.surveys.entities.survey.theme.ColorScheme
import survey.ui.SurveyFragment

internal abstract class BaseSurveyQuestionFragment<T : ColorScheme> : SurveyFragment<T>()
