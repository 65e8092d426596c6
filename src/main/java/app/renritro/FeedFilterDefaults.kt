package app.renritro

import androidx.compose.runtime.Composable
import ui.theme.AppTheme

/** Default colours of [FeedTabChip]. */
object FeedFilterDefaults {

    /**
     * The selected chip in the primary colour with its contrasting label, the others (and a
     * disabled chip) on the surface variant with its label colour. The names are the slots of
     * [FeedFilterChipColors]; its containerColor and labelColor pick them per state as noted.
     */
    @Composable
    fun feedFilterChipColors(): FeedFilterChipColors = AppTheme.colors.let {
        FeedFilterChipColors(
            selectedDisabledContainer = it.surfaceVariant, // enabled, not selected
            selectedDisabledLabel = it.onSurfaceVariant, // enabled, not selected
            unselectedContainer = it.surfaceVariant, // disabled, not selected
            selectedContainer = it.primary, // enabled, selected
            unselectedEnabledContainer = it.surfaceVariant, // disabled, selected
            selectedLabel = it.onPrimary, // enabled, selected
            unselectedLabel = it.onSurfaceVariant, // disabled
        )
    }
}
