/*
 * Draws a tappable address row as one column: an icon with the address or a prompt, and an
 * optional note underneath. It keeps no state; the caller supplies the address, the flag and the
 * tap handler.
 */
package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ixnoria.R
import ui.theme.LocalAppColors
import ui.theme.LocalAppTypography

/**
 * The address a stock request or offer is made from; a tap opens the place search. Without an
 * address it asks for one; [showNoDefaultAddressMessage] adds that the account's address is shown.
 */
@Composable
fun AddressRow(
    onAddressClick: () -> Unit,
    address: String?,
    showNoDefaultAddressMessage: Boolean,
    modifier: Modifier = Modifier,
) {
    // Padding comes after clickable, so the touch area and ripple include the 10 dp margins; the
    // note under the address is part of the same tap target.
    Column(modifier = modifier.fillMaxWidth().clickable(onClick = onAddressClick).padding(vertical = 10.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The icon is decorative, so it has no content description.
            Icon(Icons.Filled.LocationOn, contentDescription = null, tint = LocalAppColors.current.iconTint)
            Spacer(Modifier.width(10.dp))
            Text(
                text = address ?: stringResource(R.string.address_add),
                style = LocalAppTypography.current.body,
                color = if (address == null) LocalAppColors.current.hint else LocalAppColors.current.textPrimary,
            )
        }
        if (showNoDefaultAddressMessage) {
            Text(
                text = stringResource(R.string.address_account_default),
                style = LocalAppTypography.current.footnote,
                color = LocalAppColors.current.textSecondary,
            )
        }
    }
}
