/*
 * Declares an immutable holder for a views list, a rects list and a weak view reference; the lists
 * are stored as given, not copied.
 */
package ui.occlusion;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class OverlayState {
    public final List views;
    public final List rects;
    public final WeakReference viewRef;

    public OverlayState(ArrayList views, List rects, WeakReference viewRef) {
        this.views = views;
        this.rects = rects;
        this.viewRef = viewRef;
    }
}
