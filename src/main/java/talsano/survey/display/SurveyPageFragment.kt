/*
 * Builds one survey page: header, title, introduction, required-answer marker and footer, with the
 * content and submit child fragments placed in its containers. All the work happens in applyTheme.
 * After the base theming it binds the lateinit views from root, wires the clicks, sizes the card,
 * sets clipping and colors, shows the child fragments, and fills in the texts and header progress.
 * bindViews must come before every later step because each of them reads the view fields.
 */
package talsano.survey.display

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.view.isVisible
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.presentation.base.views.MicroSurveyFooter
import com.talsano.surveys.presentation.base.views.MicroSurveyHeader
import survey.submission.LayoutIds
import survey.submission.StringIds
import survey.submission.ViewIds2
import survey.ui.ClickGuard
import survey.ui.DisplayConfiguration
import survey.ui.SurveyController
import talsano.ui.theme.SelectionBackgrounds
import text.RequiredLabels
import text.TextStyler

class SurveyPageFragment : SurveyBaseFragment(LayoutIds.surveyPageLayout) {

    private lateinit var viewContainer: CardView
    private lateinit var surveyContainer: ConstraintLayout
    private lateinit var surveyHeaderView: MicroSurveyHeader
    private lateinit var surveyIntroductionTextView: TextView
    private lateinit var surveyTitleTextView: TextView
    private lateinit var answerRequiredTextView: TextView
    private lateinit var surveyFooterView: MicroSurveyFooter

    /**
     * SRC_IN keeps the shape of the container's background drawable and replaces its color with
     * the scheme background. This assumes the layout gives surveyContainer a background; a null
     * one would throw at the assignment.
     */
    private fun applyColorScheme(colorScheme: MicroColorScheme) {
        val colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            colorScheme.background,
            BlendModeCompat.SRC_IN
        )
        surveyContainer.background.colorFilter = colorFilter

        surveyHeaderView.a(colorScheme)
        with(SelectionBackgrounds) {
            // Each text view gets the result of its own createOutlineBackground call, so the two
            // views do not share one drawable instance.
            surveyTitleTextView.background = createOutlineBackground(requireContext())
            TextStyler.applyTextColor(surveyTitleTextView, colorScheme.question)
            surveyIntroductionTextView.background = createOutlineBackground(requireContext())
            TextStyler.applyTextColor(surveyIntroductionTextView, colorScheme.question)
        }
        answerRequiredTextView.setTextColor(colorScheme.question)

        surveyFooterView.c(colorScheme)
    }

    /**
     * As a View extension, findViewById searches the root passed to applyTheme. Every call to
     * applyTheme rebinds all fields.
     */
    private fun View.bindViews() {
        viewContainer = findViewById(ViewIds2.viewContainer)
        surveyContainer = findViewById(ViewIds2.surveyContainer)
        surveyHeaderView = findViewById(ViewIds2.surveyHeaderView)
        surveyTitleTextView = findViewById(ViewIds2.surveyTitleTextView)
        surveyIntroductionTextView = findViewById(ViewIds2.surveyIntroductionTextView)
        answerRequiredTextView = findViewById(ViewIds2.answerRequiredTextView)
        surveyFooterView = findViewById(ViewIds2.surveyFooterView)
    }

    private fun bindListeners(displayEngine: SurveyController) {
        // The close button goes through ClickGuard's onDebouncedClick instead of a plain click
        // listener.
        surveyHeaderView.setOnCloseButtonListener(object : ClickGuard() {
            override fun onDebouncedClick(v: View) {
                displayEngine.closeSurvey()
            }
        })
        // activity is nullable, so once the fragment is detached the presenter may receive null
        // here.
        surveyFooterView.setOnPoweredByClick {
            presenter.showSurvey(activity)
        }
    }

    /**
     * Both containers get the same clipping flag, so content is not clipped by one container while
     * the other lets it overflow.
     */
    private fun View.applyClipping(displayConfiguration: DisplayConfiguration) {
        findViewById<ViewGroup>(ViewIds2.outerClipContainer)
            .clipChildren = displayConfiguration.shouldClipContent
        findViewById<ViewGroup>(ViewIds2.contentContainer)
            .clipChildren = displayConfiguration.shouldClipContent
    }

    override fun applyTheme(
        root: View,
        displayEngine: SurveyController,
        displayConfiguration: DisplayConfiguration,
        colorScheme: MicroColorScheme
    ) {
        super.applyTheme(root, displayEngine, displayConfiguration, colorScheme)

        with(root) {
            bindViews()
            bindListeners(displayEngine)

            // When not in full screen the card wraps its content and gets a top margin; in full
            // screen it fills its parent with no margin.
            viewContainer.applyCompactLayout(compact = !displayEngine.isFullScreen)
            applyClipping(displayConfiguration)
            applyColorScheme(colorScheme)

            // The child fragments are placed into containers from the layout inflated for this
            // fragment, so root must already be in place.
            presenter.showContentFragment(this@SurveyPageFragment, ViewIds2.contentContainer)
            presenter.showSubmitFragment(this@SurveyPageFragment, ViewIds2.submitContainer)

            TextStyler.applyText(
                surveyTitleTextView,
                displayEngine.localizer.localize(presenter.surveyPoint.title)
            )

            TextStyler.applyText(
                surveyIntroductionTextView,
                displayEngine.localizer.localize(presenter.surveyPoint.introduction)
            )

            // The marker is shown only when the presenter says an answer is required. Its text is
            // set either way, using the default string when the presenter gives none.
            answerRequiredTextView.isVisible = presenter.requiresAnswer()
            answerRequiredTextView.text = RequiredLabels.requiredText(
                presenter.requiredText,
                getString(StringIds.defaultRequiredText)
            )

            // Header progress and footer visibility are read from the controller last, after the
            // rest of the page is set up.
            surveyHeaderView.bindHeaderProgress(displayEngine, presenter.surveyPoint)
            surveyFooterView.updateFooterVisibility(displayEngine)
        }
    }
}
