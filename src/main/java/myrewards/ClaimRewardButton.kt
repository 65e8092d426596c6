/*
 * Draws a clickable reward-claim button as a Material 3 Surface. It uses the primary theme colour,
 * the theme's medium radius shape and the default button content colour. It has no elevation or
 * border and is marked with the Button semantic role. Clicks go straight to onClick.
 */
package myrewards

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ui.theme.AppTheme
import ui.theme.LocalColors

@Composable
fun ClaimRewardButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Remembered, so the same source survives recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    // Setting the minimum interactive size to Unspecified stops the clickable Surface from growing
    // to the default minimum touch target. Its size then comes only from the modifier and the
    // content.
    CompositionLocalProvider(
        LocalMinimumInteractiveComponentSize provides Dp.Unspecified,
    ) {
        // The Button role is added to the caller's modifier, not replacing it, so the caller's own
        // modifiers still apply.
        Surface(
            onClick = onClick,
            modifier = modifier.semantics { role = Role.Button },
            enabled = true,
            shape = LocalColors.current.radiusMedium,
            color = AppTheme.primary(),
            contentColor = ButtonDefaults.buttonColors().contentColor,
            tonalElevation = 0.dp,
            shadowElevation = 0.dp,
            border = null,
            interactionSource = interactionSource,
            content = claimRewardContent()
        )
    }
}
