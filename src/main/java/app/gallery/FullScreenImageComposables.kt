package app.gallery

import I1.t_2
import Y0.u0_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import resources.common.DrawableRes2
import resources.ids.GalleryStrings
import ui.theme.ThemeDefaults

/**
 * Composable lambdas for the full-screen image screen top bar.
 */
internal object FullScreenImageComposables {

    /**
     * Single-line caption that never wraps, using the toolbar style from the theme typography.
     */
    val captionLambda: @Composable (() -> Unit) = {
        val colors = u0_2.b.g()
        val typography = ThemeDefaults.typographyLocal.current

        Text(
            text = stringResource(GalleryStrings.fullScreenTitle),
            color = colors,
            style = typography.toolbarStyle,
            overflow = t_2.a.b(),
            softWrap = false,
            maxLines = 1,
        )
    }

    /**
     * Intentionally left empty, so the top bar shows no title content in the row.
     */
    val topBarTitleLambda: @Composable (RowScope.() -> Unit) = {
    }

    val backIconLambda: @Composable (() -> Unit) = {
        val colors = u0_2.b.g()

        Icon(
            imageVector = x0.a_2.a(w0.a_2.a),
            contentDescription = stringResource(DrawableRes2.navigationIconDescription),
            tint = colors,
        )
    }
}
