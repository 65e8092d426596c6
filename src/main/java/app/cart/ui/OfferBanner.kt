/*
 * Renders a price-offer banner row with a leading icon, then a column holding a title line with
 * prices and a styled description below it. A single comparison, currentPrice < originalPrice,
 * drives three choices together: which leading icon is drawn, whether the original-price span uses
 * the accent color, and whether a trailing info icon follows the prices. Both prices pass through
 * CurrencyFormat.formatMoney. The description, item name and item description are handed to
 * buildStyledText with two span styles built from the headline typography.
 */
package app.cart.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.math.CurrencyFormat
import cart.StringRes
import compose.utils.buildStyledText
import resources.DrawableRes
import ui.theme.AppTheme
import ui.theme.ThemeAccessor
import ui.theme.ThemeDefaults

@Composable
public fun OfferBanner(
    title: String,
    description: String,
    itemName: String,
    currentPrice: Double,
    originalPrice: Double,
    itemDescription: String,
    modifier: Modifier = Modifier,
) {
    // Typography is read from a composition local once and shared by every text below, so the
    // banner follows whatever theme provides that local.
    val typography = ThemeDefaults.typographyLocal.current
    // The caller's modifier is extended rather than replaced, so anything the caller sets comes
    // first in the chain, before the background, border and full-width sizing added here.
    Row(
        modifier =
            modifier
                .background(AppTheme.bannerBackground)
                .border(
                    width = 1.dp,
                    color = AppTheme.bannerBackground,
                    shape = ThemeAccessor.shapes.small,
                ).fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon depends on whether the current price is below the original one.
        Icon(
            painter =
                painterResource(
                    if (currentPrice < originalPrice) DrawableRes.offerSaving else DrawableRes.offer,
                ),
            contentDescription = title,
            modifier =
                Modifier
                    .padding(start = 13.75.dp, bottom = 8.dp),
            tint = AppTheme.textPrimary,
        )
        // Weight 1f gives the text column all width left after the leading icon, so long text
        // wraps inside the column instead of pushing the icon aside.
        Column(
            modifier =
                Modifier
                    .weight(1f)
                    .padding(start = 8.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
        ) {
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement =
                    Arrangement.Start,
                modifier =
                    Modifier
                        .padding(bottom = 4.dp),
            ) {
                // Weight 1f lets the title take the leftover width of this row, which keeps the
                // price text and the optional info icon pinned at its end.
                Text(
                    text = title,
                    modifier =
                        Modifier.weight(1f),
                    color = AppTheme.textPrimary,
                    fontWeight = FontWeight.SemiBold,
                    style = typography.caption1,
                )
                Text(
                    text =
                        buildAnnotatedString {
                            // The current price is always drawn in the primary text color; only
                            // the following span changes color.
                            withStyle(SpanStyle(color = AppTheme.textPrimary)) {
                                append(CurrencyFormat.formatMoney(currentPrice))
                            }
                            // With currentPrice 8.0 and originalPrice 10.0 this span uses the
                            // accent color; with 10.0 and 10.0, or a current price above the
                            // original, it stays in the primary color.
                            withStyle(
                                SpanStyle(
                                    color = if (currentPrice < originalPrice) AppTheme.accent else AppTheme.textPrimary,
                                ),
                            ) {
                                // The original price is formatted first and then substituted into
                                // the priceFrom string resource as its format argument.
                                append(stringResource(StringRes.priceFrom, CurrencyFormat.formatMoney(originalPrice)))
                            }
                        },
                    fontWeight = FontWeight.SemiBold,
                    style = typography.caption1,
                )
                // This condition is the exact complement of the saving check, so 10.0 against 10.0
                // shows the plain offer icon, primary-colored prices and this info icon together,
                // while a real discount never shows the info icon.
                if (currentPrice >= originalPrice) {
                    Icon(
                        painter = painterResource(DrawableRes.offerInfo),
                        contentDescription = title,
                        modifier =
                            Modifier.padding(start = 3.dp),
                        tint = AppTheme.textPrimary,
                    )
                }
            }
            // Both span styles come from the headline style in the secondary text color and differ
            // only in the light weight of the first; buildStyledText decides which parts of the
            // text get each style.
            Text(
                text =
                    buildStyledText(
                        description,
                        typography.headline.copy(color = AppTheme.textSecondary, fontWeight = FontWeight.Light).toSpanStyle(),
                        typography.headline.copy(color = AppTheme.textSecondary).toSpanStyle(),
                        itemName,
                        itemDescription,
                    ),
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}
