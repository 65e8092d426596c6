/*
 * Maps a chip's enabled and selected flags to a container color and a label color, each returned
 * as a Compose State that keeps its identity across recompositions while its value follows the
 * latest flags.
 */
package app.renritro

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

/**
 * The seven colors stay private and are reached only through the two functions below.
 */
class FeedFilterChipColors(
    private val enabledUnselectedContainer: Color,
    private val enabledUnselectedLabel: Color,
    private val disabledUnselectedContainer: Color,
    private val selectedContainer: Color,
    private val disabledSelectedContainer: Color,
    private val selectedLabel: Color,
    private val disabledLabel: Color,
) {

    @Composable
    fun containerColor(
        enabled: Boolean,
        selected: Boolean,
    ): State<Color> {
        // Each of the four states of enabled and selected has its own container color.
        val value = if (!enabled) {
            if (selected) disabledSelectedContainer else disabledUnselectedContainer
        } else {
            if (!selected) enabledUnselectedContainer else selectedContainer
        }
        // rememberUpdatedState hands back the same State object on every recomposition and only
        // swaps its value.
        return rememberUpdatedState(value)
    }

    @Composable
    fun labelColor(
        enabled: Boolean,
        selected: Boolean,
    ): State<Color> {
        // The label has three cases. Disabled wins over selection: enabled=false with
        // selected=true gives disabledLabel, and only enabled=true with selected=true gives
        // selectedLabel.
        val value = if (!enabled || !selected) {
            if (!enabled) disabledLabel else enabledUnselectedLabel
        } else {
            selectedLabel
        }
        return rememberUpdatedState(value)
    }
}
