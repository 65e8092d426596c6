/*
 * Draws a full-width bordered banner that holds an icon and a message, styled either as an error
 * or as information. The isError flag alone picks the background, border and content colors and
 * the icon drawable, so the two styles never mix. The caller's modifier is applied before the
 * background and border, so any padding it adds sits outside the banner.
 */
package compose.components

import androidx.compose.ui.Alignment
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import ui.theme.AppTheme
import ui.theme.ThemeAccessor
import ui.theme.ThemeDefaults
import resources.Drawables
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Arrangement

@Composable
fun InlineMessage(
  isError: Boolean,
  message: String,
  modifier: Modifier = Modifier,
) {
  val colors = AppTheme.colorsLocal.current
  val shape = AppTheme.shapes.cornerShape()
  val backgroundColor = if (isError) colors.errorBackground() else colors.infoBackground()
  val borderColor = if (isError) colors.errorBorder() else colors.infoBorder()
  val contentColor = if (isError) colors.errorText() else colors.infoText()
  // Background and border use the same shape, so the fill and its 1dp outline follow the same
  // corners.
  Box(
    modifier =
      modifier
        .background(backgroundColor, shape)
        .border(1.dp, borderColor, shape)
        .wrapContentHeight()
        .fillMaxWidth(),
    contentAlignment = Alignment.Center,
  ) {
    // Aligning the row to the top start overrides the box's centered alignment, so a multi-line
    // message grows downward from the icon.
    Row(
      modifier = Modifier.align(Alignment.TopStart),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.Top,
    ) {
      // The icon has no content description, so only the text carries the message, and it is
      // tinted with the same content color as the text.
      Icon(
        painter =
          painterResource(
            if (isError) {
              Drawables.errorIcon
            } else {
              Drawables.infoIcon
            },
          ),
        contentDescription = null,
        modifier = Modifier.padding(start = 14.dp, top = 13.dp, end = 10.dp),
        tint = contentColor,
      )
      ProvideTextStyle(value = ThemeDefaults.typographyLocal.current.message) {
        Text(
          text = message,
          modifier =
            Modifier
              .fillMaxWidth()
              .wrapContentHeight()
              .padding(top = 10.dp, end = 10.dp, bottom = 10.dp),
          color = contentColor,
        )
      }
    }
  }
}
