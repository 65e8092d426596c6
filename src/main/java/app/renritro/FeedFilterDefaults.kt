/*
 * Builds the feed tab chip colours from the app theme.
 */
package app.renritro

import androidx.compose.runtime.Composable
import ui.theme.AppTheme

/** Default colours of [FeedTabChip]. */
object FeedFilterDefaults {

    /**
     * The selected chip in the primary colour with its contrasting label, the others (and a
     * disabled chip) on the surface variant with its label colour.
     */
    @Composable
    fun feedFilterChipColors(): FeedFilterChipColors = AppTheme.colors.let {
        // Every disabled state uses the surface variant, so a disabled selected chip looks like an
        // unselected one. Only an enabled, selected chip uses the primary colour.
        FeedFilterChipColors(
            enabledUnselectedContainer = it.surfaceVariant, // enabled, not selected
            enabledUnselectedLabel = it.onSurfaceVariant, // enabled, not selected
            disabledUnselectedContainer = it.surfaceVariant, // disabled, not selected
            selectedContainer = it.primary, // enabled, selected
            disabledSelectedContainer = it.surfaceVariant, // disabled, selected
            selectedLabel = it.onPrimary, // enabled, selected
            disabledLabel = it.onSurfaceVariant, // disabled
        )
    }
}
