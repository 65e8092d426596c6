/*
 * Supplies answer-coloured drawables for selection controls. createSelectionIcon tints the icon
 * resource tied to a selection type, and createPressedRipple builds an oval ripple. Both take
 * their colour from the scheme's answer colour.
 */
package talsano.ui.theme

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

import com.talsano.surveys.entities.attributes.MicroTalsanoSelectionType
import com.talsano.surveys.entities.colors.MicroColorControlOpacity
import com.talsano.surveys.entities.survey.theme.MicroColorScheme

internal object SelectionDrawables {

    fun createSelectionIcon(
        context: Context, colorScheme: MicroColorScheme, selectionType: MicroTalsanoSelectionType
    ): Drawable? {
        // Returns null when the selection type's drawable resource yields no drawable.
        val drawable = ContextCompat.getDrawable(context, selectionType.drawableRes)?.apply {
            // SRC_ATOP paints the answer colour only where the icon already has pixels, keeping
            // the icon's shape and alpha.
            colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(colorScheme.answer, BlendModeCompat.SRC_ATOP)
        }
        return drawable
    }

    fun createPressedRipple(colorScheme: MicroColorScheme): RippleDrawable {
        val rippleColor = ColorOpacity.withOpacity(
            colorScheme.answer,
            MicroColorControlOpacity.Pressed.opacityValue
        )
            val maskShape = createTintedOval(rippleColor)
            val colorStateList = ColorStateList.valueOf(rippleColor)

            // With no content layer, the ripple draws nothing at rest. The oval mask limits the
            // pressed ripple to an oval within the bounds.
            return RippleDrawable(colorStateList, null, maskShape)
    }

    private fun createTintedOval(@ColorInt tint: Int): Drawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(tint, BlendModeCompat.SRC_ATOP)
        }
    }
}
