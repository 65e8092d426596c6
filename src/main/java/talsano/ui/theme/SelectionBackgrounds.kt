/*
 * Builds focus-aware backgrounds for answer rows and outlines. Each background is a
 * StateListDrawable that picks between two rounded GradientDrawables made by createStateObject.
 * The stroke width always comes from the borderWidth dimension. Both createOutlineBackground and
 * createTransparentBackground are also used by ButtonThemes for focus rings.
 */
package talsano.ui.theme

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable

import androidx.core.content.ContextCompat

import resources.ColorRes
import resources.DimenIds

import com.talsano.surveys.entities.colors.MicroColorControlOpacity
import com.talsano.surveys.entities.survey.theme.MicroColorScheme

internal object SelectionBackgrounds {

    /**
     * Both states share the same translucent answer fill and stroke width, so only the stroke
     * colour changes between them.
     */
    fun createAnswerBackground(
        context: Context, colorScheme: MicroColorScheme, isSelected: Boolean
    ): Drawable {
        val bg = ColorOpacity.withOpacity(colorScheme.answer, MicroColorControlOpacity.AnswerBackground.opacityValue)
        val radius = context.resources.getDimension(DimenIds.answerCornerRadius)
        // This is the drawable shown while focused, with a stroke in the focus border colour.
        val normal = createStateObject(
            radius = radius, backgroundColor = bg,
            strokeColor = getStrokeColor(context), strokeWidth = getStrokeWidth(context)
        )
        // This is the drawable shown when not focused. It has an answer-coloured border only if
        // isSelected is true; otherwise the stroke of the same width is transparent.
        val selected = createStateObject(
            radius = radius, backgroundColor = bg,
            strokeColor = if (isSelected) colorScheme.answer else Color.TRANSPARENT,
            strokeWidth = getStrokeWidth(context)
        )
        return createStateDrawable(normal, selected)
    }

    fun createOutlineBackground(context: Context, radius: Float = 0f): Drawable {
        val nonSelected = createStateObject(
            radius = radius,
            backgroundColor = Color.TRANSPARENT,
            strokeColor = getStrokeColor(context),
            strokeWidth = getStrokeWidth(context))
        // Only a stroke is visible, and only while focused. In every other state the drawable is
        // fully transparent.
        return createStateDrawable(nonSelected, createTransparentBackground())
    }

    /**
     * No stroke or radius is set, so this draws nothing visible at any size.
     */
    fun createTransparentBackground(): Drawable = GradientDrawable().apply {
        setColor(Color.TRANSPARENT)
    }

    private fun getStrokeWidth(context: Context): Int =
        context.resources.getDimensionPixelSize(DimenIds.borderWidth)

    private fun getStrokeColor(context: Context): Int =
        ContextCompat.getColor(context, ColorRes.focusBorder)

    /**
     * Whatever the parameter names suggest, the first drawable is chosen in the focused state and
     * the second in all other states.
     */
    private fun createStateDrawable(normal: Drawable, selected: Drawable): Drawable =
        StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_focused), normal)
            addState(intArrayOf(), selected)
        }

    private fun createStateObject(
        radius: Float, backgroundColor: Int, strokeColor: Int, strokeWidth: Int
    ): Drawable = GradientDrawable().apply {
        setColor(backgroundColor)
        setStroke(strokeWidth, strokeColor)
        cornerRadius = radius
    }
}
