/*
 * Shows one point survey question as a list of selectable answers and turns the selection into
 * SurveyAnswer objects. The question arrives as an argument from Factory. On setup, the answer
 * order and selected ids come from the per-question storage if present, otherwise the answers are
 * shuffled fresh. Each tap toggles an answer in MicroAnswerAdapter.selectedItems and re-reports
 * validation to answerListener. onStop writes the order and selected ids back under the question
 * id, so a restore shows the same order and selection.
 */
package survey

import base.BaseSurveyQuestionFragment
import args.ArgumentReader
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.entities.models.QuestionValidationState
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import java.io.Serializable
import survey.answers.AnswerShuffler
import survey.submission.LayoutIds
import survey.submission.ViewIds2
import survey.util.ValidationStates

/**
 * Fragment for displaying a point survey question.
 */
internal class SurveyPointQuestionFragment : BaseSurveyQuestionFragment<MicroColorScheme>() {

    /**
     * This is read lazily from the "SURVEY_POINT" argument that Factory.newInstance sets, so the
     * fragment must come from Factory or carry that argument.
     */
    private val surveyPoint: SurveyQuestionSurveyPoint by lazy {
        ArgumentReader.getArgument<SurveyQuestionSurveyPoint>(this, "SURVEY_POINT")
    }

    /**
     * This must be set through setColorScheme before setupAdapter, since createAnswerAdapter reads
     * it.
     */
    private lateinit var colorScheme: MicroColorScheme
    private lateinit var recyclerView: RecyclerView

    /**
     * The adapter stays null until setupAdapter runs. Until then getSelectedAnswers returns an
     * empty list, so validation sees no selection.
     */
    private var answerAdapter: MicroAnswerAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(LayoutIds.fragment_micro_point_question, container, false)
    }

    override fun bindViews(view: View) {
        recyclerView = view.findViewById(ViewIds2.point_answers_recycler)
    }

    override fun setColorScheme(colorScheme: MicroColorScheme) {
        this.colorScheme = colorScheme
    }

    override fun setupAdapter() {
        val restoredBundle = getStorage().restore(surveyPoint.id)
        val shuffledItems = restoreAnswers(surveyPoint, restoredBundle)
        // API 33 and later use the typed getSerializable overload, and older versions use the
        // deprecated untyped call.
        val selectedItemIds = if (restoredBundle != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                restoredBundle.getSerializable(
                    "SELECTED_ITEM_IDS", Serializable::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                restoredBundle.getSerializable("SELECTED_ITEM_IDS")
            }
        } else null
        val selectedItems = ArrayList<QuestionPointAnswer>()
        for (item in shuffledItems) {
            // Items stay in the displayed order and are matched by id. For example, stored ids [7,
            // 3] over items with ids 3, 5, 7 select 3 then 7. A value that is not a List selects
            // nothing.
            if (selectedItemIds != null && (selectedItemIds as? List<*>)?.contains(
                    item.id
                ) == true
            ) {
                selectedItems.add(item)
            }
        }
        answerAdapter = createAnswerAdapter(shuffledItems, selectedItems)
        recyclerView.adapter = answerAdapter
        // Animations are turned off for the notifyItemChanged calls made on each toggle.
        recyclerView.itemAnimator = null

        updateValidation()
    }

    override fun onStop() {
        super.onStop()

        // Save current state
        saveState()
    }

    /**
     * Each selected answer gives one SurveyAnswer, in selection order, holding its id, comment and
     * possibleAnswer.
     */
    override fun buildSurveyAnswers(): List<SurveyAnswer> {
        val surveyAnswers = ArrayList<SurveyAnswer>()
        for (item in getSelectedAnswers()) {
            val surveyAnswer = SurveyAnswer()
            surveyAnswer.questionAnswerId = item.id
            surveyAnswer.content = item.comment
            surveyAnswer.answer = item.possibleAnswer
            surveyAnswers.add(surveyAnswer)
        }
        return surveyAnswers
    }

    override fun isValid(): Boolean {
        return buildValidationState().isSuccess
    }

    private fun createAnswerAdapter(
        items: List<QuestionPointAnswer>,
        selectedItems: List<QuestionPointAnswer>
    ): MicroAnswerAdapter {
        val adapter = MicroAnswerAdapter(items, colorScheme)
        adapter.selectedItems = selectedItems
        // Tapping toggles the answer. With selection [A], tapping A gives [] and tapping B gives
        // [A, B]. Only the tapped row is redrawn, found by its index in items.
        adapter.onItemClick = { item ->
            adapter.selectedItems =
                if (adapter.selectedItems.contains(item))
                    adapter.selectedItems.minus(
                        item
                    ) else adapter.selectedItems.plus(
                    item
                )
            val index = items.indexOf(item)
            adapter.notifyItemChanged(index)
            updateValidation()
        }
        return adapter
    }

    private fun restoreAnswers(
        surveyPoint: SurveyQuestionSurveyPoint,
        restoredBundle: Bundle?
    ): List<QuestionPointAnswer> {
        // If a stored order exists it is reused, so the shuffle stays the same across restores.
        // Otherwise a new shuffle is made.
        val listFromBundle = if (restoredBundle != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                restoredBundle.getSerializable(
                    "ANSWER_ITEMS", Serializable::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                restoredBundle.getSerializable("ANSWER_ITEMS")
            }
        } else null
        // The cast is unchecked, so the element type is not verified. A missing or non-List value
        // falls back to a new shuffle.
        return (listFromBundle as? List<QuestionPointAnswer>)
            ?: AnswerShuffler.shuffledAnswers(surveyPoint)
    }

    /**
     * If the adapter was never created, ANSWER_ITEMS is not stored, and the next setup shuffles
     * again.
     */
    private fun saveState() {
        val answersBundle = Bundle()
        answerAdapter?.let { adapter ->
            answersBundle.putSerializable("ANSWER_ITEMS", ArrayList(adapter.items))
        }

        val selectedAnswers = getSelectedAnswers()
        val selectedItemIds = selectedAnswers.map { it.id }
        val arrayList = ArrayList(selectedItemIds)
        // An empty selection leaves the key out. On restore, the key then reads as null and
        // nothing is selected.
        if (arrayList.isNotEmpty()) {
            answersBundle.putSerializable("SELECTED_ITEM_IDS", arrayList)
        }

        getStorage().store(surveyPoint.id, answersBundle)
    }

    private fun updateValidation() {
        answerListener?.onValidationChanged(buildValidationState())
    }

    /**
     * The state depends only on whether the question is mandatory and whether at least one answer
     * is selected.
     */
    private fun buildValidationState(): QuestionValidationState {
        return ValidationStates.of(
            surveyPoint.isMandatory, !getSelectedAnswers().isEmpty()
        )
    }

    private fun getSelectedAnswers(): List<QuestionPointAnswer> {
        return answerAdapter?.selectedItems ?: emptyList()
    }

    /**
     * The question is stored as a Parcelable under "SURVEY_POINT", the key the surveyPoint
     * delegate reads.
     */
    object Factory {
        @JvmStatic
        fun newInstance(point: SurveyQuestionSurveyPoint): SurveyPointQuestionFragment {
            val fragment = SurveyPointQuestionFragment()
            val bundle = Bundle()
            bundle.putParcelable("SURVEY_POINT", point)
            fragment.arguments = bundle
            return fragment
        }
    }

    companion object
}
