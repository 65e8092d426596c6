/*
 * Renders a reward banner made of a reward icon, a text column and, in detailed mode, an arrow
 * button. The showDetails flag controls three things at once: whether the title appears above the
 * message, the message's color and weight, and whether the arrow button that invokes onArrowClick
 * is composed at all.
 */
package app.cart.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ui.res.DrawableRes
import ui.theme.AppTheme
import ui.theme.ThemeDefaults

@Composable
public fun RewardBanner(
    title: String,
    message: String,
    showDetails: Boolean,
    onArrowClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val typography = ThemeDefaults.typographyLocal.current
    // Clipping comes before the background so the fill follows the small rounded shape. Padding
    // comes after fillMaxWidth so it insets the content, and there is no end padding, which leaves
    // the arrow button flush with the right edge.
    Row(
        modifier =
            modifier
                .clip(AppTheme.shapes.small)
                .background(AppTheme.bannerBackground)
                .fillMaxWidth()
                .padding(start = 8.dp, top = 8.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(DrawableRes.reward),
            contentDescription = message,
            modifier =
                Modifier
                    .padding(end = 10.dp),
            tint = AppTheme.textPrimary,
        )
        // Weight 1f hands the column all width not taken by the icon and the arrow button.
        Column(
            modifier =
                Modifier
                    .weight(1f),
        ) {
            if (showDetails) {
                Text(
                    text = title,
                    modifier =
                        Modifier
                            .padding(bottom = 4.dp),
                    color = AppTheme.textPrimary,
                    fontWeight = FontWeight.SemiBold,
                    style = typography.subhead,
                )
            }
            // Detailed mode draws the message in the extended highlight color at medium weight.
            // Compact mode uses the primary color at semibold weight, since the message is then
            // the only text.
            Text(
                text = message,
                color = if (showDetails) AppTheme.localExtendedColors.current.highlight else AppTheme.textPrimary,
                fontWeight = if (showDetails) FontWeight.Medium else FontWeight.SemiBold,
                style = typography.smallNormal,
            )
        }
        // The button is only composed here, so onArrowClick can never fire while showDetails is
        // false.
        if (showDetails) {
            IconButton(
                onClick = onArrowClick,
            ) {
                Image(
                    painter = painterResource(DrawableRes.arrowRight),
                    contentDescription = message,
                )
            }
        }
    }
}
