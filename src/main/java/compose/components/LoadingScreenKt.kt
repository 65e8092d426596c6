/*
 * Centers the given indicator composable in a column; the vertical centering only shows when the
 * caller's modifier makes the column taller than the indicator, as LoadingOverlay does with
 * fillMaxSize.
 */
package compose.components

import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Arrangement

@Composable
fun LoadingScreen(
  modifier: Modifier = Modifier,
  indicatorComposable: @Composable () -> Unit,
) {
  Column(
    modifier =
      modifier,
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    indicatorComposable()
  }
}
