/*
 * Pairs a view with its window frame rectangle and window layout parameters, all printed together
 * by toString.
 */
package app.window

import android.graphics.Rect
import android.view.View
import android.view.WindowManager

data class ViewRootData(
    val view: View,
    val winFrame: Rect,
    val layoutParams: WindowManager.LayoutParams
) {
    override fun toString(): String {
        return "ViewRootData(view=$view, winFrame=$winFrame, layoutParams=$layoutParams)"
    }
}
