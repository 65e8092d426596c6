package feeditem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.feed.OrderStatus
import app.feed.StockRequest
import theme.AvatarPalette
import ui.theme.LocalAppColors
import ui.theme.LocalTypography

/**
 * Header row displayed on a stock request post.
 *
 * Layout:
 *   [Initial-letter avatar] [ 15dp ] [ vertical-stack(name, [status] • [time]) ]
 *
 * First line : Requestor name in the secondary text colour
 * Second line: Status label in the status colour + "•" + timestamp
 *
 * The avatar letter is drawn on a circle whose colour is derived from the request.
 *
 * Parameters:
 *   stockRequest — Domain model containing the status, requestor name, and timestamp.
 */
@Composable
fun PostInfoRow(
    stockRequest: StockRequest,
    modifier: Modifier = Modifier
) {
    val typography = LocalTypography.current
    val colors     = LocalAppColors.current

    // The when has no else branch, so a new OrderStatus value will not compile until it is given a
    // colour here.
    val statusColor = when (stockRequest.status) {
        OrderStatus.OPEN      -> colors.primary
        OrderStatus.CANCELLED -> colors.error
        OrderStatus.COMPLETED -> colors.success
    }

    Row(
        modifier              = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment     = Alignment.CenterVertically
    ) {
        // The colour is computed here, outside the draw lambda, so drawBehind only captures a
        // value and does no lookup while drawing.
        val circleColor = stockRequest.requestorContactCode.pickPaletteColor(AvatarPalette)

        ProvideTextStyle(typography.title2) {
            // take(1) on an empty name gives empty text, but the padded box and circle are still
            // drawn.
            Text(
                text     = stockRequest.requestorName.take(1),
                modifier = Modifier
                    .padding(16.dp)
                    .drawBehind {
                        // The radius is the whole smaller side of the padded box, not half of it,
                        // so the circle spreads past the box. For a 56×60 box the radius is 56,
                        // giving a 112 diameter around the centre.
                        drawCircle(
                            color = circleColor,
                            radius = size.minDimension
                        )
                    },
                color    = colors.primaryText
            )
        }

        // This spacer sits outside the avatar's 16dp padding, so the visible gap from the box edge
        // to the name is 15dp.
        Spacer(Modifier.width(15.dp))

        // ── Name + status metadata ────────────────────────────────────────
        Column(
            modifier = Modifier.weight(1f)
        ) {
            Row(
                modifier              = Modifier.fillMaxWidth(),
                verticalAlignment     = Alignment.CenterVertically
            ) {
                // Customer/requestor name
                ProvideTextStyle(typography.headline) {
                    Text(
                        text  = stockRequest.requestorName,
                        color = colors.secondaryText
                    )
                }
            }

            // This 2dp gap is the only spacing between the name line and the status line.
            Spacer(Modifier.height(2.dp))

            // Row 2: coloured status label + bullet + timestamp
            Row(
                modifier              = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start
            ) {
                // The bullet and timestamp override the font size with 13sp. Only the status label
                // keeps the callout size.
                ProvideTextStyle(typography.callout) {
                    // Status label in the status colour
                    Text(
                        text  = stockRequest.status.label,
                        color = statusColor
                    )
                    // Separator bullet
                    Text(
                        text     = "•",
                        modifier = Modifier.padding(horizontal = 8.dp),
                        color    = colors.hint,
                        fontSize = 13.sp
                    )
                    // Timestamp
                    Text(
                        text     = stockRequest.timestamp,
                        color    = colors.hint,
                        fontSize = 13.sp
                    )
                }
            }
        }
    }
}
