/*
 * Declares a boolean test that takes two Views and reports whether they match.
 */
package ui.occlusion;

import android.view.View;

public interface ViewPairPredicate {
    boolean matches(View view, View other);
}
