/*
 * Shared styling helpers for RecyclerView answer rows. Subclasses call them with a
 * MicroColorScheme: some once when the holder is built (outline, background colour, ripple, check
 * icon), and others on each bind to reflect the checked state (background tint, text style and
 * colour). The helpers keep no state of their own beyond the holder's itemView.
 */
package survey.answers2

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.TextView
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.widget.k_2
import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.entities.attributes.MicroTalsanoSelectionType
import com.talsano.surveys.entities.colors.MicroColorControlOpacity
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import survey.submission.StyleIds
import talsano.ui.theme.ColorOpacity
import talsano.ui.theme.SelectionDrawables

abstract class BaseAnswerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    protected fun applyOutline(view: View) {
        // The view's outline comes from its background, and clipping to it keeps the child content
        // inside the background's shape.
        view.outlineProvider = ViewOutlineProvider.BACKGROUND
        view.clipToOutline = true
    }

    protected fun tintBackground(view: View, isAnswerChecked: Boolean, colorScheme: MicroColorScheme) {
        // SRC_IN keeps the background's own shape and alpha and replaces its colour. A checked
        // answer shows the scheme's answer colour, while an unchecked one uses TRANSPARENT, which
        // hides the background entirely.
        val filter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            if (isAnswerChecked) colorScheme.answer else Color.TRANSPARENT,
            BlendModeCompat.SRC_IN
        )
        // The view must already have a background drawable, because the filter is set on it
        // directly.
        view.background.colorFilter = filter
    }

    protected fun createCheckDrawable(colorScheme: MicroColorScheme, isMultipleChoice: Boolean): Drawable =
        itemView.context.let {
            // Multiple-choice questions get a checkbox icon, and single-choice questions get a
            // radio icon. Both are built from the holder's own context.
            SelectionDrawables.createSelectionIcon(
                it,
                colorScheme,
                if (isMultipleChoice) {
                    MicroTalsanoSelectionType.Checkbox
                } else {
                    MicroTalsanoSelectionType.Radio
                }
            )
        }

    protected fun createRippleBackground(colorScheme: MicroColorScheme): RippleDrawable =
        SelectionDrawables.createPressedRipple(colorScheme)

    protected fun applyBackgroundColor(view: View, colorScheme: MicroColorScheme) {
        // The answer colour is used at the AnswerBackground opacity, so the colour matches the
        // text and check tint and only its strength differs.
        view.setBackgroundColor(
            ColorOpacity.withOpacity(
                colorScheme.answer,
                MicroColorControlOpacity.AnswerBackground.opacityValue
            )
        )
    }

    protected fun styleText(textView: TextView, isAnswerChecked: Boolean, colorScheme: MicroColorScheme) {
        textView.let {
            // The selected or plain text style id is chosen from the checked state.
            k_2.o(
                it,
                if (isAnswerChecked) {
                    StyleIds.selectedAnswerText
                } else {
                    StyleIds.answerText
                }
            )
            // The colour is set after the style call, so the text always ends up in the scheme's
            // answer colour in both states.
            it.setTextColor(colorScheme.answer)
        }
    }
}
