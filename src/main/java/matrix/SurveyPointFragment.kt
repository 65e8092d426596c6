/*
 * Shows a matrix survey question as a RecyclerView, with a header followed by one answer row per
 * shuffled answer, joined through a ConcatAdapter. onDataLoaded builds the rows from the bundle
 * that store() holds for this survey point's id, or from the question's answers when no rows were
 * saved, and onStop writes the rows back. Each adapter change reports the validation state to the
 * listener, and getAnswers turns the adapter's chosen columns into SurveyAnswer objects.
 * colorScheme and recyclerView are lateinit, so setColorScheme and bindViews must run before
 * onDataLoaded.
 */
package matrix

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import res.LayoutIds
import res.StringIds
import res.ViewIds2
import com.talsano.surveys.entities.models.QuestionValidationState
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.matrix.SurveyPointMatrixSettings
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import survey.answers.AnswerShuffler
import base.BaseSurveyFragment
import utils.DeviceUtils
import utils.ValidationStates
import helpers.ArgumentReader
import helpers.RequiredLabels

internal class SurveyPointFragment : BaseSurveyFragment<MicroColorScheme>() {

    /**
     * Read lazily from the fragment arguments on first use; Factory.newInstance stores it under
     * the same "SURVEY_POINT" key.
     */
    private val surveyPoint by lazy {
        ArgumentReader.read<SurveyQuestionSurveyPoint>(this, "SURVEY_POINT")
    }

    private lateinit var colorScheme: MicroColorScheme

    private lateinit var recyclerView: RecyclerView

    /**
     * Stays null until onDataLoaded, so before then hasAnsweredItems is false and getAnswers
     * returns an empty list.
     */
    private var adapter: AnswerAdapter? = null

    private fun hasAnsweredItems(): Boolean {
        return adapter?.hasAnswered() ?: false
    }

    /**
     * Taps scroll the list, and every change re-sends the validation state.
     */
    private fun createAdapter(answers: List<AnswerItem>, layoutManager: LinearLayoutManager): AnswerAdapter {
        return AnswerAdapter(answers, colorScheme = colorScheme).apply {
            onItemClickListener = { position -> scrollToPosition(position, layoutManager) }
            onChangeListener = { notifyValidation() }
        }
    }

    private fun createAnswerItems(): List<AnswerItem> {
        val shuffledAnswers = AnswerShuffler.shuffledAnswers(surveyPoint)
        // Settings of another type, or a null scale, give every row an empty scale.
        val scale = (surveyPoint.settings as? SurveyPointMatrixSettings)?.scale ?: emptyList()

        // Only the first row starts expanded
        return shuffledAnswers.mapIndexed { index, answer ->
            AnswerItem(
                answer.id,
                answer.possibleAnswer,
                scale,
                null,
                index == 0
            )
        }
    }

    private fun createHeaderAdapter(): QuestionHeader {
        val introduction = arguments?.getString("INTRODUCTION") ?: ""
        val title = arguments?.getString("TITLE") ?: ""

        // Only mandatory questions get a label; RequiredLabels.format receives both the argument
        // label and the string resource.
        val requiredAnswer = if (surveyPoint.isMandatory) {
            RequiredLabels.format(
                arguments?.getString("ANSWER_REQUIRED_LABEL"),
                getString(StringIds.answerRequiredLabel)
            )
        } else null

        return QuestionHeader(introduction, title, requiredAnswer, colorScheme)
    }

    private fun getValidationState(): QuestionValidationState {
        return ValidationStates.validationState(surveyPoint.isMandatory, hasAnsweredItems())
    }

    private fun saveItems() {
        val bundle = Bundle()
        // With no adapter, the bundle is saved without ANSWER_ITEMS.
        adapter?.items?.let { bundle.putParcelableArrayList("ANSWER_ITEMS", ArrayList(it)) }

        store().save(surveyPoint.id, bundle)
    }

    private fun scrollToPosition(position: Int, layoutManager: LinearLayoutManager) {
        context?.let { context ->
            if (DeviceUtils.isTablet(context)) return
            // The coroutine runs in the view's lifecycle scope, so a pending scroll is cancelled
            // if the view is destroyed during the delay.
            viewLifecycleOwner.lifecycleScope.launch {
                delay(400)
                val smoothScroller = TopSmoothScroller(context)
                // The header takes position 0 of the combined list, so position 2 targets item 3;
                // TopSmoothScroller brings it to the top.
                smoothScroller.targetPosition = position + 1
                layoutManager.startSmoothScroll(smoothScroller)
            }
        }
    }

    private fun setupRecycler(savedState: Bundle?) {
        // API 33 and later use the typed overload; older levels fall back to the deprecated call.
        val savedItems = savedState?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableArrayList("ANSWER_ITEMS", AnswerItem::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelableArrayList<AnswerItem>("ANSWER_ITEMS")
            }
        }

        // Reusing saved items keeps the earlier shuffle order and selections instead of shuffling
        // again.
        val answerItems = savedItems ?: createAnswerItems()
        val layoutManager = LinearLayoutManager(context)
        adapter = createAdapter(answerItems, layoutManager)

        recyclerView.layoutManager = layoutManager
        val headerAdapter = createHeaderAdapter()
        // Safe to assert here because the adapter was assigned just above.
        val answerAdapter = adapter!!
        recyclerView.adapter = ConcatAdapter(headerAdapter, answerAdapter)

        if (DeviceUtils.isTablet(requireContext())) {
            // Tablets drop row change animations.
            recyclerView.itemAnimator = null
        }
    }

    private fun notifyValidation() {
        listener?.onValidationChanged(getValidationState())
    }

    override fun onDataLoaded() {
        setupRecycler(store().load(surveyPoint.id))
        notifyValidation()
    }

    override fun bindViews(view: View) {
        recyclerView = view.findViewById(ViewIds2.matrixRecyclerView)
    }

    override fun getAnswers(): List<SurveyAnswer> {
        // An unanswered question sends nothing, even if it is optional.
        if (!hasAnsweredItems()) return emptyList()

        val columns = adapter?.columns ?: emptyMap()
        val pointAnswers = surveyPoint.answers ?: emptyList()

        // Each columns entry maps an answer id to its chosen column; the group name is that
        // answer's possibleAnswer, or "" if no answer has the id.
        return columns.map { (key, column) ->
            SurveyAnswer().apply {
                questionAnswerId = key
                content = column.id.toString()
                matrixGroupName = pointAnswers.firstOrNull { it.id == key }?.possibleAnswer ?: ""
                matrixColumnName = column.name
            }
        }
    }

    override fun isValid(): Boolean = getValidationState().isSuccess

    override fun setColorScheme(colorScheme: MicroColorScheme) {
        this.colorScheme = colorScheme
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(LayoutIds.fragmentMatrix, container, false)

    override fun onStop() {
        super.onStop()
        // Saving on every stop keeps the stored rows current for the next onDataLoaded.
        saveItems()
    }

    companion object

    object Factory {

        @JvmStatic
        fun newInstance(
            surveyPoint: SurveyQuestionSurveyPoint,
            introduction: String,
            title: String,
            answerRequiredLabel: String
        ): SurveyPointFragment {
            return SurveyPointFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("SURVEY_POINT", surveyPoint)
                    putString("INTRODUCTION", introduction)
                    putString("TITLE", title)
                    putString("ANSWER_REQUIRED_LABEL", answerRequiredLabel)
                }
            }
        }
    }

}
