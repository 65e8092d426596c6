/*
 * Snackbar helpers that put the shared app snackbar on the activity's content view, from either
 * text or a string resource. There is also a dp-to-pixel conversion, whose toInt truncates, so 1.5
 * px becomes 1.
 */
package util

import android.app.Activity
import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.annotation.StringRes
import app.shared.showSnackbar

object SnackbarUtils {

    /** [dp] in pixels at the density of [context]. */
    fun dpToPx(context: Context, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()

    /** Shows [message] in the app's snackbar over the activity's content. */
    fun showSnackbar(activity: Activity, message: String) {
        // The lookup result is asserted non-null, so a missing content view throws here.
        activity.showSnackbar(message, activity.findViewById<View>(android.R.id.content)!!)
    }

    /**
     * Resolves the resource to text first, then takes the text path.
     */
    fun showSnackbarRes(activity: Activity, @StringRes message: Int) = showSnackbar(activity, activity.getString(message))
}
