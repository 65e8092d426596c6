/*
 * Builds an 81 by 81 vector image the first time it is asked for and hands back that same instance
 * on later calls. getEmptyStateIcon checks cachedIcon first. On a miss it runs ImageVector.Builder
 * through two groups of filled paths, all in one grey, then builds, stores and returns the result.
 * The first group holds sixteen small closed shapes. The second holds an outline made of straight
 * and curved edges, plus a ring.
 */
package rewards

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.EmptyPath
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * cachedIcon is the only state here, so every caller of getEmptyStateIcon shares one built
 * ImageVector.
 */
object RewardsIcons {

    /**
     * Null until getEmptyStateIcon has built the vector once; nothing in this object clears it
     * afterwards.
     */
    private var cachedIcon: ImageVector? = null

    /**
     * Returns the stored vector when present. Otherwise it builds the vector, stores it and
     * returns it, so a second call gets the very same object as the first.
     */
    fun getEmptyStateIcon(): ImageVector {
        cachedIcon?.let { return it }

        // A default size of 81.dp on an 81 by 81 viewport makes one path unit equal one dp at
        // default size. Drawn at 162.dp instead, each unit spans 2 dp, so the point (40.5, 40.5)
        // lands at 81 dp, the centre.
        val icon = ImageVector.Builder(
            name = "RewardsEmptyState",
            defaultWidth = 81.dp,
            defaultHeight = 81.dp,
            viewportWidth = 81f,
            viewportHeight = 81f
        ).apply {
            // Scale 1 and EmptyPath as the clip mean this group neither transforms nor clips its
            // paths; it only collects them. The paths are drawn in the order written.
            group(
                scaleX = 1f,
                scaleY = 1f,
                clipPathData = EmptyPath
            ) {
                // All 16 paths in this group share these arguments. The fill 0xFFCCCCCC is opaque,
                // with equal red, green and blue bytes, so it is a grey. With no stroke, the
                // stroke width, cap, join and miter values have no visible effect. NonZero decides
                // which regions count as inside.
                path(
                    fill = SolidColor(Color(0xFFCCCCCC)),
                    stroke = null,
                    strokeLineWidth = 0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.NonZero
                ) {
                    // This shape's points reach y = -3.996, above the viewport's top edge at 0, so
                    // part of it lies outside the 81-unit square.
                    moveTo(25.14f, -0.353f)
                    // curveTo takes two control points and an end point and starts from the
                    // current point. Here it runs from (25.14, -0.353), pulled toward (23.03,
                    // 1.753) and (22.945, 1.961), and ends at (22.552, 1.691).
                    curveTo(23.03f, 1.753f, 22.945f, 1.961f, 22.552f, 1.691f)
                    curveTo(21.383f, 0.888f, 26.709f, -3.996f, 27.361f, -3.089f)
                    curveTo(27.684f, -2.638f, 25.151f, -0.341f, 25.14f, -0.353f)
                    // The last curve already ends at the moveTo point, so close adds a zero-length
                    // edge but still marks the contour as closed. Every contour in both groups
                    // returns to its start before close in this way.
                    close()
                }

                path(
                    fill = SolidColor(Color(0xFFCCCCCC)),
                    stroke = null,
                    strokeLineWidth = 0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.NonZero
                ) {
                    // A cubic curve stays inside the hull of its four points. So this shape stays
                    // within x 34.262 to 36.104 and y 27.003 to 33.331, a strip about 1.8 units
                    // wide and 6.3 tall.
                    moveTo(35.027f, 33.159f)
                    curveTo(34.876f, 33.331f, 34.349f, 33.278f, 34.312f, 32.789f)
                    curveTo(34.262f, 32.122f, 34.47f, 28.528f, 34.498f, 28.063f)
                    curveTo(34.522f, 27.674f, 34.505f, 27.101f, 34.972f, 27.065f)
                    curveTo(35.797f, 27.003f, 36.104f, 31.937f, 35.027f, 33.159f)
                    close()
                }

                path(
                    fill = SolidColor(Color(0xFFCCCCCC)),
                    stroke = null,
                    strokeLineWidth = 0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.NonZero
                ) {
                    // Only two curves form this contour. By its control points it spans x 8.656 to
                    // 10.752 and y 29.131 to 36.392.
                    moveTo(10.002f, 30.338f)
                    curveTo(10.272f, 31.396f, 10.752f, 36.174f, 10.053f, 36.253f)
                    curveTo(8.821f, 36.392f, 8.656f, 29.131f, 10.002f, 30.338f)
                    close()
                }

                path(
                    fill = SolidColor(Color(0xFFCCCCCC)),
                    stroke = null,
                    strokeLineWidth = 0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.NonZero
                ) {
                    // The control point (21.645, 3.434) only pulls the first curve. The contour
                    // stays within x 16.576 to 21.645 and y 3.434 to 9.723.
                    moveTo(19.513f, 4.823f)
                    curveTo(21.645f, 3.434f, 19.615f, 6.751f, 18.485f, 8.891f)
                    curveTo(18.243f, 9.348f, 18.040f, 9.723f, 17.627f, 9.583f)
                    curveTo(16.576f, 9.230f, 18.549f, 5.919f, 19.513f, 4.823f)
                    close()
                }

                path(
                    fill = SolidColor(Color(0xFFCCCCCC)),
                    stroke = null,
                    strokeLineWidth = 0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.NonZero
                ) {
                    // Three curves meet at (31.216, 35.881) and (32.009, 35.971). Their points
                    // bound the shape to x 26.984 to 32.788 and y 35.660 to 39.572.
                    moveTo(27.205f, 38.459f)
                    curveTo(26.984f, 37.741f, 29.596f, 37.118f, 31.216f, 35.881f)
                    curveTo(31.468f, 35.690f, 31.812f, 35.660f, 32.009f, 35.971f)
                    curveTo(32.788f, 37.198f, 27.547f, 39.572f, 27.205f, 38.459f)
                    close()
                }

                path(
                    fill = SolidColor(Color(0xFFCCCCCC)),
                    stroke = null,
                    strokeLineWidth = 0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.NonZero
                ) {
                    // Bounded by its points to x 10.898 to 15.791 and y 21.507 to 27.150.
                    moveTo(11.925f, 26.580f)
                    curveTo(11.371f, 27.150f, 10.898f, 26.616f, 11.075f, 26.091f)
                    curveTo(12.305f, 22.423f, 15.791f, 21.507f, 14.721f, 22.845f)
                    curveTo(13.726f, 24.092f, 12.601f, 25.239f, 11.925f, 26.580f)
                    close()
                }

                path(
                    fill = SolidColor(Color(0xFFCCCCCC)),
                    stroke = null,
                    strokeLineWidth = 0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.NonZero
                ) {
                    // Four curves form this contour instead of three. It stays within x 14.564 to
                    // 16.688 and y 13.900 to 19.131.
                    moveTo(15.833f, 14.388f)
                    curveTo(16.499f, 13.900f, 16.688f, 14.863f, 16.687f, 15.050f)
                    curveTo(16.683f, 16.277f, 16.356f, 17.456f, 16.130f, 18.650f)
                    curveTo(16.086f, 18.880f, 15.911f, 19.014f, 15.673f, 19.036f)
                    curveTo(14.564f, 19.131f, 15.085f, 15.087f, 15.833f, 14.388f)
                    close()
                }

                path(
                    fill = SolidColor(Color(0xFFCCCCCC)),
                    stroke = null,
                    strokeLineWidth = 0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.NonZero
                ) {
                    // This is the rightmost and lowest shape in the group. Its points bound it to
                    // x 41.629 to 48.260 and y 55.665 to 57.048, about 6.6 units wide and 1.4
                    // tall.
                    moveTo(47.955f, 56.670f)
                    curveTo(46.429f, 57.048f, 44.310f, 56.813f, 42.768f, 56.503f)
                    curveTo(41.781f, 56.305f, 41.629f, 55.678f, 42.830f, 55.672f)
                    curveTo(44.427f, 55.665f, 46.017f, 55.809f, 47.605f, 55.963f)
                    curveTo(48.161f, 56.016f, 48.260f, 56.423f, 47.955f, 56.670f)
                    close()
                }

                path(
                    fill = SolidColor(Color(0xFFCCCCCC)),
                    stroke = null,
                    strokeLineWidth = 0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.NonZero
                ) {
                    moveTo(33.912f, 54.390f)
                    curveTo(34.560f, 54.349f, 37.929f, 55.069f, 38.772f, 55.378f)
                    curveTo(39.410f, 55.613f, 39.148f, 56.118f, 38.719f, 56.126f)
                    curveTo(34.805f, 56.199f, 32.503f, 54.480f, 33.912f, 54.390f)
                    close()
                }

                path(
                    fill = SolidColor(Color(0xFFCCCCCC)),
                    stroke = null,
                    strokeLineWidth = 0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.NonZero
                ) {
                    moveTo(32.916f, 22.681f)
                    curveTo(32.679f, 23.073f, 32.167f, 22.875f, 28.104f, 21.028f)
                    curveTo(27.679f, 20.835f, 27.694f, 20.278f, 28.264f, 20.323f)
                    curveTo(30.285f, 20.480f, 33.377f, 21.920f, 32.916f, 22.681f)
                    close()
                }

                path(
                    fill = SolidColor(Color(0xFFCCCCCC)),
                    stroke = null,
                    strokeLineWidth = 0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.NonZero
                ) {
                    // Two curves only, bounded to x 23.738 to 30.286 and y 50.896 to 54.391.
                    moveTo(25.200f, 51.310f)
                    curveTo(30.286f, 52.750f, 30.100f, 54.391f, 27.434f, 53.419f)
                    curveTo(24.249f, 52.260f, 23.738f, 50.896f, 25.200f, 51.310f)
                    close()
                }

                path(
                    fill = SolidColor(Color(0xFFCCCCCC)),
                    stroke = null,
                    strokeLineWidth = 0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.NonZero
                ) {
                    moveTo(11.217f, 39.812f)
                    curveTo(11.872f, 39.494f, 13.450f, 42.947f, 13.935f, 43.898f)
                    curveTo(14.052f, 44.127f, 14.344f, 44.387f, 14.028f, 44.621f)
                    curveTo(13.153f, 45.268f, 10.497f, 40.161f, 11.217f, 39.812f)
                    close()
                }

                path(
                    fill = SolidColor(Color(0xFFCCCCCC)),
                    stroke = null,
                    strokeLineWidth = 0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.NonZero
                ) {
                    // Bounded to x 15.167 to 17.828 and y 25.674 to 31.874, a tall, narrow shape.
                    moveTo(16.606f, 30.649f)
                    curveTo(15.774f, 29.415f, 15.167f, 25.741f, 16.110f, 25.690f)
                    curveTo(16.413f, 25.674f, 16.435f, 26.049f, 16.501f, 26.275f)
                    curveTo(16.948f, 27.837f, 17.828f, 31.874f, 16.606f, 30.649f)
                    close()
                }

                path(
                    fill = SolidColor(Color(0xFFCCCCCC)),
                    stroke = null,
                    strokeLineWidth = 0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.NonZero
                ) {
                    moveTo(19.246f, 34.289f)
                    curveTo(20.018f, 34.219f, 21.454f, 35.977f, 23.147f, 37.027f)
                    curveTo(23.674f, 37.353f, 23.452f, 37.779f, 22.890f, 37.720f)
                    curveTo(21.128f, 37.531f, 19.090f, 35.137f, 19.246f, 34.289f)
                    close()
                }

                path(
                    fill = SolidColor(Color(0xFFCCCCCC)),
                    stroke = null,
                    strokeLineWidth = 0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.NonZero
                ) {
                    moveTo(20.324f, 48.996f)
                    curveTo(20.616f, 49.299f, 21.185f, 49.562f, 20.900f, 50.006f)
                    curveTo(20.295f, 50.947f, 16.454f, 47.468f, 17.061f, 46.840f)
                    curveTo(17.373f, 46.516f, 19.160f, 48.067f, 20.324f, 48.996f)
                    close()
                }

                path(
                    fill = SolidColor(Color(0xFFCCCCCC)),
                    stroke = null,
                    strokeLineWidth = 0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.NonZero
                ) {
                    // This is the last path of the first group. It is bounded to x 18.599 to
                    // 24.233 and y 18.729 to 21.017, about 5.6 units wide and 2.3 tall.
                    moveTo(24.233f, 19.561f)
                    curveTo(23.959f, 19.918f, 23.299f, 19.759f, 19.923f, 20.799f)
                    curveTo(19.494f, 20.932f, 18.848f, 21.017f, 18.767f, 20.540f)
                    curveTo(18.599f, 19.548f, 23.433f, 18.729f, 24.233f, 19.561f)
                    close()
                }
            }

            // The second group also has no transform or clip. It is drawn after the first group,
            // so its paths would cover earlier ones where they overlap, and all paths use the same
            // colour.
            group(
                scaleX = 1f,
                scaleY = 1f,
                clipPathData = EmptyPath
            ) {
                // One contour mixes lineTo straight edges with short curveTo joints at the
                // corners. It starts and ends at (66.133, 64.270) and uses the same styling as
                // every path above.
                path(
                    fill = SolidColor(Color(0xFFCCCCCC)),
                    stroke = null,
                    strokeLineWidth = 0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.NonZero
                ) {
                    moveTo(66.133f, 64.270f)
                    curveTo(66.030f, 64.212f, 65.937f, 64.119f, 65.873f, 64.011f)
                    curveTo(65.701f, 63.688f, 65.812f, 63.284f, 66.140f, 63.105f)
                    // The edge from (74.203, 58.728) to (69.520, 56.121) moves by (-4.683,
                    // -2.607). The later edge from (61.622, 51.725) to (56.939, 49.119) moves by
                    // (-4.683, -2.606), so the two edges are parallel and equally long.
                    lineTo(74.203f, 58.728f)
                    lineTo(69.520f, 56.121f)
                    lineTo(63.028f, 59.645f)
                    curveTo(62.825f, 59.749f, 62.586f, 59.751f, 62.389f, 59.641f)
                    curveTo(62.191f, 59.531f, 62.059f, 59.323f, 62.048f, 59.100f)
                    lineTo(61.622f, 51.725f)
                    lineTo(56.939f, 49.119f)
                    lineTo(57.468f, 58.278f)
                    curveTo(57.493f, 58.643f, 57.211f, 58.963f, 56.838f, 58.983f)
                    curveTo(56.473f, 59.007f, 56.154f, 58.726f, 56.134f, 58.353f)
                    lineTo(55.571f, 48.771f)
                    curveTo(55.544f, 48.373f, 55.747f, 47.990f, 56.084f, 47.774f)
                    curveTo(56.421f, 47.558f, 56.851f, 47.549f, 57.198f, 47.743f)
                    // The edge ending here starts at (57.198, 47.743) and moves by (5.378, 2.993).
                    // The later edge from (69.842, 54.780) to (75.220, 57.773) takes the same
                    // step.
                    lineTo(62.576f, 50.736f)
                    curveTo(62.774f, 50.846f, 62.906f, 51.054f, 62.917f, 51.277f)
                    lineTo(63.308f, 57.970f)
                    lineTo(69.203f, 54.776f)
                    curveTo(69.406f, 54.672f, 69.645f, 54.670f, 69.842f, 54.780f)
                    lineTo(75.220f, 57.773f)
                    curveTo(75.568f, 57.967f, 75.786f, 58.336f, 75.781f, 58.737f)
                    curveTo(75.775f, 59.137f, 75.560f, 59.504f, 75.204f, 59.699f)
                    lineTo(66.772f, 64.273f)
                    curveTo(66.564f, 64.386f, 66.322f, 64.375f, 66.133f, 64.270f)
                    close()
                }

                // This path holds an outer contour and an inner contour. Under NonZero fill the
                // inner one cuts a hole only because the two wind in opposite directions, so the
                // filled result is a ring.
                path(
                    fill = SolidColor(Color(0xFFCCCCCC)),
                    stroke = null,
                    strokeLineWidth = 0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.NonZero
                ) {
                    // The outer contour passes through (54.595, 73.622), (51.237, 61.833),
                    // (63.026, 58.475) and (66.384, 70.264). Their mean is about (58.81, 66.05),
                    // and each point lies about 8.67 units from it, so the four curves trace a
                    // near-circle of that radius.
                    moveTo(54.595f, 73.622f)
                    curveTo(50.417f, 71.297f, 48.912f, 66.011f, 51.237f, 61.833f)
                    curveTo(53.562f, 57.656f, 58.848f, 56.150f, 63.026f, 58.475f)
                    curveTo(67.204f, 60.800f, 68.710f, 66.087f, 66.384f, 70.264f)
                    curveTo(64.059f, 74.442f, 58.773f, 75.948f, 54.595f, 73.622f)
                    close()
                    // moveTo starts a second contour inside the same path. Its four points sit
                    // about 7.34 units from nearly the same centre, (58.81, 66.06), leaving a band
                    // about 1.33 units wide. The shoelace sum of its points is negative, while the
                    // outer contour's is positive, so on screen one turns clockwise and the other
                    // counter-clockwise. Reversing either contour would fill the hole.
                    moveTo(62.375f, 59.644f)
                    curveTo(58.837f, 57.675f, 54.363f, 58.949f, 52.394f, 62.487f)
                    curveTo(50.424f, 66.026f, 51.699f, 70.500f, 55.237f, 72.469f)
                    curveTo(58.775f, 74.439f, 63.250f, 73.164f, 65.219f, 69.626f)
                    curveTo(67.188f, 66.088f, 65.914f, 61.613f, 62.375f, 59.644f)
                    close()
                }
            }
        }.build()

        // The icon is stored before it is returned, so the next call takes the early return at the
        // top and gets this same instance.
        cachedIcon = icon
        return icon
    }
}
