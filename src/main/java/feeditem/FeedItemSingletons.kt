/*
 * Holds three composable lambdas as object properties, so each is created once and the same
 * instance is reused wherever it is passed: a header text, the content of a button with an icon
 * and a label, and a standalone icon. The button content reads its colors and typography from
 * composition locals, so it takes the theme in effect where it is called, not where it was
 * defined.
 */
package feeditem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ui.theme.AppFontFamily
import ui.theme.LocalAppColors
import ui.theme.LocalAppTypography
import je.ErrorCodes
import je.StringResources
import uc.DrawableRes

object FeedItemSingletons {
    val textLambda: @Composable () -> Unit = {
        Text(
            stringResource(ErrorCodes.feedItemHeader),
            fontFamily = AppFontFamily
        )
    }
    /**
     * The RowScope receiver means this can only run inside a Row's content, such as a button's
     * content slot, where it then nests its own left-aligned Row.
     */
    val buttonLambda: @Composable RowScope.() -> Unit = {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The content description is null so accessibility services skip the icon, and the
            // label next to it carries the meaning, with 12 dp between them.
            Icon(
                painter = painterResource(StringResources.buttonIcon),
                modifier = Modifier
                    .padding(end = 12.dp),
                contentDescription = null,
                tint = LocalAppColors.current.iconTint
            )
            // The button text style applies to the Text inside, but the explicit color passed to
            // Text takes precedence over any color in that style.
            ProvideTextStyle(LocalAppTypography.current.button) {
                // This align call uses the RowScope of the inner Row, not the outer receiver.
                Text(
                    text = stringResource(ErrorCodes.buttonLabel),
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = LocalAppColors.current.buttonText,
                )
            }
        }
    }
    val iconLambda: @Composable () -> Unit = {
        Icon(
            z0.a_2.a(w0.b_2.b_3.a),
            contentDescription = stringResource(DrawableRes.iconDescription)
        )
    }
}
