/*
 * Builds button backgrounds, text colours and focus rings from a survey colour scheme. Filled and
 * outlined backgrounds are each a rounded rectangle whose colour is chosen from a state list keyed
 * on enabled versus disabled. addFocusInset then stacks a focus-only ring on top of that
 * rectangle. The ring comes from SelectionBackgrounds, so focus styling shares its stroke width
 * and focus border colour with the answer backgrounds.
 */
package talsano.ui.theme

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable

import resources.DimenIds

import com.talsano.surveys.entities.colors.MicroColorControlOpacity
import com.talsano.surveys.entities.survey.theme.MicroColorScheme

internal object ButtonThemes {

    fun createFilledBackground(context: Context, colorScheme: MicroColorScheme): Drawable {
        // A ColorStateList uses the first spec that matches. The enabled spec comes first, and the
        // negated spec covers every disabled state.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_enabled),
            intArrayOf(-android.R.attr.state_enabled)
        )
        val colors = intArrayOf(
            colorScheme.button,
            ColorOpacity.withOpacity(
                colorScheme.button,
                MicroColorControlOpacity.ButtonDisabled.opacityValue
            )
        )

        val base = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = context.resources.getDimension(DimenIds.buttonCornerRadius)
            setColor(ColorStateList(states, colors))
        }

        return addFocusInset(
            base = base,
            context = context
        )
    }

    fun createOutlinedBackground(context: Context, colorScheme: MicroColorScheme): Drawable {
        val states = arrayOf(
            intArrayOf(android.R.attr.state_enabled),
            intArrayOf(-android.R.attr.state_enabled)
        )
        // The enabled stroke is the button colour forced to full opacity. The disabled stroke is
        // built from the answer colour, not the button colour.
        val colors = intArrayOf(
            ColorOpacity.withOpacity(colorScheme.button, 1f),
            ColorOpacity.withOpacity(colorScheme.answer, MicroColorControlOpacity.OutlinedButtonBorderDisabled.opacityValue)
        )

        val strokeW = context.resources.getDimensionPixelSize(DimenIds.borderWidth)
        val base = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = context.resources.getDimension(DimenIds.buttonCornerRadius)
            setStroke(strokeW, ColorStateList(states, colors))
        }

        return addFocusInset(
            base = base,
            context = context
        )
    }

    /**
     * Only the text colour is returned, with no drawable. Views apply it with their own
     * text-colour setter.
     */
    fun createTextColors(colorScheme: MicroColorScheme): ColorStateList {
        val states = arrayOf(
            intArrayOf(android.R.attr.state_enabled),
            intArrayOf(-android.R.attr.state_enabled)
        )
        // The disabled colour is derived from the opaque colour, so it ends up at exactly the
        // ButtonTextDisabled opacity, whatever alpha the scheme's button colour had.
        val enabled = ColorOpacity.opaque(colorScheme.button)
        val disabled = ColorOpacity.withOpacity(
            enabled,
            MicroColorControlOpacity.ButtonTextDisabled.opacityValue
        )
        val colors = intArrayOf(enabled, disabled)
        return ColorStateList(states, colors)
    }

    /**
     * This is a standalone ring sized by focusRingRadius. Unlike the button backgrounds, it is not
     * inset outward around any base.
     */
    fun createFocusRing(context: Context): Drawable {
        val radius = context.resources.getDimension(DimenIds.focusRingRadius)
        return createFocusStateDrawable(
            context = context,
            radius = radius
        )
    }

    /**
     * In the focused state this shows the outline background from SelectionBackgrounds, which
     * itself draws its stroke only while focused. In every other state it shows a transparent
     * shape.
     */
    private fun createFocusStateDrawable(context: Context, radius: Float): Drawable {
        val focused = SelectionBackgrounds.createOutlineBackground(context, radius)
        val nonFocused = SelectionBackgrounds.createTransparentBackground()
        return StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_focused), focused)
            // The empty state set matches any state, so it must be added last. Placed first, it
            // would hide the focused entry.
            addState(intArrayOf(), nonFocused)
        }
    }

    // Layers the focus ring over the base, extended beyond its bounds by a negative inset.
    private fun addFocusInset(
        base: Drawable,
        context: Context
    ): Drawable {
        // The ring uses the button's own corner radius so that it follows the button's rounded
        // shape.
        val radius = context.resources.getDimension(DimenIds.buttonCornerRadius)
        val inset = context.resources.getDimensionPixelSize(DimenIds.focusInset)
        val focusRing = createFocusStateDrawable(
            context = context,
            radius = radius
        )
        return LayerDrawable(arrayOf(base, focusRing)).apply {
            // Layer 1 is the focus ring. With an inset of 4 px, the ring on a 100×40 px button
            // spans 108×48 px, sticking out 4 px on every side.
            setLayerInset(1, -inset, -inset, -inset, -inset)
        }
    }
}
