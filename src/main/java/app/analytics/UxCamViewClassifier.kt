/*
 * Assigns a numeric viewType, and for some kinds a viewName, to a UxCamView describing an Android
 * View, by testing it against widget classes in a fixed order. The order matters because these
 * classes inherit from one another: CompoundButton is a Button, Button and EditText are TextViews,
 * and ImageButton is an ImageView, so each subclass is tested before any branch that would also
 * match it. Unmatched ViewGroups take their name from a TextView found up to three levels below
 * them, through nameViewFromText, and get type 6 or 5 depending on scrollability.
 */
package app.analytics

import android.graphics.Rect
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.TimePicker
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.window.UxCamView
import app.core.DeviceInfo2
import app.util.AppUtils

class UxCamViewClassifier {

    /**
     * Main entry: accept a View and output (viewType, name).
     */
    fun classifyView(view: View, uxCamView: UxCamView) {
        when {
            // The && short-circuits, so the is-check against the Material class runs only when
            // AppUtils reports that class available. Both FAB kinds end up as type 1, the same as
            // plain buttons.
            AppUtils.isClassAvailable("com.google.android.material.floatingactionbutton.FloatingActionButton")
                    && view is FloatingActionButton -> {
                uxCamView.viewType = 1
            }
            AppUtils.isClassAvailable("com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton")
                    && view is ExtendedFloatingActionButton -> {
                uxCamView.viewType = 1
            }
            (view is Button
                    || view is ImageButton
                    || view.javaClass.name.contains("ActionMenuItemView")) && view !is CompoundButton -> {

                // Only Button instances get a name here. An ImageButton or ActionMenuItemView
                // leaves viewName unchanged.
                when (view) {
                    is Button -> {
                        // Buttons also take their text as the view name
                        uxCamView.viewName = view.text.toString()
                        uxCamView.viewType = 1
                    }
                    else -> {
                        uxCamView.viewType = 1
                    }
                }
            }
            view is EditText -> {
                // The hint, not the typed text, becomes the name. A null hint gives an empty name.
                val hint: CharSequence? = view.hint
                val textString = hint?.toString() ?: ""
                uxCamView.viewType = 2
                uxCamView.viewName = textString
            }
            view is CompoundButton -> {
                val textString = view.text.toString()
                uxCamView.viewType = 3
                uxCamView.viewName = textString
            }
            view is SeekBar -> {
                uxCamView.viewType = 4
            }
            // ImageButton was already taken by the button branch, so only other ImageViews reach
            // type 12.
            view is ImageView -> {
                uxCamView.viewType = 12
            }
            view is DatePicker -> {
                uxCamView.viewType = 10
            }
            view is TimePicker -> {
                uxCamView.viewType = 11
            }
            view is Menu || view is MenuItem -> {
                uxCamView.viewType = 13
            }
            else -> {
                when (view) {
                    is ViewGroup -> {
                        // Collect leaf views (the list is not used further)
                        val gestureViews = ArrayList<UxCamView>()
                        collectLeafViews(view, gestureViews)

                        // Default naming from child text
                        nameViewFromText(view, uxCamView, 0)

                        // Scrollable containers get type 6, other groups type 5
                        val hasScrollableContainer = UxCamView(view, Rect()).isScrollable()
                        uxCamView.viewType = if (hasScrollableContainer) 6 else 5
                    }
                    is TextView -> {
                        val textString = view.text.toString()
                        uxCamView.viewType = 7
                        uxCamView.viewName = textString
                    }
                    else -> {
                        uxCamView.viewType = -1
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Find first TextView text inside the tree (depth-limited to 3), and apply to
         * uxCamView.viewName only if viewName is empty. Stops at the first ignored child.
         */
        fun nameViewFromText(group: ViewGroup, uxCamView: UxCamView, depth: Int) {
            // Depth counts recursive calls. The first call passes 0 and scans direct children, and
            // a call made at depth 3 returns at once. So children, grandchildren and
            // great-grandchildren are searched, and nothing deeper.
            if (depth == 3) {
                return
            }

            val childCount = group.childCount
            for (i in 0 until childCount) {
                val child = group.getChildAt(i)

                // A missing viewFilter yields null, which counts as not ignored. The return ends
                // only this call's loop; a caller one level up carries on with its next child.
                val ignored = DeviceInfo2.getInstance().viewFilter?.isIgnored(child)
                if (ignored == true) {
                    return
                }

                if (child is TextView) {
                    // Once viewName is non-empty, later TextViews are skipped without overwriting,
                    // though ViewGroups are still recursed into. Example: if a first child
                    // LinearLayout holds a TextView "Pay", the name becomes "Pay", and a later
                    // sibling TextView leaves it unchanged.
                    if (uxCamView.viewName.isEmpty()) {
                        uxCamView.viewName = child.text.toString()
                        return
                    }
                }

                if (child is ViewGroup) {
                    nameViewFromText(child, uxCamView, depth + 1)
                }
            }
        }

        /**
         * Collects "leaf views": any View that is NOT a ViewGroup.
         */
        fun collectLeafViews(group: ViewGroup, gestureViews: ArrayList<UxCamView>) {
            // Walks the whole subtree depth-first, with no depth limit or filter. It appends each
            // non-ViewGroup child in child order, each wrapped with an empty Rect.
            val childCount = group.childCount
            for (i in 0 until childCount) {
                val child = group.getChildAt(i)

                if (child is ViewGroup) {
                    collectLeafViews(child, gestureViews)
                } else {
                    gestureViews.add(UxCamView(child, Rect()))
                }
            }
        }
    }
}
