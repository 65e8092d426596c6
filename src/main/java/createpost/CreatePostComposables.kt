/*
 * Holds reusable composable lambdas for the create-post screen: plain labels, a close icon, and
 * two rows that each pair an icon with a label. Colors come from AppTheme.colorsLocal and text
 * styles from ThemeDefaults.typographyLocal, both read when the lambda is composed. Some lambdas
 * are meant to be wrapped by others. lambda2 gives lambda1 the title1 style. lambda7 and lambda9
 * give lambda6 and lambda8 the title2 style.
 */
package createpost

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import resources.R
import ui.theme.AppTheme
import ui.theme.ThemeDefaults
import w0.b_2
import y0.d_2

internal object CreatePostComposables {

    /**
     * The color is read from the composition local on each composition, so it follows the current
     * theme; the text style comes from whatever encloses it, such as lambda2.
     */
    val lambda1: @Composable() () -> Unit = {
        Text(
            text = stringResource(R.string.label_reflect_tab),
            color = AppTheme.colorsLocal.current.primaryContent
        )
    }

    /**
     * lambda1 sets no style, so its Text takes title1 from this ProvideTextStyle.
     */
    val lambda2: @Composable() () -> Unit = @Composable {
        ProvideTextStyle(
            value = ThemeDefaults.typographyLocal.current.title1,
            content = lambda1)
    }

    /**
     * Uses the same primaryContent tint as lambda1's text.
     */
    val lambda3: @Composable() () -> Unit = @Composable {
        Icon(
            // Vector icon taken from the material icon set
            imageVector = d_2.a(b_2.a_2.a),
            contentDescription = stringResource(R.string.label_close_joyshare),
            tint = AppTheme.colorsLocal.current.primaryContent)
    }

    /**
     * The style is passed directly, so this text does not depend on an enclosing ProvideTextStyle.
     */
    val lambda4: @Composable() () -> Unit = {
        Text(text = stringResource(R.string.label_create_post_body),
            style = ThemeDefaults.typographyLocal.current.body
        )
    }

    /**
     * Only the color is set; the text style is inherited from the caller.
     */
    val lambda5: @Composable() () -> Unit = {

        val themeColors = AppTheme.colorsLocal.current

        Text(
            text = stringResource(R.string.label_from),
            color = themeColors.secondaryContent
        )
    }

    /**
     * Sets no style of its own; lambda7 supplies title2 around it.
     */
    val lambda6: @Composable() () -> Unit = {

        val themeColors = AppTheme.colorsLocal.current

        Text(
            text = stringResource(R.string.label_profile),
            color = themeColors.secondaryContent
        )
    }

    /**
     * The RowScope receiver lets this fill a row-scoped content slot; its own nested Row centers
     * the icon and label vertically.
     */
    val lambda7: @Composable RowScope.() -> Unit = {

        val themeColors = AppTheme.colorsLocal.current

        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The null content description marks the icon as decorative; the adjacent label
            // carries the meaning.
            Icon(
                painter = painterResource(R.drawable.shared_profile_one_dp),
                contentDescription = null,
                tint = themeColors.secondaryContent,
                modifier = Modifier.padding(end = 10.dp)
            )

            ProvideTextStyle(
                value = ThemeDefaults.typographyLocal.current.title2,
                content = lambda6)

        }
    }

    val lambda8: @Composable() () -> Unit = {

        Text(
            text = stringResource(R.string.label_joyshare)
        )

    }

    /**
     * Like lambda7, but the icon has no tint and lambda8 sets no text color, so both take their
     * colors from the surrounding context.
     */
    val lambda9: @Composable RowScope.() -> Unit = {

        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {

            Icon(
                painter = painterResource(R.drawable.shared_joyshare_black_dp),
                contentDescription = null,
                modifier = Modifier.padding(end = 10.dp))

            ProvideTextStyle(
                value = ThemeDefaults.typographyLocal.current.title2,
                content = lambda8)
        }

    }
}
