/*
 * Renders one selectable shipping option as a bordered card, with name and description on the left
 * and a radio button above the price on the right. The card and the radio button both call the
 * same onClick, so the caller owns the selection and passes it back in through isSelected. A price
 * of exactly zero is shown as the upper-cased "free" string resource, any other price as formatted
 * money, and a trailing asterisk marks a required option.
 */
package app.cart.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.cart.R
import app.math.CurrencyFormat
import compose.components.AppRadioButton
import ui.theme.AppTheme
import ui.theme.ThemeDefaults
import java.util.Locale

@Composable
internal fun ShippingOptionItem(
    name: String,
    description: String,
    price: Double,
    isRequired: Boolean,
    isSelected: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The border colour and the radio button are the two places that show selection, and both come
    // from isSelected.
    val borderColor = if (isSelected) AppTheme.selectedBorder else AppTheme.border

    Card(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(4.dp),
        border = BorderStroke(1.dp, borderColor),
        colors = CardDefaults.cardColors().copy(
            containerColor = Color.White,
            contentColor = AppTheme.border
        )
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The 0.8 and 0.2 weights share the width left after padding and the 16.dp gap, so the
            // text column gets four times the width of the radio-and-price column.
            Column(
                modifier = Modifier
                    .padding(vertical = 16.dp)
                    .weight(0.8f),
            ) {
                Text(
                    text = name,
                    color = AppTheme.primaryText,
                    fontWeight = FontWeight.Bold,
                    style = ThemeDefaults.typographyLocal.current.subhead
                )
                Text(
                    text = description,
                    color = AppTheme.primaryText,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = ThemeDefaults.lightScheme,
                    modifier = Modifier.padding(top = 3.dp)
                )
            }
            Column(
                modifier = Modifier
                    .padding(vertical = 12.dp)
                    .weight(0.2f),
                horizontalAlignment = Alignment.End
            ) {
                // onCheckChange drops any value it receives and calls onClick, so tapping the
                // radio acts exactly like tapping the card. The checked state changes only when
                // the caller recomposes with a new isSelected.
                AppRadioButton(
                    selected = isSelected,
                    onCheckChange = { onClick() },
                )

                // The comparison is exact, so 0.0 shows the free label while 0.001 goes through
                // formatMoney. Upper-casing uses the device's default locale.
                val priceText = if (price == 0.0) {
                    stringResource(R.string.free).uppercase(Locale.getDefault())
                } else {
                    CurrencyFormat.formatMoney(price)
                }
                // For example, a required option priced 4.5 shows the formatted amount followed by
                // " *".
                Text(
                    text = priceText + if (isRequired) " *" else "",
                    color = AppTheme.primaryText,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = ThemeDefaults.lightScheme,
                    modifier = Modifier.padding(top = 8.dp),
                    style = ThemeDefaults.typographyLocal.current.feedLabel
                )
            }
        }
    }
}
