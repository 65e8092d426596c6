/*
 * Shows a date question in a survey and turns the picked date into one answer. It restores a saved
 * date from stateStore() in setupContent and saves the picker's current date again in onStop. Both
 * use the survey point's id as the key, so each question keeps its own date. bindViews must run
 * before setupContent, applyColorScheme, collectAnswers or onStop, since they all read dateView.
 * The question counts as answered and valid from the start.
 */
package app.survey5

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talsano.surveys.entities.models.QuestionValidationState
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.presentation.question.date.micro.MicroDateView
import java.text.SimpleDateFormat
import java.util.Date
import survey.submission.LayoutIds
import survey.submission.ViewIds2
import fragmentargs.ArgumentReader
import question.BaseQuestionFragment

class MicroDateQuestionFragment : BaseQuestionFragment<MicroColorScheme>() {

    /**
     * Read lazily from the arguments set by Factory.newInstance; the unchecked cast throws unless
     * that argument is a SurveyQuestionSurveyPoint.
     */
    private val surveyPoint by lazy { ArgumentReader.getParcelableArgument(this, SURVEY_POINT) as SurveyQuestionSurveyPoint }
    /**
     * Set only in bindViews; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var dateView: MicroDateView

    object Factory {
        @JvmStatic
        fun newInstance(surveyPoint: SurveyQuestionSurveyPoint) =
            MicroDateQuestionFragment().apply {
                val bundle = Bundle()
                bundle.putParcelable(SURVEY_POINT, surveyPoint)
                arguments = bundle
            }
    }

    /**
     * Stores the calendar's Date as a Serializable under SELECTED_DATE, so setupContent can read
     * it back for the same survey point.
     */
    private fun saveSelectedDate() {
        val bundle = Bundle()
        val calendarTime = dateView.calendar.time
        bundle.putSerializable(SELECTED_DATE, calendarTime)
        stateStore().saveState(surveyPoint.id, bundle)
    }

    override fun setupContent() {
        val stateBundle = stateStore().loadState(surveyPoint.id)
        var selectedDate: Date? = null
        if (stateBundle != null) {
            // From API 33 the typed getSerializable is used; older releases use the untyped call
            // with a safe cast, so a stored non-Date value gives null rather than throwing.
            selectedDate = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                stateBundle.getSerializable(
                    SELECTED_DATE,
                    Date::class.java
                )
            } else {
                stateBundle.getSerializable(SELECTED_DATE) as? Date
            }
        }
        dateView.setup(selectedDate)
        // Reported valid at once because the calendar always holds some date to submit.
        validationStateListener.onStateChanged(QuestionValidationState(true, false))
    }

    override fun bindViews(view: View) {
        dateView = view.findViewById(ViewIds2.microDateView)
    }

    override fun collectAnswers(): List<SurveyAnswer>? {
        val selectedDate = dateView.calendar.time
        val answer = SurveyAnswer()
        // A new SimpleDateFormat with the default locale is built on each call; content and answer
        // then carry the same formatted string.
        answer.content = SimpleDateFormat(BaseQuestionFragment.dateFormatPattern()).format(selectedDate)
        answer.answer = answer.content
        return listOf(answer)
    }

    override fun isAnswered(): Boolean {
        return true
    }

    override fun applyColorScheme(colorScheme: MicroColorScheme) {
        dateView.d(colorScheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(LayoutIds.microDateQuestion, container, false)
        return view
    }

    override fun onStop() {
        super.onStop()
        // Saving on every stop keeps the picked date across leaving and returning to this
        // question.
        saveSelectedDate()
    }

    companion object {
        private const val SURVEY_POINT = "SURVEY_POINT"
        private const val SELECTED_DATE = "SELECTED_DATE"
    }
}
