/*
 * Builds a Compose vector image once and returns the cached instance on later reads. The getter
 * checks the private field, and only when it is null does it build an ImageVector from filled
 * paths on an 81 by 80 viewport and store it there. The drawing is two four-pointed outlines plus
 * many small solid shapes. Each outline is an inner and an outer subpath wound in opposite
 * directions. All paths share one opaque fill and have no stroke.
 */
package rewards

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Cache for the built vector. It is null until the first read of OffersEmptyState and then holds
 * the instance returned by reads after that. Because it is private to the file, only the getter
 * below ever assigns it.
 */
private var icon: ImageVector? = null

/**
 * Public read-only property whose custom getter builds lazily, so callers use it like a constant
 * without knowing when the path data is created.
 */
val OffersEmptyState: ImageVector
  get() {
    // Once the cache is filled, the getter returns the stored object and skips building, so
    // repeated reads do not reconstruct the path data.
    if (icon != null) {
      // The !! is required because icon is a mutable top-level var, which Kotlin will not
      // smart-cast to non-null after a check. The check just above ensures it holds a value at
      // this point.
      return icon!!
    }
    // The viewport and default size match (81 by 80 units against 81 by 80 dp), so one path unit
    // equals one dp at the default size. At other sizes the paths scale with the drawing size; at
    // 162 dp wide, for example, each horizontal unit covers 2 dp. apply adds the paths to the
    // builder and then returns it, so build() runs only after every path is added.
    icon = Builder(name = "OffersEmptyState", defaultWidth = 81.dp, defaultHeight = 80.dp,
        viewportWidth = 81f, viewportHeight = 80f).apply {
      // A group with default arguments applies no rotation, scale or translation, so every
      // coordinate below is in raw viewport units. Paths are painted in the order they are added.
      group {
        // Every path in this image repeats this same fill setup. The colour is ARGB with full
        // alpha, stroke is null and stroke width is 0, so shapes are filled only, and the stroke
        // alpha and miter settings have no visible effect.
        path(fill = SolidColor(Color(0xFFCCCCCC)), fillAlpha = 1.0f, stroke = null, strokeAlpha =
            1.0f, strokeLineWidth = 0.0f, strokeLineMiter = 4.0f) {
          // Inner subpath of the first shape. It has four tips: right (68.899, 56.644), bottom
          // (57.374, 66.1), left (47.887, 54.572) and top (59.412, 45.116). Each side between two
          // tips is a straight segment, a curve and another straight segment.
          moveTo(68.899f, 56.644f)
          lineTo(62.701f, 57.239f)
          curveTo(61.046f, 57.401f, 59.65f, 58.546f, 59.168f, 60.138f)
          lineTo(57.374f, 66.1f)
          // This curve spans about 0.03 units and slightly rounds the bottom tip. The top tip is
          // rounded the same way further down, while the left and right tips are plain corners
          // where two straight segments meet.
          curveTo(57.374f, 66.1f, 57.358f, 66.099f, 57.343f, 66.097f)
          lineTo(56.748f, 59.899f)
          curveTo(56.586f, 58.244f, 55.441f, 56.848f, 53.849f, 56.366f)
          lineTo(47.887f, 54.572f)
          lineTo(54.085f, 53.977f)
          curveTo(55.74f, 53.815f, 57.136f, 52.669f, 57.618f, 51.078f)
          lineTo(59.412f, 45.116f)
          curveTo(59.412f, 45.116f, 59.428f, 45.117f, 59.443f, 45.119f)
          lineTo(60.038f, 51.317f)
          curveTo(60.199f, 52.972f, 61.345f, 54.368f, 62.937f, 54.85f)
          lineTo(68.899f, 56.644f)
          close()
          // Outer subpath of the same shape. It sits about 1.7 units outside the inner one at the
          // tips (70.599 against 68.899 on the right, 43.419 against 45.116 at the top). This
          // outline runs right, top, left, bottom, while the inner one runs right, bottom, left,
          // top. With opposite windings, the default non-zero fill rule leaves the inner area
          // unfilled, so the result is a band between the two outlines. Reversing either subpath
          // would fill the whole shape solid.
          moveTo(70.599f, 56.812f)
          curveTo(70.679f, 56.0f, 70.167f, 55.238f, 69.385f, 55.007f)
          lineTo(63.423f, 53.212f)
          curveTo(62.492f, 52.935f, 61.829f, 52.127f, 61.739f, 51.16f)
          lineTo(61.144f, 44.962f)
          // Each outer tip is two curves meeting at the extreme point, as here at the top (59.611,
          // 43.419). This gives rounded tips, unlike the inner outline's straight-segment corners.
          curveTo(61.069f, 44.15f, 60.422f, 43.499f, 59.611f, 43.419f)
          curveTo(58.799f, 43.339f, 58.037f, 43.851f, 57.805f, 44.632f)
          lineTo(56.011f, 50.595f)
          curveTo(55.734f, 51.526f, 54.926f, 52.189f, 53.958f, 52.279f)
          lineTo(47.761f, 52.874f)
          curveTo(46.949f, 52.948f, 46.298f, 53.595f, 46.218f, 54.407f)
          curveTo(46.138f, 55.219f, 46.65f, 55.98f, 47.431f, 56.212f)
          lineTo(53.394f, 58.007f)
          curveTo(54.325f, 58.284f, 54.987f, 59.092f, 55.078f, 60.059f)
          lineTo(55.673f, 66.257f)
          curveTo(55.747f, 67.069f, 56.394f, 67.72f, 57.206f, 67.8f)
          curveTo(58.018f, 67.88f, 58.779f, 67.368f, 59.011f, 66.586f)
          lineTo(60.805f, 60.624f)
          curveTo(61.083f, 59.693f, 61.89f, 59.03f, 62.858f, 58.94f)
          lineTo(69.056f, 58.345f)
          curveTo(69.868f, 58.271f, 70.519f, 57.624f, 70.599f, 56.812f)
          close()
        }
        // Second shape, built the same way as the first: an inner and an outer four-pointed
        // subpath around a centre near (8.6, 26.0). It is tilted so its tips point toward the
        // corners rather than up, down and sideways.
        path(fill = SolidColor(Color(0xFFCCCCCC)), fillAlpha = 1.0f, stroke = null, strokeAlpha =
            1.0f, strokeLineWidth = 0.0f, strokeLineMiter = 4.0f) {
          // The inner outline runs top-left, top-right, bottom-right, bottom-left. The outer
          // outline starting further down runs top-left, bottom-left, bottom-right, top-right. The
          // directions are opposite, so the inner area again becomes a hole under the non-zero
          // rule.
          moveTo(4.564f, 21.268f)
          curveTo(4.564f, 21.268f, 4.564f, 21.268f, 4.576f, 21.258f)
          lineTo(7.074f, 23.257f)
          curveTo(8.057f, 24.037f, 9.412f, 24.161f, 10.5f, 23.542f)
          lineTo(13.295f, 21.983f)
          curveTo(13.295f, 21.983f, 13.326f, 21.997f, 13.314f, 22.007f)
          lineTo(11.316f, 24.505f)
          curveTo(10.535f, 25.488f, 10.411f, 26.843f, 11.031f, 27.932f)
          lineTo(12.589f, 30.726f)
          curveTo(12.589f, 30.726f, 12.589f, 30.726f, 12.577f, 30.736f)
          curveTo(12.566f, 30.746f, 12.577f, 30.736f, 12.566f, 30.746f)
          lineTo(10.067f, 28.747f)
          curveTo(9.084f, 27.966f, 7.729f, 27.843f, 6.641f, 28.462f)
          lineTo(3.847f, 30.02f)
          curveTo(3.847f, 30.02f, 3.815f, 30.007f, 3.827f, 29.997f)
          lineTo(5.825f, 27.499f)
          curveTo(6.606f, 26.515f, 6.73f, 25.161f, 6.11f, 24.072f)
          lineTo(4.552f, 21.278f)
          curveTo(4.552f, 21.278f, 4.552f, 21.278f, 4.564f, 21.268f)
          close()
          // The outer outline's tips are (3.48, 19.988), (2.554, 31.114), (13.681, 32.04) and
          // (14.607, 20.913). Each lies beyond the matching inner tip, which gives the band its
          // width.
          moveTo(3.48f, 19.988f)
          curveTo(2.858f, 20.514f, 2.697f, 21.397f, 3.096f, 22.107f)
          lineTo(4.655f, 24.901f)
          curveTo(4.94f, 25.405f, 4.89f, 26.012f, 4.525f, 26.462f)
          lineTo(2.526f, 28.961f)
          curveTo(2.015f, 29.595f, 2.027f, 30.491f, 2.554f, 31.114f)
          curveTo(3.081f, 31.736f, 3.963f, 31.897f, 4.674f, 31.498f)
          lineTo(7.468f, 29.94f)
          curveTo(7.972f, 29.654f, 8.579f, 29.704f, 9.029f, 30.069f)
          lineTo(11.527f, 32.068f)
          curveTo(12.162f, 32.579f, 13.07f, 32.557f, 13.681f, 32.04f)
          curveTo(14.292f, 31.523f, 14.464f, 30.631f, 14.065f, 29.921f)
          lineTo(12.506f, 27.126f)
          curveTo(12.221f, 26.622f, 12.271f, 26.015f, 12.636f, 25.565f)
          lineTo(14.635f, 23.067f)
          curveTo(15.146f, 22.432f, 15.124f, 21.524f, 14.607f, 20.913f)
          curveTo(14.08f, 20.291f, 13.198f, 20.13f, 12.487f, 20.53f)
          lineTo(9.693f, 22.088f)
          curveTo(9.189f, 22.374f, 8.582f, 22.323f, 8.132f, 21.958f)
          lineTo(5.634f, 19.959f)
          curveTo(4.999f, 19.448f, 4.091f, 19.471f, 3.48f, 19.988f)
          close()
        }
        // From here on, each path is one closed subpath of a few curves spanning only a few units,
        // so each is filled solid with no hole. This path and the ones after it, up to the one
        // starting at (65.085, 18.716), all lie right of x 43.9.
        path(fill = SolidColor(Color(0xFFCCCCCC)), fillAlpha = 1.0f, stroke = null, strokeAlpha =
            1.0f, strokeLineWidth = 0.0f, strokeLineMiter = 4.0f) {
          // Control points reach x 80.809, close to the right edge of the 81-unit viewport. This
          // shape therefore has very little room to move further right within the image bounds.
          moveTo(77.96f, 12.283f)
          curveTo(75.89f, 11.693f, 75.729f, 11.713f, 75.76f, 11.37f)
          curveTo(75.856f, 10.351f, 80.809f, 11.991f, 80.466f, 12.721f)
          curveTo(80.296f, 13.084f, 77.956f, 12.295f, 77.96f, 12.283f)
          // The last curve ends exactly on the start point (77.96, 12.283), so close() adds no
          // visible edge and only marks the subpath closed. The small paths below end the same
          // way.
          close()
        }
        path(fill = SolidColor(Color(0xFFCCCCCC)), fillAlpha = 1.0f, stroke = null, strokeAlpha =
            1.0f, strokeLineWidth = 0.0f, strokeLineMiter = 4.0f) {
          moveTo(60.306f, 30.304f)
          curveTo(60.145f, 30.269f, 59.993f, 29.918f, 60.288f, 29.723f)
          curveTo(60.692f, 29.457f, 63.031f, 28.323f, 63.334f, 28.178f)
          curveTo(63.587f, 28.056f, 63.943f, 27.844f, 64.13f, 28.126f)
          curveTo(64.46f, 28.624f, 61.456f, 30.553f, 60.306f, 30.304f)
          close()
        }
        // Only two curves: the first sweeps out to (49.569, 15.644) and the second returns to
        // (53.282, 13.531). Their control points sit on opposite sides, which makes a thin sliver.
        path(fill = SolidColor(Color(0xFFCCCCCC)), fillAlpha = 1.0f, stroke = null, strokeAlpha =
            1.0f, strokeLineWidth = 0.0f, strokeLineMiter = 4.0f) {
          moveTo(53.282f, 13.531f)
          curveTo(52.71f, 14.073f, 49.865f, 16.057f, 49.569f, 15.644f)
          curveTo(49.049f, 14.915f, 53.569f, 12.258f, 53.282f, 13.531f)
          close()
        }
        path(fill = SolidColor(Color(0xFFCCCCCC)), fillAlpha = 1.0f, stroke = null, strokeAlpha =
            1.0f, strokeLineWidth = 0.0f, strokeLineMiter = 4.0f) {
          moveTo(72.716f, 10.556f)
          curveTo(74.342f, 11.413f, 71.536f, 11.299f, 69.789f, 11.339f)
          curveTo(69.416f, 11.347f, 69.108f, 11.351f, 69.051f, 11.042f)
          curveTo(68.904f, 10.254f, 71.686f, 10.334f, 72.716f, 10.556f)
          close()
        }
        path(fill = SolidColor(Color(0xFFCCCCCC)), fillAlpha = 1.0f, stroke = null, strokeAlpha =
            1.0f, strokeLineWidth = 0.0f, strokeLineMiter = 4.0f) {
          moveTo(54.211f, 27.236f)
          curveTo(54.587f, 26.844f, 55.898f, 28.271f, 57.248f, 28.858f)
          curveTo(57.457f, 28.95f, 57.597f, 29.156f, 57.47f, 29.39f)
          curveTo(56.971f, 30.313f, 53.63f, 27.843f, 54.211f, 27.236f)
          close()
        }
        // The final curve lands back on (56.328, 13.422), the same point moveTo started from, so
        // the outline has no gap before close().
        path(fill = SolidColor(Color(0xFFCCCCCC)), fillAlpha = 1.0f, stroke = null, strokeAlpha =
            1.0f, strokeLineWidth = 0.0f, strokeLineMiter = 4.0f) {
          moveTo(56.328f, 13.422f)
          curveTo(55.774f, 13.273f, 55.944f, 12.787f, 56.337f, 12.714f)
          curveTo(59.083f, 12.199f, 60.887f, 14.075f, 59.667f, 13.872f)
          curveTo(58.53f, 13.682f, 57.412f, 13.377f, 56.328f, 13.422f)
          close()
        }
        path(fill = SolidColor(Color(0xFFCCCCCC)), fillAlpha = 1.0f, stroke = null, strokeAlpha =
            1.0f, strokeLineWidth = 0.0f, strokeLineMiter = 4.0f) {
          moveTo(65.391f, 11.601f)
          curveTo(65.933f, 11.849f, 65.393f, 12.307f, 65.275f, 12.372f)
          curveTo(64.5f, 12.801f, 63.641f, 13.01f, 62.808f, 13.287f)
          curveTo(62.648f, 13.34f, 62.502f, 13.277f, 62.404f, 13.135f)
          curveTo(61.954f, 12.469f, 64.688f, 11.375f, 65.391f, 11.601f)
          close()
        }
        // This shape and those starting at (46.524, 37.069), (45.403, 30.49), (45.148, 26.603) and
        // (47.735, 17.631) all lie between x 43.9 and 50.6. Together they stack from y about 17
        // down to 47.
        path(fill = SolidColor(Color(0xFFCCCCCC)), fillAlpha = 1.0f, stroke = null, strokeAlpha =
            1.0f, strokeLineWidth = 0.0f, strokeLineMiter = 4.0f) {
          moveTo(50.026f, 46.728f)
          curveTo(49.251f, 45.899f, 48.654f, 44.479f, 48.307f, 43.398f)
          curveTo(48.085f, 42.707f, 48.427f, 42.39f, 48.853f, 43.146f)
          curveTo(49.419f, 44.15f, 49.887f, 45.203f, 50.349f, 46.259f)
          curveTo(50.511f, 46.628f, 50.29f, 46.834f, 50.026f, 46.728f)
          close()
        }
        path(fill = SolidColor(Color(0xFFCCCCCC)), fillAlpha = 1.0f, stroke = null, strokeAlpha =
            1.0f, strokeLineWidth = 0.0f, strokeLineMiter = 4.0f) {
          moveTo(46.524f, 37.069f)
          curveTo(46.778f, 37.463f, 47.509f, 39.84f, 47.61f, 40.48f)
          curveTo(47.686f, 40.965f, 47.276f, 40.978f, 47.12f, 40.71f)
          curveTo(45.697f, 38.268f, 45.972f, 36.212f, 46.524f, 37.069f)
          close()
        }
        path(fill = SolidColor(Color(0xFFCCCCCC)), fillAlpha = 1.0f, stroke = null, strokeAlpha =
            1.0f, strokeLineWidth = 0.0f, strokeLineMiter = 4.0f) {
          moveTo(66.17f, 25.288f)
          curveTo(65.839f, 25.276f, 65.784f, 24.884f, 65.519f, 21.672f)
          curveTo(65.492f, 21.336f, 65.848f, 21.15f, 66.021f, 21.525f)
          curveTo(66.632f, 22.855f, 66.812f, 25.311f, 66.17f, 25.288f)
          close()
        }
        // Another two-curve sliver. It goes down to about y 32.6 through control points near y 34
        // and returns to (45.403, 30.49).
        path(fill = SolidColor(Color(0xFFCCCCCC)), fillAlpha = 1.0f, stroke = null, strokeAlpha =
            1.0f, strokeLineWidth = 0.0f, strokeLineMiter = 4.0f) {
          moveTo(45.403f, 30.49f)
          curveTo(46.284f, 34.204f, 45.184f, 34.664f, 44.859f, 32.641f)
          curveTo(44.47f, 30.225f, 45.15f, 29.423f, 45.403f, 30.49f)
          close()
        }
        path(fill = SolidColor(Color(0xFFCCCCCC)), fillAlpha = 1.0f, stroke = null, strokeAlpha =
            1.0f, strokeLineWidth = 0.0f, strokeLineMiter = 4.0f) {
          moveTo(47.735f, 17.631f)
          curveTo(48.166f, 17.932f, 46.544f, 20.142f, 46.114f, 20.782f)
          curveTo(46.011f, 20.937f, 45.95f, 21.212f, 45.691f, 21.096f)
          curveTo(44.975f, 20.771f, 47.262f, 17.3f, 47.735f, 17.631f)
          close()
        }
        path(fill = SolidColor(Color(0xFFCCCCCC)), fillAlpha = 1.0f, stroke = null, strokeAlpha =
            1.0f, strokeLineWidth = 0.0f, strokeLineMiter = 4.0f) {
          moveTo(55.408f, 17.806f)
          curveTo(55.893f, 16.848f, 57.996f, 15.173f, 58.36f, 15.749f)
          curveTo(58.478f, 15.935f, 58.249f, 16.081f, 58.129f, 16.202f)
          curveTo(57.301f, 17.033f, 55.065f, 19.008f, 55.408f, 17.806f)
          close()
        }
        path(fill = SolidColor(Color(0xFFCCCCCC)), fillAlpha = 1.0f, stroke = null, strokeAlpha =
            1.0f, strokeLineWidth = 0.0f, strokeLineMiter = 4.0f) {
          moveTo(54.042f, 20.751f)
          curveTo(54.357f, 21.213f, 53.754f, 22.737f, 53.687f, 24.174f)
          curveTo(53.667f, 24.621f, 53.32f, 24.632f, 53.16f, 24.256f)
          curveTo(52.659f, 23.078f, 53.452f, 20.951f, 54.042f, 20.751f)
          close()
        }
        // The control point (44.75, 23.625) pulls the curve up toward the shape's top near y 23.6,
        // while the ends stay near y 26 to 27.
        path(fill = SolidColor(Color(0xFFCCCCCC)), fillAlpha = 1.0f, stroke = null, strokeAlpha =
            1.0f, strokeLineWidth = 0.0f, strokeLineMiter = 4.0f) {
          moveTo(45.148f, 26.603f)
          curveTo(45.059f, 26.893f, 45.094f, 27.345f, 44.714f, 27.322f)
          curveTo(43.907f, 27.271f, 44.75f, 23.625f, 45.36f, 23.787f)
          curveTo(45.673f, 23.87f, 45.324f, 25.542f, 45.148f, 26.603f)
          close()
        }
        path(fill = SolidColor(Color(0xFFCCCCCC)), fillAlpha = 1.0f, stroke = null, strokeAlpha =
            1.0f, strokeLineWidth = 0.0f, strokeLineMiter = 4.0f) {
          moveTo(65.085f, 18.716f)
          curveTo(64.764f, 18.669f, 64.632f, 18.197f, 62.788f, 16.434f)
          curveTo(62.554f, 16.21f, 62.273f, 15.832f, 62.545f, 15.614f)
          curveTo(63.112f, 15.159f, 65.328f, 17.919f, 65.085f, 18.716f)
          close()
        }
        // This path and every path after it lie between x 15.9 and 40.5. The small shapes
        // therefore fall into two clusters: a right one made of the paths above, and a left one
        // made of these.
        path(fill = SolidColor(Color(0xFFCCCCCC)), fillAlpha = 1.0f, stroke = null, strokeAlpha =
            1.0f, strokeLineWidth = 0.0f, strokeLineMiter = 4.0f) {
          moveTo(18.304f, 28.842f)
          curveTo(20.335f, 29.554f, 20.455f, 29.663f, 20.627f, 29.365f)
          curveTo(21.137f, 28.478f, 16.146f, 26.959f, 16.004f, 27.753f)
          curveTo(15.934f, 28.147f, 18.3f, 28.853f, 18.304f, 28.842f)
          close()
        }
        // The first curve goes from (22.321, 53.746) to (22.671, 53.282). The shape then runs
        // down-left to (20.456, 49.76) and returns along the final curve.
        path(fill = SolidColor(Color(0xFFCCCCCC)), fillAlpha = 1.0f, stroke = null, strokeAlpha =
            1.0f, strokeLineWidth = 0.0f, strokeLineMiter = 4.0f) {
          moveTo(22.321f, 53.746f)
          curveTo(22.473f, 53.811f, 22.8f, 53.612f, 22.671f, 53.282f)
          curveTo(22.496f, 52.831f, 21.239f, 50.556f, 21.076f, 50.262f)
          curveTo(20.939f, 50.016f, 20.771f, 49.638f, 20.456f, 49.76f)
          curveTo(19.899f, 49.977f, 21.239f, 53.286f, 22.321f, 53.746f)
          close()
        }
        path(fill = SolidColor(Color(0xFFCCCCCC)), fillAlpha = 1.0f, stroke = null, strokeAlpha =
            1.0f, strokeLineWidth = 0.0f, strokeLineMiter = 4.0f) {
          moveTo(37.739f, 44.101f)
          curveTo(37.893f, 44.874f, 39.071f, 48.136f, 39.551f, 47.969f)
          curveTo(40.397f, 47.674f, 38.239f, 42.895f, 37.739f, 44.101f)
          close()
        }
        path(fill = SolidColor(Color(0xFFCCCCCC)), fillAlpha = 1.0f, stroke = null, strokeAlpha =
            1.0f, strokeLineWidth = 0.0f, strokeLineMiter = 4.0f) {
          moveTo(23.586f, 30.454f)
          curveTo(21.764f, 30.216f, 24.121f, 31.742f, 25.525f, 32.783f)
          curveTo(25.824f, 33.005f, 26.073f, 33.186f, 26.299f, 32.966f)
          curveTo(26.874f, 32.408f, 24.555f, 30.868f, 23.586f, 30.454f)
          close()
        }
        // One of the few horizontal marks: its y stays between about 54.3 and 55.6, while x runs
        // from about 25 to 29.2.
        path(fill = SolidColor(Color(0xFFCCCCCC)), fillAlpha = 1.0f, stroke = null, strokeAlpha =
            1.0f, strokeLineWidth = 0.0f, strokeLineMiter = 4.0f) {
          moveTo(29.071f, 54.758f)
          curveTo(28.991f, 54.221f, 27.096f, 54.63f, 25.655f, 54.331f)
          curveTo(25.432f, 54.285f, 25.198f, 54.372f, 25.167f, 54.637f)
          curveTo(25.042f, 55.678f, 29.196f, 55.589f, 29.071f, 54.758f)
          close()
        }
        path(fill = SolidColor(Color(0xFFCCCCCC)), fillAlpha = 1.0f, stroke = null, strokeAlpha =
            1.0f, strokeLineWidth = 0.0f, strokeLineMiter = 4.0f) {
          moveTo(35.315f, 42.255f)
          curveTo(35.853f, 42.452f, 35.995f, 41.957f, 35.716f, 41.671f)
          curveTo(33.771f, 39.666f, 31.215f, 40.157f, 32.329f, 40.695f)
          curveTo(33.366f, 41.196f, 34.456f, 41.592f, 35.315f, 42.255f)
          close()
        }
        // Four curves, and the first one ends at (28.613, 36.232). The shape then runs toward
        // (30.1, 38.403) before the last curve returns to the start.
        path(fill = SolidColor(Color(0xFFCCCCCC)), fillAlpha = 1.0f, stroke = null, strokeAlpha =
            1.0f, strokeLineWidth = 0.0f, strokeLineMiter = 4.0f) {
          moveTo(28.963f, 35.535f)
          curveTo(28.377f, 35.425f, 28.554f, 36.111f, 28.613f, 36.232f)
          curveTo(28.999f, 37.03f, 29.58f, 37.696f, 30.1f, 38.403f)
          curveTo(30.199f, 38.539f, 30.355f, 38.572f, 30.517f, 38.512f)
          curveTo(31.269f, 38.228f, 29.668f, 35.757f, 28.963f, 35.535f)
          close()
        }
        // Its x stays between about 19.9 and 23.3. It reaches furthest right at (23.045, 43.687),
        // the end of the first curve.
        path(fill = SolidColor(Color(0xFFCCCCCC)), fillAlpha = 1.0f, stroke = null, strokeAlpha =
            1.0f, strokeLineWidth = 0.0f, strokeLineMiter = 4.0f) {
          moveTo(20.427f, 46.265f)
          curveTo(20.704f, 46.446f, 20.975f, 46.157f, 23.045f, 43.687f)
          curveTo(23.262f, 43.429f, 23.078f, 43.071f, 22.721f, 43.277f)
          curveTo(21.454f, 44.011f, 19.889f, 45.913f, 20.427f, 46.265f)
          close()
        }
        // A near-vertical mark: x stays close to 39.3 to 40.5, while y spans from about 50.65 to
        // 54.8.
        path(fill = SolidColor(Color(0xFFCCCCCC)), fillAlpha = 1.0f, stroke = null, strokeAlpha =
            1.0f, strokeLineWidth = 0.0f, strokeLineMiter = 4.0f) {
          moveTo(39.903f, 50.651f)
          curveTo(39.377f, 50.649f, 39.427f, 53.389f, 39.408f, 54.16f)
          curveTo(39.403f, 54.345f, 39.294f, 54.606f, 39.573f, 54.66f)
          curveTo(40.345f, 54.808f, 40.48f, 50.654f, 39.903f, 50.651f)
          close()
        }
        path(fill = SolidColor(Color(0xFFCCCCCC)), fillAlpha = 1.0f, stroke = null, strokeAlpha =
            1.0f, strokeLineWidth = 0.0f, strokeLineMiter = 4.0f) {
          moveTo(33.537f, 46.362f)
          curveTo(33.693f, 45.299f, 32.943f, 42.718f, 32.313f, 42.979f)
          curveTo(32.11f, 43.063f, 32.213f, 43.314f, 32.241f, 43.482f)
          curveTo(32.437f, 44.638f, 33.123f, 47.541f, 33.537f, 46.362f)
          close()
        }
        // The middle curve ends at (31.648, 52.93) after reaching down to (31.264, 52.558). The
        // last curve then climbs back up to the start at (32.95, 49.558).
        path(fill = SolidColor(Color(0xFFCCCCCC)), fillAlpha = 1.0f, stroke = null, strokeAlpha =
            1.0f, strokeLineWidth = 0.0f, strokeLineMiter = 4.0f) {
          moveTo(32.95f, 49.558f)
          curveTo(32.426f, 49.754f, 32.039f, 51.347f, 31.264f, 52.558f)
          curveTo(31.023f, 52.935f, 31.3f, 53.144f, 31.648f, 52.93f)
          curveTo(32.737f, 52.257f, 33.317f, 50.062f, 32.95f, 49.558f)
          close()
        }
        // The first curve drops to (36.779, 60.308). The shape then reaches up to (38.291, 57.049)
        // before the final curve returns to (36.84, 59.471).
        path(fill = SolidColor(Color(0xFFCCCCCC)), fillAlpha = 1.0f, stroke = null, strokeAlpha =
            1.0f, strokeLineWidth = 0.0f, strokeLineMiter = 4.0f) {
          moveTo(36.84f, 59.471f)
          curveTo(36.744f, 59.759f, 36.455f, 60.108f, 36.779f, 60.308f)
          curveTo(37.467f, 60.732f, 38.883f, 57.269f, 38.291f, 57.049f)
          curveTo(37.987f, 56.936f, 37.307f, 58.503f, 36.84f, 59.471f)
          close()
        }
        path(fill = SolidColor(Color(0xFFCCCCCC)), fillAlpha = 1.0f, stroke = null, strokeAlpha =
            1.0f, strokeLineWidth = 0.0f, strokeLineMiter = 4.0f) {
          // This is the last path added, so it is painted last. Like the others, its final curve
          // returns to its start point (25.107, 41.526) before close().
          moveTo(25.107f, 41.526f)
          curveTo(25.396f, 41.673f, 25.777f, 41.364f, 28.3f, 40.987f)
          curveTo(28.62f, 40.94f, 29.068f, 40.793f, 28.972f, 40.458f)
          curveTo(28.771f, 39.76f, 25.368f, 40.735f, 25.107f, 41.526f)
          close()
        }
      }
    }
        .build()
    // build() has just produced a non-null ImageVector and stored it, so the !! here cannot throw.
    // The instance returned is the one that every later read gets from the cache check above.
    return icon!!
  }
