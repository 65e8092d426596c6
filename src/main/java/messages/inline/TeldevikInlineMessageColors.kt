package messages.inline

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

/**
 * Each of container, border, text and icon has a base color plus a First and a Second variant.
 * These twelve constructor values are the whole state of the object.
 */
class TeldevikInlineMessageColors(
    private val containerColor: Color,
    private val containerColorFirst: Color,
    private val containerColorSecond: Color,
    private val borderColor: Color,
    private val borderColorFirst: Color,
    private val borderColorSecond: Color,
    private val textColor: Color,
    private val textColorFirst: Color,
    private val textColorSecond: Color,
    private val iconColor: Color,
    private val iconColorFirst: Color,
    private val iconColorSecond: Color,
) {
    /**
     * rememberUpdatedState keeps one State object across recompositions and only swaps its value.
     * A caller that reads it inside a remembered lambda therefore sees the newest color, not the
     * one captured first.
     */
    @Composable
    fun containerColor(isFirst: Boolean, isSecond: Boolean): State<Color> =
        rememberUpdatedState(
            when {
                // isFirst is tested first, so when both flags are true the First color is
                // returned. For example, (true, true) gives containerColorFirst, (false, true)
                // gives containerColorSecond, and (false, false) gives containerColor.
                isFirst -> containerColorFirst
                isSecond -> containerColorSecond
                else -> containerColor
            }
        )

    @Composable
    fun borderColor(isFirst: Boolean, isSecond: Boolean): State<Color> =
        rememberUpdatedState(
            when {
                isFirst -> borderColorFirst
                isSecond -> borderColorSecond
                else -> borderColor
            }
        )

    @Composable
    fun textColor(isFirst: Boolean, isSecond: Boolean): State<Color> =
        rememberUpdatedState(
            when {
                isFirst -> textColorFirst
                isSecond -> textColorSecond
                else -> textColor
            }
        )

    @Composable
    fun iconColor(isFirst: Boolean, isSecond: Boolean): State<Color> =
        rememberUpdatedState(
            when {
                isFirst -> iconColorFirst
                isSecond -> iconColorSecond
                else -> iconColor
            }
        )

    /**
     * Compares the base colors first and then the First and Second groups. It returns false at the
     * first mismatch, and a value of any other class is never equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TeldevikInlineMessageColors) return false
        if (containerColor != other.containerColor) return false
        if (borderColor != other.borderColor) return false
        if (textColor != other.textColor) return false
        if (iconColor != other.iconColor) return false

        if (containerColorFirst != other.containerColorFirst) return false
        if (borderColorFirst != other.borderColorFirst) return false
        if (textColorFirst != other.textColorFirst) return false
        if (iconColorFirst != other.iconColorFirst) return false

        if (containerColorSecond != other.containerColorSecond) return false
        if (borderColorSecond != other.borderColorSecond) return false
        if (textColorSecond != other.textColorSecond) return false
        if (iconColorSecond != other.iconColorSecond) return false
        return true
    }

    /**
     * Combines all twelve colors in a fixed order with multiplier 31, so equal objects always get
     * the same hash. The order here does not have to match the order used in equals.
     */
    override fun hashCode(): Int {
        var result = containerColor.hashCode()
        result = 31 * result + borderColor.hashCode()
        result = 31 * result + textColor.hashCode()
        result = 31 * result + iconColor.hashCode()
        result = 31 * result + containerColorFirst.hashCode()
        result = 31 * result + borderColorFirst.hashCode()
        result = 31 * result + textColorFirst.hashCode()
        result = 31 * result + iconColorFirst.hashCode()
        result = 31 * result + containerColorSecond.hashCode()
        result = 31 * result + borderColorSecond.hashCode()
        result = 31 * result + textColorSecond.hashCode()
        result = 31 * result + iconColorSecond.hashCode()
        return result
    }
}
