/*
 * Themes the window and root view for survey page fragments. In full-screen mode the status bar
 * takes the scheme's answer color and is transparent otherwise, and the root view is filled with
 * the answer color at SurveyBackgroundDim opacity. SurveyPageFragment calls this applyTheme before
 * its own setup.
 */
package talsano.survey.display

import android.graphics.Color
import android.view.View
import android.view.WindowManager
import androidx.annotation.LayoutRes
import com.talsano.surveys.entities.colors.MicroColorControlOpacity
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import survey.ui.DisplayConfiguration
import survey.ui.SurveyController
import survey.ui.SurveyFragment
import talsano.ui.theme.ColorOpacity

abstract class SurveyBaseFragment(@LayoutRes layoutRes: Int) : SurveyFragment(layoutRes) {

    private fun applyStatusBarColor(color: Int) {
        with(requireActivity().window) {
            // Without this flag the window does not draw the system bar background, and
            // statusBarColor would have no visible effect.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = color
        }
    }

    private fun applyDimBackground(backgroundColor: Int) {
        val dimColor = ColorOpacity.withOpacity(
            backgroundColor,
            MicroColorControlOpacity.SurveyBackgroundDim.opacityValue
        )
        // requireView throws when the fragment has no view yet, so this works only once the view
        // exists.
        requireView().setBackgroundColor(dimColor)
    }

    override fun applyTheme(
        root: View,
        displayEngine: SurveyController,
        displayConfiguration: DisplayConfiguration,
        colorScheme: MicroColorScheme
    ) {
        applyStatusBarColor(
            if (displayEngine.isFullScreen) colorScheme.answer else Color.TRANSPARENT
        )
        applyDimBackground(colorScheme.answer)
    }
}
