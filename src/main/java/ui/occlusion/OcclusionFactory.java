/*
 * Declares operations on views and lists: filtering and collecting occluders, hit-testing a view
 * at an index to get an IndexPair, and building an OverlayState for a single view or for a view
 * group.
 */
package ui.occlusion;

import android.view.View;
import android.view.ViewGroup;

import app.window.ViewRootData;

import java.util.ArrayList;
import java.util.List;

public interface OcclusionFactory {
    ArrayList filterOccluders(ArrayList list);

    IndexPair hitTest(View view, int index);

    OverlayState createOverlay(View view, String name, List list, boolean disabled);

    ArrayList collectOccluders(ViewRootData rootData, List views);

    OverlayState createGroupOverlay(ViewGroup group, String name, List rects, boolean disabled);
}
