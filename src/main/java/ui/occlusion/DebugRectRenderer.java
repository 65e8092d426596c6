/*
 * Draws every Rect in the given list onto the canvas using a red paint with stroke width 3, and
 * returns at once when the list is empty.
 */
package ui.occlusion;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.List;

public class DebugRectRenderer implements OverlayRenderer {

    private static final float Stroke_Width = 3;

    @Override
    public final void draw(Canvas canvas, List rects) {
        if (rects.isEmpty()) return;

        // Each element is cast to Rect, so an element of any other type throws ClassCastException.
        for (Rect rect : (List<Rect>) rects) {
            Paint paint = new Paint();
            paint.setColor(Color.RED);
            paint.setStrokeWidth(Stroke_Width);

            canvas.drawRect(rect, paint);
        }
    }
}
