/*
 * Handles what CTA buttons do and what they say. openButtonLink always submits the CTA answer,
 * then posts a view intent to the main thread after a delay, but only for link settings with a
 * non-blank link. getButtonLabel picks the button text by a fixed precedence.
 */
package app.survey3

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.talsano.surveys.entities.survey.questions.cta.ButtonCloseCtaSettings
import com.talsano.surveys.entities.survey.questions.cta.ButtonLinkCtaSettings
import com.talsano.surveys.entities.survey.questions.cta.ButtonNextCtaSettings
import com.talsano.surveys.entities.survey.questions.cta.CtaSettings
import com.talsano.surveys.entities.survey.questions.cta.SurveyCtaSurveyPoint
import survey.submission.ScannerDialog
import survey.submission.StringIds
import survey.ui.SurveyCallbacks

/**
 * Centralised logic for CTA buttons.
 */
object SurveyCtaActions {

    fun openButtonLink(
        context: Context,
        surveyCtaSurveyPoint: SurveyCtaSurveyPoint?,
        submitListener: SurveyCallbacks,
    ) {
        // Submission happens first, so the answer is sent even when settings are null, of another
        // CTA type, or carry a blank link.
        submitListener.submitCtaAnswer()
        val settings: CtaSettings? = surveyCtaSurveyPoint?.ctaSettings
        when (settings) {
            is ButtonLinkCtaSettings -> {
                val link = settings.link
                if (!link.isNullOrBlank()) {
                    startActivityDelayed(
                        context = context,
                        intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                    )
                }
            }

            else -> {
                // other CTA types open no external link
            }
        }
    }

    fun getButtonLabel(
        context: Context,
        surveyCtaSurveyPoint: SurveyCtaSurveyPoint?,
        label: String?
    ): String? {
        // The type-based default is resolved on every call, even when buttonText or label wins
        // below.
        val defaultLabel: String = when (surveyCtaSurveyPoint?.ctaSettings) {
            is ButtonNextCtaSettings -> {
                context.getString(StringIds.nextButtonLabel)
            }

            is ButtonCloseCtaSettings -> {
                context.getString(StringIds.closeButtonLabel)
            }

            else -> {
                context.getString(StringIds.defaultButtonLabel)
            }
        }

        val buttonText = surveyCtaSurveyPoint?.ctaSettings?.buttonText
        // Precedence is non-blank buttonText, then non-blank label, then the default. Example:
        // blank buttonText with label "Done" on close settings returns "Done"; with both blank it
        // returns the close label.
        return when {
            !buttonText.isNullOrBlank() -> buttonText
            !label.isNullOrBlank() -> label
            else -> defaultLabel
        }
    }

    private fun startActivityDelayed(
        context: Context,
        intent: Intent,
    ) {
        // The delay in milliseconds is the integer resource plus 100, so a resource value of 300
        // gives 400.
        val delayTime =
            context.resources.getInteger(ScannerDialog.delayResId) + 100
        Handler(Looper.getMainLooper()).postDelayed(
            { startActivityRunnable(context = context, intent = intent) },
            delayTime.toLong()
        )
    }

    private fun startActivityRunnable(
        context: Context,
        intent: Intent,
    ) {
        try {
            // Any exception is swallowed, such as ActivityNotFoundException when no app handles
            // the URI, so a failed launch is silent.
            context.startActivity(intent)
        } catch (e: Exception) {
            // ignore
        }
    }
}
