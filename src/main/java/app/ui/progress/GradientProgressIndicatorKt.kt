/*
 * Draws a circular progress ring over arbitrary content. A full track circle is drawn in
 * trackColor first, then a round-capped arc from the top whose length is progress times 360
 * degrees and whose color blends from startColor to endColor. The content goes first inside a
 * centered BoxWithConstraints, so the Canvas declared after it paints on top. The Canvas is sized
 * 82dp and reports progress semantics, and the negated fitSize is passed to applyLayoutIf.
 */
package app.ui.progress

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.progressSemantics
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import compose.utils.applyLayoutIf

private val defaultIndicatorSize: Dp = 82.dp

@Composable
internal fun GradientProgressIndicator(
    progress: Float,
    startColor: Color,
    endColor: Color,
    trackColor: Color,
    strokeWidth: Dp,
    fitSize: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable BoxWithConstraintsScope.() -> Unit
) {
    val localDensity = LocalDensity.current
    // The stroke width is converted to pixels with the current density, and the same Stroke is
    // shared by the track and the gradient sweep.
    val stroke = with(localDensity) {
        Stroke(width = strokeWidth.toPx(), cap = StrokeCap.Round)
    }

    // drawArc angles run clockwise from 3 o'clock, so 270 is 12 o'clock. Progress 0.25 gives a 90
    // degree sweep ending at 3 o'clock. Progress is not clamped, so values above 1 give sweeps
    // beyond 360.
    BoxWithConstraints(
        modifier = modifier,
        contentAlignment = Alignment.Center,
        content = {
            content()

            Canvas(
                modifier = Modifier
                    .applyLayoutIf(flag = fitSize.not())
                    .size(defaultIndicatorSize)
                    .progressSemantics(progress),
                onDraw = {
                    val startAngle = 270f
                    val sweep = 360f * progress
                    drawArc(startAngle, 360f, color = trackColor, stroke = stroke)
                    drawGradientSweep(startAngle, sweep, startColor, endColor, stroke)
                }
            )
        }
    )
}

/**
 * The track call always passes a 360 degree sweep, which draws a full circle.
 */
private fun DrawScope.drawArc(startAngle: Float, sweep: Float, color: Color, stroke: Stroke) {
    drawArcStroke(startAngle, sweep = sweep, color, stroke = stroke)
}

private fun DrawScope.drawArcStroke(
    startAngle: Float,
    sweep: Float,
    color: Color,
    stroke: Stroke
) {
    // Insetting by half the stroke keeps the stroke inside the canvas: width 82px with stroke 8px
    // gives offset 4 and a 74px arc square. Only the width is read, so the height plays no part.
    val diameterOffset = stroke.width / 2
    val arcDimen = size.width - 2 * diameterOffset
    drawArc(
        color = color,
        startAngle = startAngle,
        sweepAngle = sweep,
        useCenter = false,
        topLeft = Offset(diameterOffset, diameterOffset),
        size = Size(arcDimen, arcDimen),
        style = stroke,
    )
}

private fun DrawScope.drawGradientSweep(
    startAngle: Float,
    sweep: Float,
    startColor: Color,
    endColor: Color,
    stroke: Stroke
) {
    val diameterOffset = stroke.width / 2
    val arcDimen = size.width - 2 * diameterOffset
    // Gradient stops are fractions of a full turn: a 180 degree sweep gives stops 0 at startColor
    // and 0.5 at endColor. At 360 or more both stops are endColor, so the whole ring is drawn in
    // one color with no blend.
    val colors: List<Pair<Float, Color>> = when {
        sweep >= 360 -> listOf(
            0.0f to endColor, sweep / 360 to endColor
        )

        else -> listOf(
            0.0f to startColor, sweep / 360 to endColor
        )
    }
    // A sweep gradient starts at 3 o'clock, so the canvas is rotated -90 degrees about its center
    // to put gradient position 0 at the top. startAngle is raised by 90, turning 270 into 360, so
    // the arc itself still starts at the top after the rotation.
    withTransform(transformBlock = {
        val angle = -90f
        rotate(
            degrees = angle,
            pivot = center
        )
    }, drawBlock = {
        drawArc(
            brush = Brush.sweepGradient(*colors.toTypedArray()),
            startAngle = startAngle.plus(90),
            sweepAngle = sweep,
            useCenter = false,
            topLeft = Offset(diameterOffset, diameterOffset),
            size = Size(arcDimen, arcDimen),
            style = stroke,
        )
    })
}
