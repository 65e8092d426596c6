/*
 * Draws a small rounded label with a clock icon followed by the given text, both tinted with the
 * theme's label content color. The caller supplies the text style, and the theme supplies the
 * shape and colors.
 */
package loyalty.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccessTime
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ui.theme.AppTheme
import ui.theme.LocalColors

@Composable
fun LabelWithClockIcon(
    text: String,
    textStyle: TextStyle,
    modifier: Modifier = Modifier
) {
    // The shape comes from LocalColors.current, so it follows whatever that composition local
    // provides at the call site.
    val shape = LocalColors.current.extraSmall

    // Modifier order matters here: clip comes before background so the fill stays inside the
    // shape, and padding comes after background so the 4 dp inset sits inside the colored area.
    Row(
        modifier = modifier
            .clip(shape)
            .background(AppTheme.labelBackground())
            .padding(horizontal = 4.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = Icons.Filled.AccessTime,
            contentDescription = text,
            modifier = Modifier.size(16.dp),
            tint = AppTheme.labelContent()
        )
        Text(
            text = text,
            modifier = Modifier.padding(5.dp),
            color = AppTheme.labelContent(),
            textAlign = TextAlign.Center,
            style = textStyle
        )
    }
}
