/*
 * Holds composable lambdas as properties of a single object, so every caller shares one lambda
 * instance instead of creating a new one on each composition. The lambdas supply the content for
 * share-related slots: an image, two theme-tinted icons with descriptions, a button row of icon
 * plus label, an icon for animated visibility, and animated content that renders feedFilterRow for
 * an integer state.
 */
package app.renritro

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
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
import resources.ErrorCodes
import resources.StringResources
import strings.DrawableRes2
import ui.theme.ThemeAccessor
import ui.theme.ThemeDefaults

object RenriTroSingletons {
    /**
     * A null contentDescription makes the image decorative, so accessibility services skip it.
     */
    val shareIconLambda: @Composable () -> Unit = {
        Image(
            painter = painterResource(StringResources.renriTroImage),
            contentDescription = null,
        )
    }

    /**
     * The tint is read from the theme inside the lambda, so it follows theme changes at each
     * composition.
     */
    val shareTextLambda: @Composable () -> Unit = {
        val tint = ThemeAccessor.colors.onSurface
        val icon = x0.a_2.a(w0.a_2.a)
        Icon(
            imageVector = icon,
            contentDescription = stringResource(DrawableRes2.shareTextDescription),
            tint = tint,
        )
    }

    val shareHintLambda: @Composable () -> Unit = {
        val tint = ThemeAccessor.colors.onSurface
        val icon = x0.c_2.a(w0.a_2.a)
        Icon(
            imageVector = icon,
            contentDescription = stringResource(DrawableRes2.shareHintDescription),
            tint = tint,
        )
    }

    /**
     * The RowScope receiver lets this lambda fill a button's content slot, and the inner Row keeps
     * icon and text vertically centred.
     */
    val shareButtonLambda: @Composable RowScope.() -> Unit = {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The 12dp end padding sets the gap between the icon and the label text.
            Icon(
                imageVector = y0.a_2.a(w0.b_2.a_2.a),
                contentDescription = null,
                modifier = Modifier.padding(end = 12.dp),
            )
            // title2 applies only to Text inside this block.
            ProvideTextStyle(value = ThemeDefaults.typographyLocal.current.title2) {
                Text(
                    text = stringResource(ErrorCodes.shareButtonLabel),
                    modifier = Modifier.align(Alignment.CenterVertically),
                )
            }
        }
    }

    /**
     * The AnimatedVisibilityScope receiver matches AnimatedVisibility's content slot, and the icon
     * has no description.
     */
    val shareVisibilityLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        Icon(
            imageVector = y0.g_2.a(w0.b_2.a_2.a),
            contentDescription = null,
        )
    }

    /**
     * AnimatedContent may compose this for both the outgoing and incoming states, so each
     * targetState gets its own disabled feedFilterRow with 21dp top padding.
     */
    val shareContentLambda: @Composable AnimatedContentScope.(Int) -> Unit = { targetState ->
        feedFilterRow(targetState, enabled = false, modifier = Modifier.padding(top = 21.dp))
    }
}
