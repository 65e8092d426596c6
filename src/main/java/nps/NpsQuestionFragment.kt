/*
 * Shows one NPS question, whose settings come from the survey point passed in the arguments. After
 * bindViews has found the views and applyColorScheme has stored the scheme, setupAnswers reloads
 * any selection saved under the survey point id and hands everything to AnswerLayoutBinder.
 * colorScheme is lateinit, so applyColorScheme must run before setupAnswers. The selection lives
 * in the adapter: the fragment reads it back for validation and answers, listens for taps between
 * onStart and onStop, and saves it to storage in onStop.
 */
package nps

import display.DisplayUtils
import arguments.ArgumentReader
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import res.LayoutIds
import res.ViewIds
import com.talsano.surveys.entities.models.QuestionValidationState
import com.talsano.surveys.entities.models.TalsanoNpsAnswerOption
import com.talsano.surveys.entities.survey.questions.nps.SurveyNpsSurveyPoint
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import question.BaseSurveyQuestionFragment
import answers.AnswerAdapter

internal class NpsQuestionFragment : BaseSurveyQuestionFragment<MicroColorScheme>() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var leftDescriptionTextView: TextView
    private lateinit var rightDescriptionTextView: TextView

    private lateinit var colorScheme: MicroColorScheme

    /**
     * Read lazily on first use, so the arguments must hold SURVEY_POINT as
     * NpsFragmentFactory.newInstance sets it.
     */
    private val surveyPoint: SurveyNpsSurveyPoint by lazy {
        ArgumentReader.getArgument<SurveyNpsSurveyPoint>(this, "SURVEY_POINT")
    }

    private fun isAnswerMandatory(): Boolean = surveyPoint.isMandatory

    /**
     * Null until an AnswerAdapter has been installed; callers treat that as no selection.
     */
    private fun getAnswerAdapter(): AnswerAdapter<*>? = recyclerView.adapter as? AnswerAdapter<*>

    /**
     * Validation is reported before the answer is forwarded to the listener.
     */
    private fun onAnswerSelected(answerOption: TalsanoNpsAnswerOption) {
        reportValidation()
        answerListener.onAnswerGiven(answerOption.toSurveyAnswer(), true)
    }

    /**
     * The option value fills content, answer text and id alike; e.g. value 7 gives content "7",
     * answer "7" and answerId 7.
     */
    private fun TalsanoNpsAnswerOption.toSurveyAnswer(): SurveyAnswer {
        val answer = SurveyAnswer()
        answer.content = value.toString()
        answer.answer = value.toString()
        answer.answerId = value.toLong()
        return answer
    }

    @Suppress("DEPRECATION")
    private fun restoreSelectedOption(savedState: Bundle?): TalsanoNpsAnswerOption? {
        // Returns null when nothing was stored for this question or the stored bundle holds no
        // selection.
        if (savedState == null || !savedState.containsKey("SELECTED_ANSWER")) return null
        // API 33 added a type-safe overload of getSerializable.
        return if (Build.VERSION.SDK_INT >= 33) {
            savedState.getSerializable("SELECTED_ANSWER", TalsanoNpsAnswerOption::class.java)
        } else {
            savedState.getSerializable("SELECTED_ANSWER") as? TalsanoNpsAnswerOption
        }
    }

    /**
     * With no adapter or no selection the bundle stays empty, which restoreSelectedOption reads
     * back as null.
     */
    private fun saveSelectedOption() {
        val state = Bundle().apply {
            getAnswerAdapter()?.getSelectedOption()?.let { putSerializable("SELECTED_ANSWER", it) }
        }
        storage().save(surveyPoint.id, state)
    }

    private fun reportValidation() {
        val state = QuestionValidationState(hasValidAnswer(), isAnswerMandatory())
        answerListener.onValidationChanged(state)
    }

    override fun setupAnswers() {
        val savedState = restoreSelectedOption(storage().load(surveyPoint.id))
        // The width is used only for grid sizing in the PortraitHorizontal layout.
        val screenWidthPx = DisplayUtils.screenWidth(requireActivity().windowManager)

        AnswerLayoutBinder(
            requireContext(),
            recyclerView,
            leftDescriptionTextView,
            rightDescriptionTextView,
        ).bind(
            surveyPoint.settings,
            savedState,
            colorScheme,
            screenWidthPx,
        )

        // The initial report already reflects any restored selection.
        reportValidation()
    }

    override fun bindViews(view: View) {
        recyclerView = view.findViewById(ViewIds.recyclerView)
        leftDescriptionTextView = view.findViewById(ViewIds.leftDescription)
        rightDescriptionTextView = view.findViewById(ViewIds.rightDescription)
    }

    override fun getSurveyAnswers(): List<SurveyAnswer> {
        return getAnswerAdapter()?.getSelectedOption()?.let { listOf(it.toSurveyAnswer()) } ?: emptyList()
    }

    override fun hasValidAnswer(): Boolean {
        // An optional question counts as valid even with nothing selected.
        return getAnswerAdapter()?.getSelectedOption() != null || !isAnswerMandatory()
    }

    override fun applyColorScheme(colorScheme: MicroColorScheme) {
        this.colorScheme = colorScheme
        leftDescriptionTextView.setTextColor(colorScheme.answer)
        rightDescriptionTextView.setTextColor(colorScheme.answer)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutIds.npsFragment, container, false)

    override fun onStart() {
        super.onStart()
        // Set again on each start because onStop clears it; before setupAnswers has installed an
        // adapter, nothing is set.
        getAnswerAdapter()?.setOnAnswerSelectedListener(::onAnswerSelected)
    }

    override fun onStop() {
        super.onStop()
        // Saved on every stop under the survey point id that setupAnswers loads, before the
        // listener is removed.
        saveSelectedOption()
        getAnswerAdapter()?.setOnAnswerSelectedListener(null)
    }

    companion object

    /**
     * Stores the survey point under the key that the surveyPoint property reads.
     */
    object NpsFragmentFactory {
        @JvmStatic
        fun newInstance(surveyPoint: SurveyNpsSurveyPoint): NpsQuestionFragment {
            val fragment = NpsQuestionFragment()
            val arguments = Bundle()
            arguments.putParcelable("SURVEY_POINT", surveyPoint)
            fragment.arguments = arguments
            return fragment
        }
    }
}
