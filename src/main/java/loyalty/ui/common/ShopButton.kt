/*
 * Builds a theme-styled button whose label is a shop-category string formatted with the given
 * name. The click goes straight to the caller's onClick, and this function handles nothing else.
 */
package loyalty.ui.common

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import ui.theme.AppTheme
import ui.theme.ThemeAccessor
import ui.theme.ThemeDefaults

@Composable
fun ShopButton(
    categoryName: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Only containerColor is overridden, so the other button colors keep their ButtonDefaults
    // values. The label sets its own white text color.
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = AppTheme.shapes.extraSmall,
        colors = ButtonDefaults.buttonColors(containerColor = AppTheme.buttonContainer())
    ) {
        // categoryName is passed as the format argument of the shop_category_button string, so that
        // resource needs a matching placeholder to show the name.
        Text(
            text = stringResource(loyalty.R.string.shop_category_button, categoryName),
            modifier = Modifier.align(Alignment.CenterVertically),
            color = Color.White,
            textAlign = TextAlign.Center,
            style = ThemeDefaults.typographyLocal.current.subhead
        )
    }
}
