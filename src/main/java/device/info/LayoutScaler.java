/*
 * Singleton that turns the real screen size into a scaled layout size, a scale factor and an
 * inset, capped at a caller's maximum width. Callers get it through getInstance and call update
 * with the window rect. That computes only once, until reset recomputes with an empty rect and
 * lets update run again. The getters read the public fields that computeLayout writes.
 */
package device.info;

import android.graphics.Point;
import android.graphics.Rect;

import common.AppUtils;

public class LayoutScaler {

    public static LayoutScaler instance;
    public float scale;
    public int scaledWidth;
    public int scaledHeight;
    public int inset;
    public int mode;
    /**
     * Set by update and cleared only by reset, so update calls after the first do nothing until
     * then.
     */
    public boolean updating;


    private LayoutScaler(float scale, int inset, int mode) {
        this.updating = false;
        this.scaledWidth = 0;
        this.scaledHeight = 0;
        this.scale = scale;
        this.inset = inset;
        this.mode = mode;
        Rect windowRect = new Rect();
    }

    public static LayoutScaler getInstance() {
        if( instance == null ){
            instance = new LayoutScaler(1.0f, 0, -1);
        }
        return instance;
    }

    /**
     * Adds rect.top to the real height and treats width greater than height as landscape. Only
     * when the width exceeds scaleWidth is scale recomputed, as scaleWidth over the shorter side;
     * otherwise it keeps its current value. For example, a 3040 by 1440 screen with scaleWidth
     * 1080 gets scale 0.75 and sizes 2280 by 1080, and the swap then makes scaledWidth 1080 and
     * scaledHeight 2280.
     */
    private void computeLayout(Rect rect, int scaleWidth) {
        int width;
        int height;
        Point point = DeviceInfo2.getRealScreenSize(AppUtils.getContext());
        height = point.y + rect.top;
        width = point.x;
        boolean isTablet = width > height;

        scaledWidth = width;
        if (width > scaleWidth) {
            scaledWidth = scaleWidth;
            this.scale = 1.0f;
            if (isTablet) {
                scale = (float) scaleWidth / (float) height;
            } else {
                scale = (float) scaleWidth / (float) width;
            }
        }

        scaledWidth = (int) ((float) width * scale);
        scaledHeight = (int) ((float) height * scale);

        if (isTablet) {
            int h = scaledHeight;
            scaledHeight = scaledWidth;
            scaledWidth = h;
        }
        // The inset is whatever AppUtils.getInsetFor returns beyond the scaled height, so it is
        // negative when that value is smaller.
        this.inset = AppUtils.getInsetFor(scaledHeight) - scaledHeight;
        // The mode is chosen only while it still holds the -1 set by getInstance; later runs keep
        // it.
        if( this.mode == -1){
            this.mode = scaledWidth > scaledHeight ? 0 : 1;
        }
    }

    public void reset(int maxWidth){
        computeLayout(new Rect(), maxWidth);
        this.updating = false;
    }

    public void update(Rect rect, int maxWidth) {
        if (!updating) {
            updating = true;
            computeLayout(rect, maxWidth);
        }
    }

    public int getScaledHeight() {
        return scaledHeight;
    }

    public int getScaledWidth() {
        return scaledWidth;
    }

    public int getInset() {
        return inset;
    }

    public float getScale() {
        return this.scale;
    }
}
