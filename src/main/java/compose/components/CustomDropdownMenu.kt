/*
 * Lays out a clickable dropdown menu row with an optional leading-icon slot and a text slot that
 * takes the remaining width, with a bounded ripple on press. The caller's modifier comes first,
 * then padding, then the click handling, then wrapContentSize. The interaction source is
 * remembered so press state survives recomposition.
 */
package compose.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun CustomDropdownMenuItem(
    text: @Composable () -> Unit,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    leadingIcon: (@Composable () -> Unit)? = null
) {
    // Remembering the source keeps the same instance across recompositions, so an in-progress
    // ripple is not lost.
    val interactionSource = remember { MutableInteractionSource() }
    
    // Padding is applied before clickable, so the 8.dp by 4.dp margin sits outside the pressable,
    // rippling area.
    val baseModifier = modifier
        .padding(horizontal = 8.dp, vertical = 4.dp)
        .clickable(
            interactionSource = interactionSource,
            indication = ripple(bounded = true),
            onClick = onClick
        )
        .wrapContentSize()

    Row(
        modifier = baseModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (leadingIcon != null) {
            // The 24.dp minimum width keeps text aligned across items whose icons are narrower.
            Box(modifier = Modifier.defaultMinSize(minWidth = 24.dp)) {
                leadingIcon()
            }
        }
        
        // weight(1f) gives the text all space left after the icon. The 12.dp start gap is added
        // only when an icon exists, so icon-less items start flush.
        Box(modifier = Modifier
            .weight(1f)
            .padding(start = if (leadingIcon != null) 12.dp else 0.dp, end = 0.dp)) {
            text()
        }
    }
}
