package util

import android.content.Context
import android.util.TypedValue

object SnackbarUtils {

    /** [dp] in pixels at the density of [context]. */
    fun dpToPx(context: Context, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
}
