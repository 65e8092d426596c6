/*
 * Allocates a blank ARGB_8888 bitmap whose size comes from the scaler, swapping the scaled width
 * and height when the activity's display is not landscape.
 */
package app.screenshot

import device.info.LayoutScaler

import android.app.Activity
import android.graphics.Bitmap

class ScreenshotCapturer(private val screenShotBitmapUtil: LayoutScaler) : ScreenshotSource {
    companion object {
        fun isLandscape(activity: Activity): Boolean {
            val displayMetrics = activity.resources.displayMetrics
            // The comparison is strict, so a square display counts as portrait.
            return displayMetrics.widthPixels > displayMetrics.heightPixels
        }
    }

    override fun captureBitmap(activity: Activity): Bitmap =
        screenShotBitmapUtil.run {
            val landscape = isLandscape(activity)
            // Example: scaledWidth 1920 and scaledHeight 1080 give a 1920×1080 bitmap in landscape
            // and a 1080×1920 bitmap otherwise.
            val bitmapWidth = if (landscape) scaledWidth else scaledHeight
            val bitmapHeight = if (landscape) scaledHeight else scaledWidth
            Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
        }
}
