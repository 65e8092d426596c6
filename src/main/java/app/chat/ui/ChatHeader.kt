/*
 * Lays out a chat header row: a 40 dp image loaded asynchronously, a fixed gap, then a column of
 * three caption-styled lines. The lines show the item name, its description and a count. The
 * caller's modifier gets the vertical padding appended, so any padding it already carries stacks
 * with the 8 dp top and 10 dp bottom.
 */
package app.chat.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.o
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.s
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import ui.theme.AppTheme
import ui.theme.ThemeDefaults
import uc.DrawableRes
import uc.DrawableRes2

@Composable
fun ChatHeader(title: String?, itemName: String, itemDescription: String, count: Int, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.padding(top = 8.dp, bottom = 10.dp),
    ) {
        // The title string is passed as the image model, so the header shows whatever that string
        // resolves to. The same placeholder drawable covers both the loading and the failure
        // state.
        AsyncImage(
            model = title,
            contentDescription = itemName,
            modifier = Modifier.o(40.dp),
            placeholder = painterResource(DrawableRes.image_placeholder),
            error = painterResource(DrawableRes.image_placeholder),
        )
        Spacer(modifier = Modifier.s(15.dp))
        Column(
            horizontalAlignment = R0.c_2.a.k(),
        ) {
            // Setting the caption style once here applies it to all three texts below, which only
            // override color and alignment.
            ProvideTextStyle(ThemeDefaults.getTypographyLocal().current.caption) {
                Text(
                    text = itemName,
                    color = AppTheme.getColorsLocal().current.primaryText(),
                    textAlign = I1.j_2.b.f(),
                )
                // Limited to one line, so a long description is cut by the overflow setting
                // instead of making the header taller.
                Text(
                    text = itemDescription,
                    color = AppTheme.getColorsLocal().current.secondaryText(),
                    textAlign = I1.j_2.b.f(),
                    overflow = I1.t_2.a.b(),
                    maxLines = 1,
                )
                // The count is inserted as the single format argument of a string resource rather
                // than shown as a bare number.
                Text(
                    text = stringResource(DrawableRes2.count_with_brackets, count),
                    color = AppTheme.getColorsLocal().current.primaryText(),
                    textAlign = I1.j_2.b.f(),
                )
            }
        }
    }
}
