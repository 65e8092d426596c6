package ui.shadow;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import androidx.core.graphics.ColorUtils;

/**
 * The RADIAL_* and LINEAR_* arrays are static and rewritten on every draw, so all instances share
 * them. Draw calls must not overlap across threads.
 */
public class ShadowRenderer {

  /**
   * Alpha out of 255: about 27% at the shadow's inner edge, 8% midway, fully transparent at the
   * outer edge.
   */
  private static final int SHADOW_START_ALPHA = 68;
  private static final int SHADOW_MID_ALPHA = 20;
  private static final int SHADOW_END_ALPHA = 0;

  /**
   * Index 0 stays at 0 with a transparent color, so the gradient is empty from the centre to the
   * inner edge. Indices 1 and 2 are set per corner.
   */
  private static final float[] RADIAL_STOPS = {0f, 0f, .5f, 1f};
  private static final int[] RADIAL_COLORS = new int[4];
  private static final float[] LINEAR_STOPS = {0f, .5f, 1f};
  private static final int[] LINEAR_COLORS = new int[3];

  private int colorStart;
  private int colorMid;
  private int colorEnd;

  private final Path shadowPath = new Path();
  private final Paint clipPaint = new Paint();
  private final Paint fillPaint = new Paint();
  private final Paint cornerPaint;
  private final Paint edgePaint;

  public ShadowRenderer() {
    this(Color.BLACK);
  }

  public ShadowRenderer(int shadowColor) {
    setColor(shadowColor);
    clipPaint.setColor(Color.TRANSPARENT);

    // Dithering reduces banding in the soft gradients. edgePaint copies these flags and the FILL
    // style.
    cornerPaint = new Paint(Paint.DITHER_FLAG);
    cornerPaint.setStyle(Paint.Style.FILL);
    edgePaint = new Paint(cornerPaint);
  }

  /**
   * Draws a corner of a shadow.
   *
   * @param canvas Canvas to draw the corner on.
   * @param matrix Transformation matrix for the specific corner.
   * @param rect Bounding rectangle of the arc.
   * @param offset Size of the shadow in pixels.
   * @param startAngle Start angle of the arc on canvas, starting with "3 o'clock".
   * @param sweepAngle Sweep angle of the arc (in degrees, clockwise).
   */
  public void drawCorner(Canvas canvas, Matrix matrix, RectF rect,
      int offset, float startAngle, float sweepAngle) {
    // A negative sweep selects the inverse corner: colors are reversed, rect is not grown, and no
    // clipping is done.
    boolean drawInverseArc = (sweepAngle < 0);

    if (drawInverseArc) {
      // A short inverse arc creates a inverse filled corner. All needed
      // inverse calculations are done inside this method.
      RADIAL_COLORS[0] = 0;
      RADIAL_COLORS[1] = colorEnd;
      RADIAL_COLORS[2] = colorMid;
      RADIAL_COLORS[3] = colorStart;
    } else {
      // The wedge path is built from the ungrown rect, so it covers the shape's own corner and is
      // clipped out below.
      shadowPath.rewind();
      shadowPath.moveTo(rect.centerX(), rect.centerY());
      shadowPath.arcTo(rect, startAngle, sweepAngle);
      shadowPath.close();
      // Grows the caller's rect outward by offset on every side. Example: 20 wide with offset 5
      // becomes 30 wide, radius 15.
      float inset = -offset;
      rect.inset(inset, inset);

      RADIAL_COLORS[0] = 0;
      RADIAL_COLORS[1] = colorStart;
      RADIAL_COLORS[2] = colorMid;
      RADIAL_COLORS[3] = colorEnd;
    }

    float radius = rect.width() / 2;

    // Nothing to draw for an empty rect.
    if (radius <= 0) {
      return;
    }

    // The gradient starts at the inner edge of the shadow, offset pixels in from the outer radius.
    float stop = 1f - offset / radius;
    RADIAL_STOPS[1] = stop;
    RADIAL_STOPS[2] = stop + (1 - stop) / 2;

    RadialGradient g = new RadialGradient(rect.centerX(), rect.centerY(), radius,
        RADIAL_COLORS, RADIAL_STOPS, Shader.TileMode.CLAMP);
    cornerPaint.setShader(g);

    // save/restore keeps the matrix, scale and clip local to this corner.
    canvas.save();
    canvas.concat(matrix);
    // The gradient radius comes from the width; the vertical scale stretches it by height/width.
    canvas.scale(1, rect.height() / rect.width());
    if (!drawInverseArc) {
      canvas.clipPath(shadowPath, Region.Op.DIFFERENCE);
      canvas.drawPath(shadowPath, clipPaint);
    }
    canvas.drawArc(rect, startAngle, sweepAngle, true, cornerPaint);
    canvas.restore();
  }

  /**
   * Edge
   *
   * <p>Draws an Edge (*-------*) of a shadow.
   *
   * @param canvas Canvas to draw the connecting shadow part.
   * @param matrix Transformation matrix for the specific edge.
   * @param bounds Bounding rectangle of the edge; it is moved up and grown by offset.
   * @param offset Size of the shadow in pixels.
   */
  public void drawEdge(Canvas canvas, Matrix matrix, RectF bounds, int offset) {
    // Net effect: top moves up by offset and bottom stays put. Example: top 0, bottom 10, offset 4
    // gives -4 to 10. The caller's RectF is changed.
    bounds.bottom += offset;
    bounds.offset(0, -offset);
    // Transparent at the top, darkest at the bottom, so the shadow fades away from the shape.
    LINEAR_COLORS[0] = colorEnd;
    LINEAR_COLORS[1] = colorMid;
    LINEAR_COLORS[2] = colorStart;
    Shader shader =
        new LinearGradient(
            bounds.left,
            bounds.top,
            bounds.left,
            bounds.bottom,
            LINEAR_COLORS,
            LINEAR_STOPS,
            Shader.TileMode.CLAMP);
    edgePaint.setShader(shader);
    canvas.save();
    canvas.concat(matrix);
    canvas.drawRect(bounds, edgePaint);
    canvas.restore();
  }

  public Paint getFillPaint() {
    return fillPaint;
  }

  /**
   * Only the RGB of shadowColor is kept; its own alpha is replaced by the three fixed alphas.
   */
  public void setColor(int shadowColor) {
    // just update the shadow colors
    this.colorStart = ColorUtils.setAlphaComponent(shadowColor, SHADOW_START_ALPHA);
    this.colorMid = ColorUtils.setAlphaComponent(shadowColor, SHADOW_MID_ALPHA);
    this.colorEnd = ColorUtils.setAlphaComponent(shadowColor, SHADOW_END_ALPHA);
    this.fillPaint.setColor(colorStart);
  }

}
