/*
 * Finds page rectangles to cover inside a WebView by running a JavaScript snippet in the page. The
 * returned rectangles go into the shared rect collector. collect reads the WebView's screen
 * position and an all-text-fields flag, fills them into the script's placeholders, and evaluates
 * the script asynchronously. The result is then passed to parseRects, which parses each [left,
 * top, right, bottom] entry into a Rect, adds it to the collector and then notifies the Callback.
 * The script first gathers elements that carry a specific occlude CSS class, then password inputs,
 * or every input when the flag is true.
 */
package ui.occlusion;

import android.graphics.Rect;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONException;

import rects.RectCollector;
import screens.OcclusionScreen;
import survey.sdk.Environment;

public class WebViewOcclusionCollector implements OcclusionCollector {

    public Callback callback;

    public final void collect(WeakReference reference, OcclusionScreen occlusionScreen) {
        // A missing or cleared reference ends the call here, with no script run and no callback
        // fired.
        if (reference == null || reference.get() == null) return;

        // Holds the WebView's on-screen top-left corner, which the script adds to each scaled page
        // rectangle; for example, left 10 with zoom 1, devicePixelRatio 2, screenX 0 and webviewX
        // 40 gives 10 * 1 * 2 + 0 + 40 = 60. The all-text-fields flag is true whenever
        // occlusionScreen is non-null.
        final int[] location = new int[2];
        ((WebView) reference.get()).getLocationOnScreen(location);

        // language=js
        String script =
                ("(function() {" +
                        "var webviewX = $$webviewX;" +
                        "var webviewY = $$webviewY;" +
                        "var occludeAllTextFields = $$occludeAllTextFields;" +
                        "function hideInput(){" +
                        "var x = document.getElementsByTagName(\"input\");" +
                        "var i;" +
                        "for (i = 0; i < x.length; i++) {" +
                        "var rect = x[i].getBoundingClientRect();" +
                        "if (x[i].type.toLowerCase() === \"password\" || occludeAllTextFields) {" +
                        "var zoom = x[i].style.zoom;" +
                        "if (!zoom) zoom = 1;" +
                        "occlude(rect, zoom);" +
                        "}" +
                        "}" +
                        "}" +
                        "function hideUxcamOccludeClass(){" +
                        "var x = document.getElementsByClassName(\"uxcam-occlude\");" +
                        "var i;" +
                        "for (i = 0; i < x.length; i++) {" +
                        "var rect = x[i].getBoundingClientRect();" +
                        "var zoom = x[i].style.zoom;" +
                        "if (!zoom) zoom = 1;" +
                        "occlude(rect, zoom);" +
                        "}" +
                        "}" +
                        "var rects = [];" +
                        "function occlude(rect, zoom){" +
                        "var left = rect.left * zoom * window.devicePixelRatio + window.screenX + webviewX;" +
                        "var top = rect.top * zoom * window.devicePixelRatio + window.screenY + webviewY;" +
                        "var right = rect.right * zoom * window.devicePixelRatio + window.screenX + webviewX;" +
                        "var bottom = rect.bottom * zoom *window.devicePixelRatio + window.screenY + webviewY;" +
                        "rects.push([parseInt(left), parseInt(top), parseInt(right), parseInt(bottom)]);" +
                        "}" +
                        "hideUxcamOccludeClass();" +
                        "hideInput();" +
                        "return JSON.stringify(rects);})()")
                        .replace("$$webviewX", String.valueOf(location[0]))
                        .replace("$$webviewY", String.valueOf(location[1]))
                        .replace("$$occludeAllTextFields", String.valueOf(occlusionScreen != null));

        ((WebView) reference.get()).evaluateJavascript(script, s -> {
            // Receives the script's return value as a JSON-encoded string once the page has
            // evaluated the script.
            this.parseRects(s);
        });
    }

    /**
     * Replaces any earlier callback; because the field is public, it can also be assigned
     * directly.
     */
    @Override
    public final void setCallback(Callback callback) {
        this.callback = callback;
    }

    private void parseRects(final String rects) {
        JSONArray json;

        try {
            // The script result arrives as a quoted JSON string; strip the quotes.
            json = new JSONArray(rects.substring(1, rects.length() - 1));

            // Rects are added to the collector held by the shared Environment instance, alongside
            // anything it already holds, and nothing here clears it first.
            RectCollector rectCollector = Environment.getSharedInstance().getSurveyRules();
            int i = 0;
            while (i < json.length()) {
                JSONArray array = json.getJSONArray(i);

                Rect rect = new Rect();
                // Each entry holds left, top, right and bottom in that order, matching the
                // script's occlude function, which has already truncated them with parseInt.
                rect.left = array.getInt(0);
                rect.top = array.getInt(1);
                rect.right = array.getInt(2);
                rect.bottom = array.getInt(3);

                rectCollector.add(rect);
                i++;
            }

        } catch (JSONException exception) {
            // A malformed result is only logged, and any rects added before the failing entry stay
            // in the collector.
            exception.printStackTrace();
        }

        // Fires after parsing whether or not it succeeded, including when the array is empty;
        // nothing fires when no callback is set.
        if (callback != null) callback.onRectsReady();
    }

    public interface Callback {
        void onRectsReady();
    }
}
