/*
 * Reads dialog colours, shapes and title type from the current AppTheme and typography locals at
 * composition, so they follow theme changes; the width bounds are fixed values.
 */
package dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import ui.theme.AppTheme
import ui.theme.LocalAppTypography

/** Defaults of [TeldevikDialog]: colours from the provided scheme, theme shapes and type. */
object DialogDefaults {
    /**
     * Lower and upper bounds for a dialog's width, in dp.
     */
    val MinWidth = 280.dp
    val MaxWidth = 560.dp

    /**
     * It only reads theme locals, hence ReadOnlyComposable. The scheme is remapped: onPrimary
     * becomes secondary, and accent becomes tertiary.
     */
    @Composable @ReadOnlyComposable
    fun style(): DialogStyle = AppTheme.colors.let {
        DialogStyle(
            primary = it.primary,
            secondary = it.onPrimary,
            tertiary = it.accent,
            background = it.surface,
            text = it.textPrimary,
            border = it.border,
        )
    }

    @Composable @ReadOnlyComposable
    fun buttonShape(): Shape = AppTheme.shapes.radiusMedium

    @Composable @ReadOnlyComposable
    fun cardShape(): Shape = AppTheme.shapes.medium1

    /**
     * The button text uses the headline style, not a label style.
     */
    @Composable @ReadOnlyComposable
    fun buttonFont(): TextStyle = LocalAppTypography.current.headline
}
