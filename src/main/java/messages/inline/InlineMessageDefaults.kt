/*
 * Composable accessors that read the current AppTheme on every call, so the defaults follow any
 * theme change.
 */
package messages.inline

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import ui.theme.AppTheme

/**
 * Default shape and colours of the inline messages, taken from the app theme. The first colour
 * variant is the error look, the second the enabled look (see [IconInlineMessage]).
 */
object InlineMessageDefaults {
    @Composable
    fun shape(): Shape = AppTheme.shapes.radiusLarge

    @Composable
    fun colors(): TeldevikInlineMessageColors {
        val c = AppTheme.colors
        // The error and enabled containers use their accent colour at 0.08 alpha, a faint wash,
        // while the border and icon use it at full strength. The enabled text stays textPrimary,
        // not primary.
        return TeldevikInlineMessageColors(
            containerColor = c.surfaceVariant,
            containerColorFirst = c.error.copy(alpha = 0.08f),
            containerColorSecond = c.primary.copy(alpha = 0.08f),
            borderColor = c.border,
            borderColorFirst = c.error,
            borderColorSecond = c.primary,
            textColor = c.textPrimary,
            textColorFirst = c.error,
            textColorSecond = c.textPrimary,
            iconColor = c.icon,
            iconColorFirst = c.error,
            iconColorSecond = c.primary,
        )
    }
}
