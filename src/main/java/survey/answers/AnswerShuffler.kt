/*
 * Returns a survey point's answers in display order. When the single, multiple or matrix settings
 * enable randomization, it shuffles a copy and can keep the last answer fixed at the end. The
 * point's own list is returned untouched otherwise and is never shuffled in place. The shuffle
 * function is a parameter, so callers can pass a fixed ordering.
 */
package survey.answers

import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.matrix.SurveyPointMatrixSettings
import com.talsano.surveys.entities.survey.questions.question.multiple.SurveyPointMultipleSettings
import com.talsano.surveys.entities.survey.questions.question.single.SurveyPointSingleSettings
import java.util.Collections

object AnswerShuffler {
    fun shuffledAnswers(
        point: SurveyQuestionSurveyPoint,
        shuffle: (MutableList<QuestionPointAnswer>) -> Unit = Collections::shuffle
    ): List<QuestionPointAnswer> {
        // With no settings or no answers there is nothing to reorder, so the original list comes
        // back.
        val settings = point.settings ?: return point.answers
        if (point.answers.isEmpty()) return point.answers
        // Any other settings type leaves both flags false, and a null flag also counts as off.
        var randomizeAnswers: Boolean? = false
        var randomizeExceptLast: Boolean? = false
        if (settings is SurveyPointSingleSettings) {
            randomizeAnswers = settings.randomizeAnswers
            randomizeExceptLast = settings.randomizeExceptLast
        }
        if (settings is SurveyPointMultipleSettings) {
            randomizeAnswers = settings.randomizeAnswers
            randomizeExceptLast = settings.randomizeExceptLast
        }
        if (settings is SurveyPointMatrixSettings) {
            randomizeAnswers = settings.randomizeAnswers
            randomizeExceptLast = settings.randomizeExceptLast
        }
        return if (randomizeAnswers == true) {
            // For answers A, B, C and None with except-last on, None is removed, A, B and C are
            // shuffled (say to C, A, B), and None is appended, giving C, A, B, None.
            val list = ArrayList(point.answers)

            // The last answer is kept out of the shuffle and put back at the end
            if (randomizeExceptLast == true) {
                list.removeLast()
            }

            shuffle(list)

            if (randomizeExceptLast == true) {
                list.add(point.answers.last())
            }

            list
        } else {
            point.answers
        }
    }
}
