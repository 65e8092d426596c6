/*
 * Draws a clickable tab chip. It is a Surface filled with the container color from
 * FeedFilterChipColors and marked with the Tab role, and it centres its label in a row of at least
 * button size. The label color reaches the label through LocalContentColor, so Text or Icon
 * content inside picks it up without being passed a color.
 */
package app.renritro

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics

@Composable
fun FeedTabChip(
        selected: Boolean,
        onClick: () -> Unit,
        label: @Composable () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        shape: Shape = ButtonDefaults.shape,
        colors: FeedFilterChipColors = FeedFilterDefaults.feedFilterChipColors()) {
    // Reading .value here ties the fill to the current enabled and selected values on each
    // composition.
    val containerColor = colors.containerColor(enabled = enabled, selected = selected).value
    // Remembered so the same source survives recomposition. It is created locally, so callers
    // cannot observe press or hover state.
    val interactionSource = remember { MutableInteractionSource() }
    Surface(
        onClick = onClick,
        modifier = modifier.semantics { role = Role.Tab },
        enabled = enabled,
        shape = shape,
        color = containerColor,
        border = null,
        interactionSource = interactionSource
    ) {
        // Surface already provides a content color derived from its fill. This inner provider
        // overrides it with the chip's own label color.
        CompositionLocalProvider(
            LocalContentColor provides colors.labelColor(
                enabled = enabled,
                selected = selected,
            ).value
        ) {
            // defaultMinSize only sets a floor, so a wider or taller label still grows the chip
            // past the button minimums.
            Row(
                modifier = Modifier
                    .defaultMinSize(
                        minWidth = ButtonDefaults.MinWidth,
                        minHeight = ButtonDefaults.MinHeight,
                    ),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                label()
            }
        }
    }
}
