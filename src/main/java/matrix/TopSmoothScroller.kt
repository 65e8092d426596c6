/*
 * Smooth-scrolls so the target item aligns with the list's top, moving at 75 divided by screen
 * densityDpi milliseconds per pixel.
 */
package matrix

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class TopSmoothScroller(context: Context) : LinearSmoothScroller(context) {

    override fun getVerticalSnapPreference(): Int = LinearSmoothScroller.SNAP_TO_START

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float = 75f / displayMetrics.densityDpi
}
