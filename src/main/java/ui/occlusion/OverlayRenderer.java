/*
 * Declares draw, which renders a list of rectangles onto a Canvas.
 */
package ui.occlusion;

import android.graphics.Canvas;

import java.util.List;

public interface OverlayRenderer {
    void draw(Canvas canvas, List rects);
}
