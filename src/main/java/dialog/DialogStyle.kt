/*
 * Holds six colours for a dialog and exposes them through the role getters that its card and
 * buttons read. It offers a copy that ignores unspecified colours, plus value-based equality and
 * hashing over all six colours.
 */
package dialog

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse

class DialogStyle(
    val primary: Color,
    val secondary: Color,
    val tertiary: Color,
    val background: Color,
    val text: Color,
    val border: Color,
) {
    // Roles the dialog reads: the card takes the background, the confirm button the primary
    // colour with secondary text, the dismiss button is outlined in the border colour.
    val cardColor: Color get() = background
    val positiveButtonContainerColor: Color get() = primary
    val positiveButtonContentColor: Color get() = secondary
    /**
     * The dismiss button shares the card's background, so only its text and border colours set it
     * apart.
     */
    val negativeButtonContainerColor: Color get() = background
    val negativeButtonContentColor: Color get() = text
    val negativeButtonBorderColor: Color get() = border

    // Unspecified colors fall back to this style's values.
    fun copy(
        primary: Color = this.primary,
        secondary: Color = this.secondary,
        tertiary: Color = this.tertiary,
        background: Color = this.background,
        text: Color = this.text,
        border: Color = this.border,
    ): DialogStyle = DialogStyle(
        primary.takeOrElse { this.primary },
        secondary.takeOrElse { this.secondary },
        tertiary.takeOrElse { this.tertiary },
        background.takeOrElse { this.background },
        text.takeOrElse { this.text },
        border.takeOrElse { this.border },
    )

    /**
     * Two distinct instances built from the same six colours compare equal. The role getters need
     * no check because they only read these fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is DialogStyle) return false
        if (primary != other.primary) return false
        if (secondary != other.secondary) return false
        if (tertiary != other.tertiary) return false
        if (background != other.background) return false
        if (text != other.text) return false
        if (border != other.border) return false
        return true
    }

    /**
     * The hash folds the six colour hashes with multiplier 31, in the same order that equals
     * compares them, so equal styles hash alike as map or set keys.
     */
    override fun hashCode(): Int {
        var result = primary.hashCode()
        result = 31 * result + secondary.hashCode()
        result = 31 * result + tertiary.hashCode()
        result = 31 * result + background.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + border.hashCode()
        return result
    }
}
