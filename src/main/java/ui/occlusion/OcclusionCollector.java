/*
 * Declares collect, which takes a weakly held view and an OcclusionScreen, and setCallback, which
 * takes a WebViewOcclusionCollector.Callback.
 */
package ui.occlusion;

import java.lang.ref.WeakReference;

import screens.OcclusionScreen;

public interface OcclusionCollector {
    void collect(WeakReference viewRef, OcclusionScreen occlusionScreen);
    void setCallback(WebViewOcclusionCollector.Callback callback);
}
