/*
 * Shows a location string after a filled pin icon, in a row that fills the available width, with
 * both vertically centered and 10 dp between them.
 */
package feeditem

import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.theme.LocalAppColors
import ui.theme.LocalAppTypography

@Composable
fun LocationRow(
    location:String,
    modifier:Modifier=Modifier
){
    // fillMaxWidth is chained after the caller's modifier, so the row fills the width even when
    // the caller passes no width of its own.
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The content description is null because the text beside the icon already states the
        // location.
        Icon(
            Icons.Filled.LocationOn,
            contentDescription = null,
            tint = LocalAppColors.current.iconTint,
        )
        Spacer(modifier = Modifier.width(10.dp))
        // No color is passed, so the text takes its color from the footnote style or from the
        // surrounding content color.
        Text(
            text = location,
            style = LocalAppTypography.current.footnote,
        )
    }
}
