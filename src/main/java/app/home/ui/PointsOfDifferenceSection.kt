/*
 * Builds a home-screen section: a header row with text on both sides of a logo image, and below it
 * a horizontally scrolling row of fixed-size cards, one for each entry that
 * PointOfDifference.getAll() returns. Tapping a card hands its model object to onPointClick.
 * HeaderText and PointOfDifferenceItem are private helpers that keep the styling the same across
 * the header texts and across the cards.
 */
package app.home.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.theme.AppTheme
import ui.theme.ThemeDefaults
import ui.theme.LocalColors
import model.PointOfDifference
import drawables.DrawableRes
import strings.StringRes

/**
 * Section with a header (text, logo, text) above a horizontally scrollable
 * row of point-of-difference cards.
 */
@Composable
fun PointsOfDifferenceSection(modifier: Modifier = Modifier, onPointClick: (PointOfDifference) -> Unit = {},) {
    // The remembered scroll state keeps the card row's scroll position across recompositions. Only
    // the card row uses it.
    val scrollState = rememberScrollState()
    Column(
        modifier = modifier,
    ) {

        // ── Header text + Logo ──────────────────────────────────────
        Row(
            modifier = Modifier.padding(horizontal = 16.dp),
        ) {
            // The header reads as prefix text, then the logo, then suffix text, in this order.
            HeaderText(text = stringResource(StringRes.headerPrefix))

            // Only the logo's height is fixed at 19dp, so that it sits in line with the 18sp
            // header text.
            Image(
                painter = painterResource(DrawableRes.logo),
                contentDescription = "logo",
                modifier = Modifier.height(19.dp),
            )

            HeaderText(text = stringResource(StringRes.headerSuffix))
        }

        // ── Cards row (horizontally scrollable) ─────────────────────
        Row(
            modifier = Modifier
                .padding(top = 10.dp)
                .horizontalScroll(scrollState)
                .offset(x = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Cards appear in the order getAll() returns them. If the list is empty, the row holds
            // only the trailing spacer.
            PointOfDifference.getAll().forEach { cardData ->
                PointOfDifferenceItem(
                    text = stringResource(cardData.getTextRes()),
                    icon = cardData.getIconRes(),
                    modifier = Modifier.clickable {
                        // The clickable modifier comes first in the card's modifier chain, so the
                        // whole 106x92dp card, including its inner padding, is the tap target.
                        onPointClick(cardData)
                    }
                )
            }

            // Trailing space after the last card
            Spacer(modifier = Modifier.width(16.dp))
        }
    }
}

/**
 * Both header segments use bold 18sp text in the header color from AppTheme.
 */
@Composable
private fun HeaderText(text: String) {
    Text(
        text = text,
        style = TextStyle(
            fontFamily = ThemeDefaults.getLightScheme(),
            fontWeight = FontWeight.Bold,
            fontSize = 18.sp,
            color = AppTheme.getHeaderTextColor(),
        ),
    )
}

// ── Inner composable: single point-of-difference card ───────────────────
@Composable
private fun PointOfDifferenceItem(
    text: String,
    icon: Int,
    modifier: Modifier = Modifier,
) {
    // The background is applied before the inner padding, so it fills the full card. The 11dp
    // padding on each side leaves 84dp of width (106 - 22) for the icon and the label.
    Column(
        modifier = modifier
            .padding(0.dp)
            .width(106.dp)
            .height(92.dp)
            .background(
                color = AppTheme.getCardBackground(),
                shape = LocalColors.current.medium1,
            )
            .padding(horizontal = 11.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.spacedBy(9.dp, Alignment.Top),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The card's text doubles as the icon's content description, so accessibility services
        // read the label.
        Image(
            painter = painterResource(icon),
            contentDescription = text,
            modifier = Modifier.size(30.dp),
        )
        Text(
            text = text,
            color = AppTheme.getCardText(),
            fontSize = 12.sp,
            fontFamily = ThemeDefaults.getLightScheme(),
            textAlign = TextAlign.Center
        )
    }
}
