/*
 * Builds the background for one answer card from a survey colour scheme. It loads a shape
 * resource, fills it with a translucent answer colour, and draws a border in the full answer
 * colour only when the card is selected.
 */
package talsano.ui.theme

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

import androidx.core.content.ContextCompat

import resources.DimenIds
import resources.DrawableRes

import com.talsano.surveys.entities.colors.MicroColorControlOpacity
import com.talsano.surveys.entities.survey.theme.MicroColorScheme

internal object AnswerDrawables {

    fun createAnswerCard(
        context: Context,
        colorScheme: MicroColorScheme,
        isSelected: Boolean
    ): Drawable? {
        val baseDrawable = ContextCompat.getDrawable(context, DrawableRes.answerBackground) ?: return null
        // The drawable is mutated before it is changed so that the colour and stroke apply to this
        // copy only, not to every other drawable loaded from the same resource.
        val mutableDrawable = baseDrawable.mutate()
        val gradientDrawable = mutableDrawable as GradientDrawable

        gradientDrawable.apply {
            val backgroundColor = ColorOpacity.withOpacity(
                colorScheme.answer,
                MicroColorControlOpacity.AnswerBackground.opacityValue
            )
            setColor(backgroundColor)

            // An unselected card gets no stroke call at all, so it has no border.
            if (isSelected) {
                val strokeWidth = context.resources.getDimensionPixelSize(DimenIds.selectedBorderWidth)
                setStroke(strokeWidth, colorScheme.answer)
            }
        }
        return gradientDrawable
    }
}
