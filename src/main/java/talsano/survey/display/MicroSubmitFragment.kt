/*
 * Shows the submit and back buttons for the micro survey style. It reads a ShowConfig from its
 * arguments, builds both button labels from the config's messages and survey point, and sends
 * clicks to the shared listener. Create it through Factory.newInstance, because config throws when
 * the argument is absent. bindViews must run before setupViews, onValidationState or applyColors,
 * since all three use the lateinit submitView.
 */
package talsano.survey.display

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.survey3.SurveyCtaActions
import com.talsano.surveys.entities.models.QuestionValidationState
import com.talsano.surveys.entities.survey.questions.cta.SurveyCtaSurveyPoint
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.presentation.base.views.MicroSubmitView
import com.talsano.surveys.presentation.base.views.a_2
import com.talsano.surveys.presentation.base.views.b_2
import submit.SubmitButtonState
import survey.submission.LayoutIds
import survey.submission.ViewIds2
import survey.ui.SubmitFragment

class MicroSubmitFragment : SubmitFragment<MicroColorScheme>() {

    private lateinit var submitView: MicroSubmitView

    /**
     * Resolved once, on first access. On API 33 and later the typed getParcelable is used; older
     * versions use the deprecated overload with a safe cast, so a value of the wrong type becomes
     * null and ends in the exception below.
     */
    private val config by lazy {
        requireArguments().let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(EXTRA_CONFIG, ShowConfig::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(EXTRA_CONFIG) as? ShowConfig
            }
        } ?: throw IllegalStateException("Missing configuration")
    }

    /**
     * Back-button visibility comes from config.showBackButton, and the submit label depends on
     * whether the survey point is a CTA point.
     */
    override fun setupViews() {
        val texts = SurveyButtonTexts(config.surveyMessages)

        submitView.f(
            SubmitButtonState(
                config.showBackButton,
                texts.getBackButtonText(requireContext()),
                texts.getSubmitButtonText(requireContext(), config.surveyPoint)
            )
        )

        bindSubmitListeners()
    }

    private fun bindSubmitListeners() {
        // A back click is reported to the listener as a skip.
        submitView.setOnBackClick { listener.onSkip() }

        submitView.setOnSubmitClick {
            // CTA points open their button link through SurveyCtaActions, which is also given the
            // listener; every other point type submits the answer directly.
            when (val point = config.surveyPoint) {
                is SurveyCtaSurveyPoint ->
                    SurveyCtaActions.openButtonLink(requireContext(), point, listener)
                else -> listener.submitAnswer()
            }
        }
    }

    override fun bindViews(root: View) {
        submitView = root.findViewById(ViewIds2.submitView)
    }

    /**
     * Each validation change pushes a new state to the view, built from the config and the
     * incoming validation state.
     */
    override fun onValidationState(state: QuestionValidationState) {
        submitView.setState(
            a_2.a(b_2.a, config, state)
        )
    }

    override fun applyColors(colorScheme: MicroColorScheme) {
        submitView.e(colorScheme)
    }

    /**
     * With attachToRoot false the container adds the view itself; passing true would return the
     * container rather than the inflated layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {
        return inflater.inflate(LayoutIds.microSubmitLayout, container, false)
    }

    companion object {
        /**
         * Factory and the config reader share this key, so changing one without the other makes
         * config throw.
         */
        private const val EXTRA_CONFIG = "config"
    }

    object Factory {
        @JvmStatic
        fun newInstance(config: ShowConfig): MicroSubmitFragment {
            // Putting the config in the arguments Bundle, with a no-arg constructor, lets the
            // system recreate the fragment with the same config.
            return MicroSubmitFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(EXTRA_CONFIG, config)
                }
            }
        }
    }
}
