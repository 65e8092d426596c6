/*
 * Abstract base that ties survey question fragments to a ColorScheme subtype; it declares nothing
 * beyond SurveyFragment.
 */
package app.survey3

import com.talsano.surveys.entities.survey.theme.ColorScheme
import survey.ui.SurveyFragment

abstract class SurveyQuestionFragment<T : ColorScheme> : SurveyFragment<T>()
