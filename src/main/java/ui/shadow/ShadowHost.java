/*
 * Declares setting bounds, setting a background Drawable, and querying visibility.
 */
package ui.shadow;

import android.graphics.drawable.Drawable;

public interface ShadowHost {

    void setBounds(int left, int top, int right, int bottom);

    void setBackground(Drawable drawable);

    boolean isVisible();
}
