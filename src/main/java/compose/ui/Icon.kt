/*
 * Draws a painter as an image: the caller's modifier is chained with optional semantics, clipping
 * to bounds and painting, and ImageMeasurePolicy lays it out without measuring children.
 */
package compose.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.semantics.semantics
import d1.c_2
import Y0.v0_2

@Composable
fun Image(
    painter: c_2,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    alignment: R0.c_2 = R0.c_2.a.e(),
    contentScale: o1.h_2 = o1.h_2.a.c(),
    alpha: Float = 1.0f,
    colorFilter: v0_2? = null
) {
    // Only a non-null contentDescription adds semantics; with mergeDescendants false, child
    // semantics are not merged into this node.
    val semantics =
        if (contentDescription != null) {
            Modifier.semantics(mergeDescendants = false) {
                v1.t_2.Y(this, contentDescription)
                v1.t_2.g0(this, v1.g_2.b.d())
            }
        } else {
            Modifier
        }

    Layout(
        modifier =
            modifier.then(semantics).clipToBounds().paint(
                painter,
                alignment = alignment,
                contentScale = contentScale,
                alpha = alpha,
                colorFilter = colorFilter
            ),
        measurePolicy = ImageMeasurePolicy
    )
}
