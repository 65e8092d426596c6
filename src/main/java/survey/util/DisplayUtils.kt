/*
 * Reads the tablet flag from a boolean resource and measures the window width in pixels, choosing
 * the API by SDK level.
 */
package survey.util

import android.content.res.Resources
import android.graphics.Point
import android.os.Build
import android.view.WindowManager
import survey.submission.BooleanResIds

object DisplayUtils {

    @JvmStatic
    fun isTablet(resources: Resources): Boolean {
        return resources.getBoolean(BooleanResIds.tablet)
    }

    @JvmStatic
    fun getScreenWidth(windowManager: WindowManager): Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowManager.currentWindowMetrics.bounds.width()
        } else {
            // Before API 30, getSize on the default display fills this Point, and its x is the
            // width.
            val size = Point()
            windowManager.defaultDisplay.getSize(size)
            size.x
        }
}
