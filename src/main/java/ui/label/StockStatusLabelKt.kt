/*
 * Draws a bordered status chip for a stock item. One icon, color and text set is chosen from the
 * status string and the number of existing offers. The set is then shown in a row with a thin,
 * slightly rounded border. The chosen color tints both the border and the label text, and the text
 * resource also serves as the icon's content description.
 */
package ui.label

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.res.DrawableRes
import ui.res.DrawableRes2
import ui.theme.AppTheme
import ui.theme.ThemeDefaults

@Composable
fun StockStatusLabel(
    itemStatus : String, existingOffersCount : Int,
    modifier : Modifier = Modifier
) {

    // Icon, color and text for the label, picked from the status and the offer count
    val (iconRes, colors, textRes) = when {
        // The status check comes first and ignores case, so any status starting with "p" or "P"
        // wins even when offers exist. For example, status "p01" with 3 offers still gets the P
        // set.
        itemStatus.startsWith("P", true) -> Triple(

            DrawableRes.statusPIcon,
            AppTheme.getStatusPColor(),
            DrawableRes2.statusPText
        )

        // Reached only for statuses that don't start with P. A count of 0 or a negative count
        // falls through to the default set.
        existingOffersCount > 0 -> Triple(
            DrawableRes.offersIcon,
            AppTheme.getOffersColor(),
            DrawableRes2.offersText
        )

        else -> Triple(
            DrawableRes.defaultStatusIcon,
            AppTheme.getDefaultStatusColor(),
            DrawableRes2.defaultStatusText
        )
    }

    // The border is applied before the padding, so the 8.dp start padding sits inside the border
    // line.
    Row(
        modifier = modifier.border(
            border = BorderStroke(1.dp, colors),
            shape = RoundedCornerShape(2.dp)
        ).padding(start = 8.dp),

        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        Image(
            painter = painterResource(iconRes),
            contentDescription = stringResource(textRes)

        )
        // The text carries its own end and vertical padding, which sets the chip's height and
        // right inset, since the row pads only the start.
        Text(

            text = stringResource(textRes),
            modifier = Modifier.padding(
                start = 5.dp, end = 8.dp, top = 4.dp, bottom = 4.dp,
            ),
            color = colors,
            style = TextStyle(

                fontSize = 11.2.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = ThemeDefaults.getLightScheme(),
                lineHeight = 15.3.sp,


            )
        )
    }
}
