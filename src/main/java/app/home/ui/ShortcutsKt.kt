/*
 * Draws a row of shortcut tiles. Shortcut renders one clickable tile with an icon above a centred
 * label, both looked up from resource IDs. ShortcutRow places two to four of these tiles side by
 * side at equal widths. The pay-account and share tiles appear only when their flags are set, and
 * a badge is laid over the row while the share tile is shown.
 */
package app.home.ui

import app.R
import ui.theme.AppTheme
import ui.theme.LocalColors
import ui.theme.ThemeDefaults
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Badge
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun Shortcut(
    iconId      : Int,
    labelId     : Int,
    onClick     : () -> Unit,
    modifier    : Modifier = Modifier
) {
    val textColor = AppTheme.shortcutText
    val bgColor   = AppTheme.shortcutBackground
    val shape     = LocalColors.shapesLocal.current.small

    // Modifier order matters: the background covers the whole tile, clickable comes before padding
    // so the padded edge also responds to taps, and the 8.dp padding only insets the content.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background( bgColor, shape)
            .clickable( onClick = onClick )
            .padding( 8.dp ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image (
            painter = painterResource( id = iconId),
            contentDescription = stringResource(labelId)
        )
        Text(
            modifier = Modifier.padding(top = 8.dp ),
            text     = stringResource(labelId),
            color    = textColor,
            style     = ThemeDefaults.typographyLocal.current.shortcutLabelStyle,
            textAlign = TextAlign.Center
        )
    }
}


@Composable
fun ShortcutRow(
    showPayAccount       : Boolean,
    showShare            : Boolean,
    onProductsClick      : () -> Unit,
    onPayAccountClick    : () -> Unit,
    onTrackOrderClick    : () -> Unit,
    onTeldevikShareClick   : () -> Unit,
    modifier             : Modifier = Modifier
) {
    // A fixed white, not taken from AppTheme like the tile colours are.
    val bgColor           = Color.White

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .height ( IntrinsicSize.Min )
                .background( bgColor ),
            horizontalArrangement = Arrangement.spacedBy( 5.dp ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Every tile has weight 1f, so the width left after the 5.dp gaps is split equally.
            // For example, with both flags false the two tiles each get half, and with both flags
            // true the four tiles each get a quarter.
            Shortcut(
                iconId = R.drawable.ic_products,
                labelId = R.string.products,
                onClick = onProductsClick,
                modifier = Modifier.weight(1f)
            )

            if ( showPayAccount ) {
                Shortcut(
                    iconId = R.drawable.ic_pay_account,
                    labelId = R.string.pay_account,
                    onClick = onPayAccountClick,
                    modifier = Modifier.weight(1f)
                )
            }

            Shortcut(
                iconId= R.drawable.ic_track_order,
                labelId = R.string.track_order,
                onClick = onTrackOrderClick,
                modifier = Modifier.weight(1f)
            )

            // When shown, share is always the last tile, which puts it under the TopEnd badge.
            if (showShare) {
                Shortcut(
                    iconId = R.drawable.ic_share,
                    labelId = R.string.share,
                    onClick = onTeldevikShareClick,
                    modifier = Modifier.weight(1f)
                )
            }
        }


        // Badge shown together with the share shortcut
        if (showShare) {
            // Drawn after the Row inside the Box, so it sits on top of the tiles at the box's
            // top-right corner.
            Badge(
                modifier = Modifier.align(Alignment.TopEnd),
                containerColor = AppTheme.dividerColor,
                contentColor = Color.White,
            ) {
                Text(text = stringResource(R.string.badge_new))
            }
        }
    }
}
