/*
 * Holds Compose content lambdas as object properties, so each is created once and the same
 * instance is passed wherever it is used. The text lambdas read string resources, and the title
 * and button-label lambdas wrap them in ProvideTextStyle with the theme's title2 style. The
 * preview lambda builds a fixed sample state and passes it to showHelpfulScreen.
 */
package app.torrevan

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.feed.Offer2
import app.feed.OrderStatus
import app.feed.StockRequest
import app.strings.ErrorCodes
import ui.theme.ThemeDefaults

object MarkAsCompleteUiSingletons {
    /**
     * The colour is hard-coded to black rather than taken from the theme, and the text has no
     * style of its own, so it relies on appBarTitleLambda to supply one.
     */
    val textWithIconLambda = @Composable {
        val color = Color.Black
        Text(text = stringResource(ErrorCodes.screenTitle), color = color)
    }

    /**
     * The title2 style is read from the composition local each time this lambda composes, not when
     * the object is initialised, so a theme change is picked up.
     */
    val appBarTitleLambda = @Composable {
        ProvideTextStyle(
            value = ThemeDefaults.typographyLocal.current.title2,
            content = textWithIconLambda,
        )
    }

    /**
     * The content description comes from a string resource so accessibility services can announce
     * the close icon.
     */
    val iconLambda = @Composable {
        val color = Color.Black
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = stringResource(ErrorCodes.navigationIconDescription),
            tint = color,
        )
    }

    val textLambda = @Composable {
        Text(text = stringResource(ErrorCodes.markAsCompleteLabel))
    }

    /**
     * The RowScope receiver matches the content slot of Material3 buttons; the inner Row keeps the
     * icon and label start-aligned and vertically centred.
     */
    val buttonContentLambda: @Composable RowScope.() -> Unit = {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // The icon reuses the label's string as its content description, and its 10.dp end
            // padding is the only gap between icon and text.
            Icon(
                Icons.Filled.Check, stringResource(ErrorCodes.markAsCompleteLabel), modifier = Modifier.padding(
                    end = 10.dp
                )
            )
            ProvideTextStyle(
                value = ThemeDefaults.typographyLocal.current.title2,
                content = textLambda,
            )
        }
    }

    val secondaryTextLambda = @Composable {
        Text(text = stringResource(ErrorCodes.secondaryActionLabel))
    }

    /**
     * Same row layout as buttonContentLambda but without an icon, so only the styled secondary
     * label is shown.
     */
    val buttonLabelLambda: @Composable RowScope.() -> Unit = {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            ProvideTextStyle(
                value = ThemeDefaults.typographyLocal.current.title2,
                content = secondaryTextLambda,
            )
        }
    }

    /**
     * Every callback is an empty lambda, so clicks in the preview have no effect.
     */
    val previewLambda = @Composable {
        val offers = listOf(
            Offer2("PRO-00000025", "CPR-00000108", "Sam Carter", 1, 0, "MORPHETT VALE", "SA", "5162"),
            Offer2("PRO-00000026", "CPR-00000108", "Jo Baxter", 12, 1, "MORPHETT VALE", "SA", "5162")
        )
        val stockRequest = StockRequest("me", "", "bleh", "url","CPP2H", "Something", 1, "Morphett Vale", "SA", "5162", OrderStatus.OPEN, 1, true, false, "CPR-00000207",
            "CCTC-090292", null)
        showHelpfulScreen(
            state = MarkAsCompleteUiState(
                stockRequest = stockRequest, isLoading = false, showErrorUi = false, offers = offers
            ), onPrimaryClick = {},
            onOffersSelected = {},
            onSecondaryClick = {},
            onTertiaryClick = {},
        )
    }
}
