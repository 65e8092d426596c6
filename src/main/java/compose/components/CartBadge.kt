/*
 * Shows a count badge stacked above a cart icon inside a clickable column with an unbounded
 * ripple. The enabled flag only chooses colors: it sets the badge background and one tint shared
 * by the count text and the icon. The click handler stays attached whatever enabled is. The count
 * is rendered with toString, so zero or negative values appear as they are. The test tag is also
 * exposed as a resource id.
 */
package compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.theme.AppShapeTheme
import ui.theme.AppTheme
import ui.theme.ThemeDefaults
import compose.components.Drawables

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun CartBadge(count: Int, onClick: () -> Unit, enabled: Boolean, modifier: Modifier = Modifier) {
    // Chooses between two fixed ARGB literals by enabled state, and the result is drawn behind the
    // count with the theme's badge shape.
    val badgeBackgroundColor =
        if (enabled) {
            Color(0x26007FF3)
        } else {
            Color(0x40FFFFFF)
        }

    val fontSize = 11.sp
    // The line height is derived from the font size: 11 + 4 gives 15.sp.
    val textStyle =
        TextStyle(
            fontSize = fontSize,
            lineHeight = (fontSize.value + 4).sp,
            fontFamily = ThemeDefaults.getLightScheme(),
            fontWeight = FontWeight.Medium
        )

    // This single color tints both the count text and the cart icon, so the two always switch
    // together.
    val badgeTextColor =
        if (enabled) {
            AppTheme.badgeContentColor()
        } else {
            Color.White
        }

    // Because padding comes before clickable, the 8.dp ring lies outside the touch area. The null
    // interactionSource lets clickable create its own. The unbounded ripple has a radius of 40.dp
    // / 2 = 20.dp and can spread past the column's bounds.
    Column(
        modifier = modifier
            .padding(8.dp)
            .clickable(
                interactionSource = null,
                indication = ripple(bounded = false, radius = 40.dp / 2),
                onClick = onClick
            )
            // Exposes the test tag as a resource id for UI automation
            .semantics {
                testTagsAsResourceId = true
            }
            .testTag("iv_cart"),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Offsets move only the drawn badge, half a dp left and one dp up, without changing the
        // space the column reserves for it.
        Box(
            modifier = Modifier
                .offset(x = (-0.5).dp, y = (-1).dp)
                .background(badgeBackgroundColor, AppShapeTheme.localShapes().current.badgeShape()),
        ) {
            Text(
                text = count.toString(),
                modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
                color = badgeTextColor,
                textAlign = TextAlign.Center,
                style = textStyle
            )
        }
        // The content description is the count text, so screen readers announce the number rather
        // than a label for the icon.
        Icon(
            painterResource(Drawables.cartIcon),
            contentDescription = count.toString(),
            modifier = Modifier
                .padding(bottom = 4.dp)
                .offset(x = (-3).dp, y = (-2).dp),
            tint = badgeTextColor
        )
    }
}
