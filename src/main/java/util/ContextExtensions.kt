/*
 * Context helpers that find the hosting activity and show a short toast.
 */
package util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.widget.Toast

/** The activity this context is, or wraps; null for a context outside any activity. */
fun Context.findActivity(): Activity? {
    var context: Context? = this
    // Unwraps base contexts until one is an activity. A base that is not a ContextWrapper ends the
    // walk with null.
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}

fun Context.showToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}
