/*
 * Draws the caller's content and, while visible is true, fades in a full-size scrim with a
 * centered 40dp spinner on top of it. The content is emitted first, so the Canvas and
 * LoadingScreen added later in the Box are stacked over it.
 */
package compose.components

import androidx.compose.ui.Alignment
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import ui.theme.AppTheme

/**
 * scrimColor defaults to black at 32% alpha, and indicatorColor defaults to the theme's overlay
 * color when the caller omits it.
 */
@Composable
fun LoadingOverlay(
  visible: Boolean,
  modifier: Modifier = Modifier,
  scrimColor: Color = Color.Black.copy(alpha = 0.32f),
  indicatorColor: Color = AppTheme.colorsLocal.current.overlayColor(),
  content: @Composable () -> Unit
) {
  Box(
    modifier = modifier,
    contentAlignment = Alignment.TopStart,
  ) {
    content()
    AnimatedVisibility(
      visible = visible,
      enter = fadeIn(),
      exit = fadeOut(),
    ) {
      // The draw lambda is remembered per scrimColor, so Canvas gets the same lambda across
      // recompositions until the color changes.
      val drawInteraction: DrawScope.() -> Unit = remember(scrimColor) { { drawRect(color = scrimColor) } }
      Canvas(modifier = Modifier.fillMaxSize(), onDraw = drawInteraction)
      LoadingScreen(
        modifier = Modifier.fillMaxSize(),
        indicatorComposable = {
          CircularProgressIndicator(
            modifier = Modifier.size(40.dp),
            color = indicatorColor,
          )
        },
      )
    }
  }
}
