/*
 * Shows a small accent-colored spinner and a localized message side by side, centered in one row.
 * messageRes must be a string resource ID, because it is resolved with stringResource on each
 * composition.
 */
package compose.components

import androidx.compose.ui.Alignment
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ui.theme.AppTheme
import ui.theme.ThemeDefaults

@Composable
fun LoadingIndicator(
  messageRes: Int,
  modifier: Modifier = Modifier,
) {
  Row(
    modifier = modifier,
    horizontalArrangement = Arrangement.Center,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    CircularProgressIndicator(
      modifier = Modifier.size(20.dp),
      color = AppTheme.colorsLocal.current.accent(),
      strokeWidth = 2.dp,
    )
    // A fixed 10dp gap separates spinner and text, while the caller's modifier decides the row's
    // size and placement.
    Spacer(modifier = Modifier.width(10.dp))
    ProvideTextStyle(value = ThemeDefaults.typographyLocal.current.message) {
      // Spinner and text both read the accent color, so they change together when the theme
      // changes.
      Text(
        text = stringResource(messageRes),
        color = AppTheme.colorsLocal.current.accent(),
      )
    }
  }
}
