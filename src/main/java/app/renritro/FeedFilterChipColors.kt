package app.renritro

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

class FeedFilterChipColors(
    private val selectedDisabledContainer: Color,
    private val selectedDisabledLabel: Color,
    private val unselectedContainer: Color,
    private val selectedContainer: Color,
    private val unselectedEnabledContainer: Color,
    private val selectedLabel: Color,
    private val unselectedLabel: Color,
) {

    @Composable
    fun containerColor(
        enabled: Boolean,
        selected: Boolean,
    ): State<Color> {
        // When disabled, the container uses the two unselected fields, and when enabled it uses
        // the selected ones. The mapping goes by the code, not the field names.
        val value = if (!enabled) {
            if (selected) unselectedEnabledContainer else unselectedContainer
        } else {
            if (!selected) selectedDisabledContainer else selectedContainer
        }
        // rememberUpdatedState hands back a State whose value follows the latest computed color on
        // each recomposition.
        return rememberUpdatedState(value)
    }

    @Composable
    fun labelColor(
        enabled: Boolean,
        selected: Boolean,
    ): State<Color> {
        // selectedLabel applies only when the chip is both enabled and selected; the other three
        // combinations fall back to the two remaining colors.
        val value = if (!enabled || !selected) {
            if (!enabled) unselectedLabel else selectedDisabledLabel
        } else {
            selectedLabel
        }
        return rememberUpdatedState(value)
    }
}
