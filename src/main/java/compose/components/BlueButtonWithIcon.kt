/*
 * Draws a 44.dp-high Material 3 button whose content is an icon followed by a text label, packed
 * from the start of a row and centered vertically. The container color comes from the theme's
 * local color scheme and the shape from the theme's extra-small shape. When disabled, the
 * container switches to the theme's disabled background and the content turns white. The caller's
 * modifier is extended with the height, and the click handler and enabled flag are passed through
 * unchanged.
 */
package compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.theme.AppTheme
import ui.theme.ThemeAccessor
import ui.theme.ThemeDefaults

@Composable
fun BlueButtonWithIcon(
    text: String,
    iconId: Int,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // Only the disabled content color is overridden, so the enabled icon and label keep the
    // default content color from ButtonDefaults.buttonColors.
    Button(
        onClick = onClick,
        modifier = modifier.height(44.dp),
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(
            containerColor = AppTheme.localColorScheme().current.buttonBackground(),
            disabledContainerColor = AppTheme.disabledButtonBackground(),
            disabledContentColor = Color.White
        ),
        shape = AppTheme.shapes.extraSmall
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The null contentDescription makes the icon decorative, so accessibility services
            // read only the label text.
            Icon(
                painterResource(iconId),
                contentDescription = null,
                modifier = Modifier.size(20.dp)
            )
            // The 19.sp line height with centered alignment and Trim.Both removes the extra
            // leading above the first line and below the last. This keeps the 16.sp label centered
            // against the 20.dp icon, and the 10.dp start padding spaces the two apart.
            Text(
                text = text,
                style = TextStyle(
                    fontSize = 16.sp,
                    lineHeight = 19.sp,
                    fontFamily = ThemeDefaults.getLightScheme(),
                    fontWeight = FontWeight.Normal,
                    platformStyle = PlatformTextStyle(),
                    lineHeightStyle = LineHeightStyle(
                        alignment = LineHeightStyle.Alignment.Center,
                        trim = LineHeightStyle.Trim.Both
                    )
                ),
                modifier = Modifier.padding(start = 10.dp)
            )
        }
    }
}
