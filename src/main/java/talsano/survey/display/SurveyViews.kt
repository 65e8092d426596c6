/*
 * Helpers used by SurveyPageFragment: they size the survey card for compact or full-screen display
 * and update the header and footer from SurveyController state.
 */
package talsano.survey.display

import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import com.talsano.surveys.entities.survey.questions.SurveyPoint
import com.talsano.surveys.presentation.base.views.MicroSurveyFooter
import com.talsano.surveys.presentation.base.views.MicroSurveyHeader
import survey.submission.DimenIds
import survey.ui.SurveyController

internal fun CardView.applyCompactLayout(compact: Boolean) {
    // The cast assumes the card's parent gives it margin-capable params; any other type throws
    // ClassCastException. Example: compact gives WRAP_CONTENT and a top margin from
    // compactMarginTop cut by toInt, so 24.7f becomes 24; full screen gives MATCH_PARENT and zero
    // margins.
    layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
        height = if (compact) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
        val topMargin = if (compact) {
            resources.getDimension(DimenIds.compactMarginTop).toInt()
        } else 0
        setMargins(0, topMargin, 0, 0)
    }
}

internal fun MicroSurveyFooter.updateFooterVisibility(displayEngine: SurveyController) {
    // GONE removes the footer from layout entirely instead of leaving empty space.
    visibility = if (displayEngine.isFooterHidden) View.GONE else View.VISIBLE
}

internal fun MicroSurveyHeader.bindHeaderProgress(
    displayEngine: SurveyController,
    point: SurveyPoint
) {
    // The survey may be null, which makes theme null too. The progress bar flag is true only when
    // showProgressBar is exactly true, so a null value counts as false.
    val surveyData = displayEngine.survey
    val theme = surveyData?.theme?.settings

    c(theme, displayEngine.displayMode)

    b(
        displayEngine.getProgress(point),
        surveyData?.settings?.showProgressBar == true
    )
}
