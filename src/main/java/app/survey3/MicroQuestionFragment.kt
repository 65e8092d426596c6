/*
 * Supplies a survey question screen with no inputs: a bare FrameLayout as its view, and a
 * validation report pushed to the answer flow listener during setup.
 */
package app.survey3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.talsano.surveys.entities.models.QuestionValidationState
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.infrastructure.network.SurveyAnswer

/**
 * Empty question fragment for CTA steps: it has no answers and is always valid.
 */
class MicroQuestionFragment : SurveyQuestionFragment<MicroColorScheme>() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // No layout is inflated, so inflater and container go unused.
        return FrameLayout(requireContext())
    }

    override fun onViewCreated(view: View) {
        // no-op
    }

    override fun setupViews() {
        // Because of the safe call, nothing is reported when no listener is attached, though
        // isAnswerValid still returns true.
        answerFlowListener?.onValidationStateChanged(QuestionValidationState(true, false))
    }

    override fun applyColors(colorScheme: MicroColorScheme) {
    }

    override fun getAnswers(): List<SurveyAnswer> = emptyList()

    override fun isAnswerValid(): Boolean = true
}
