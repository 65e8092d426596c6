/*
 * Renders a compact "new" badge as a white, bold 10 sp caption on the theme's badge color with 3
 * dp rounded corners. Only the outer modifier can be changed by callers.
 */
package loyalty.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource
import ui.theme.AppTheme

@Composable
fun NewBadge(modifier: Modifier = Modifier) {
    // The shape is passed to background instead of clip, so only the fill is rounded. Padding
    // comes after background so the 5 by 3 dp inset stays inside the pill.
    Row(
        modifier = modifier
            .background(AppTheme.badgeBackground(), RoundedCornerShape(3.dp))
            .padding(horizontal = 5.dp, vertical = 3.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(CoreStrings.newBadgeText),
            color = Color.White,
            fontSize = 10.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 12.sp
        )
    }
}
