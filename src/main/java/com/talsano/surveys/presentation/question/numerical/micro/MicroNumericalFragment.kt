/*
 * Shows one numerical rating question as answer cards and reports the chosen answer. bindQuestion
 * restores the earlier choice from storage() by surveyPoint.id and hands it to MicroNumericalView,
 * which builds the adapter that holds the selection. onStart makes this fragment the adapter's
 * click listener, and onStop saves the selection and removes the listener. Each click updates the
 * validation state and submits the answer at once through submitter, and collectAnswers reads the
 * same selection back from the view.
 */
package com.talsano.surveys.presentation.question.numerical.micro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseQuestionFragment
import args.ArgumentReader
import survey.submission.LayoutIds
import survey.submission.ViewIds2
import com.talsano.surveys.entities.models.QuestionValidationState
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import survey.util.DisplayUtils

class MicroNumericalFragment : BaseQuestionFragment<MicroColorScheme>(),
    NumericalAnswerAdapter.OnItemClickListener {
    companion object {
        /**
         * Bundle key for the chosen answer's id in the saved state of this question.
         */
        private const val SELECTED_ANSWER_KEY = "SELECTED_ANSWER_ID"
    }

    object Factory {
        @JvmStatic
        fun newInstance(surveyPoint: SurveyQuestionSurveyPoint): MicroNumericalFragment {
            val fragment = MicroNumericalFragment()
            val arguments = Bundle()
            arguments.putParcelable("SURVEY_POINT", surveyPoint)
            fragment.arguments = arguments
            return fragment
        }
    }

    private lateinit var numericalView: MicroNumericalView
    /**
     * Read from the SURVEY_POINT argument on first use, so the fragment must be created with
     * arguments like those Factory.newInstance sets.
     */
    private val surveyPoint by lazy { readSurveyPoint() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(LayoutIds.fragmentMicroNumerical, container, false)
    }

    override fun bindViews(view: View) {
        numericalView = view.findViewById(ViewIds2.numericalView)
    }

    override fun bindQuestion() {
        val savedState = storage().loadState(surveyPoint.id)
        val answers = surveyPoint.answers.orEmpty()
        val selectedAnswer = restoreSelectedAnswer(answers, savedState)

        numericalView.bind(DisplayUtils.isPhoneInLandscape(resources), surveyPoint, selectedAnswer)

        // Runs after bind so isAnswerValid sees the restored selection, and a restored answer on a
        // mandatory question counts as valid at once.
        updateValidationState()
    }

    override fun onStart() {
        super.onStart()
        // This reaches only an adapter that bind has already created; before that the view has no
        // adapter and the call does nothing.
        numericalView.setOnItemClickListener(this)
    }

    override fun onStop() {
        super.onStop()
        saveSelectedAnswer()
        numericalView.setOnItemClickListener(null)
    }

    override fun collectAnswers(): List<SurveyAnswer> {
        val selectedAnswer = numericalView.getSelectedAnswer()
        return if (selectedAnswer != null) {
            listOf(selectedAnswer.toSurveyAnswer())
        } else {
            emptyList()
        }
    }

    override fun isAnswerValid(): Boolean {
        // Example: a mandatory question with nothing chosen gives false, and an optional question
        // is always valid.
        return numericalView.getSelectedAnswer() != null || !surveyPoint.isMandatory
    }

    override fun applyColorScheme(colorScheme: MicroColorScheme) {
        numericalView.applyColorScheme(colorScheme)
    }

    override fun onItemClick(answer: QuestionPointAnswer) {
        // The row's click handler calls selectAnswer before this listener, so this check already
        // sees the new choice.
        updateValidationState()
        val surveyAnswer = answer.toSurveyAnswer()
        submitter.submitAnswer(surveyAnswer, sendImmediately = true)
    }

    private fun readSurveyPoint(): SurveyQuestionSurveyPoint {
        return ArgumentReader.read(this, "SURVEY_POINT")
    }

    private fun restoreSelectedAnswer(
        items: List<QuestionPointAnswer>,
        state: Bundle?
    ): QuestionPointAnswer? {
        // The key check is needed because Bundle.getLong returns 0 for a missing key, and that 0
        // could match a real answer id.
        if (state == null || !state.containsKey(SELECTED_ANSWER_KEY)) {
            return null
        }
        val id = state.getLong(SELECTED_ANSWER_KEY)
        // A saved id that is not among the current answers gives null, so nothing is preselected.
        return items.find { it.id == id }
    }

    private fun saveSelectedAnswer() {
        val newSavedState = Bundle()
        numericalView.getSelectedAnswer()?.let { selectedAnswer ->
            newSavedState.putLong(SELECTED_ANSWER_KEY, selectedAnswer.id)
        }
        // This is saved even when nothing is chosen, so the empty bundle replaces any earlier id
        // and the next restore returns null.
        storage().saveState(surveyPoint.id, newSavedState)
    }

    private fun QuestionPointAnswer.toSurveyAnswer(): SurveyAnswer {
        return SurveyAnswer().apply {
            questionAnswerId = this@toSurveyAnswer.id
            answer = this@toSurveyAnswer.possibleAnswer
        }
    }

    private fun updateValidationState() {
        submitter.setValidationState(QuestionValidationState(isAnswerValid(), surveyPoint.isMandatory))
    }
}
