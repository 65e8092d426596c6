/*
 * Supplies the pieces of the full-screen image screen's top bar as composable lambdas: a white
 * title read from a string resource, an empty row-scoped title slot and a white back-arrow icon.
 * The lambdas hold no state, so they can be passed wherever a bar slot expects one.
 */
package app.gallery

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.elteren.teldevik.R
import ui.theme.ThemeDefaults

/**
 * Composable lambdas for the full-screen image screen top bar.
 */
internal object FullScreenImageComposables {

    val captionLambda: @Composable (() -> Unit) = {
        val colors = Color.White
        val typography = ThemeDefaults.typographyLocal.current

        Text(
            text = stringResource(R.string.full_screen_image_title),
            color = colors,
            style = typography.toolbarStyle,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
        )
    }

    /**
     * Draws nothing; the title text is only in captionLambda.
     */
    val topBarTitleLambda: @Composable (RowScope.() -> Unit) = {
    }

    val backIconLambda: @Composable (() -> Unit) = {
        val colors = Color.White

        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(R.string.navigate_back),
            tint = colors,
        )
    }
}
