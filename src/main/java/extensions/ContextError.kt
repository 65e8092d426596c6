/*
 * A LENGTH_LONG toast from a string resource id; it works from any context, an activity or not.
 */
package extensions

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/**
 * Shows an error as a toast, which stays visible when the screen that shows it closes right
 * after.
 */
fun Context.showError(@StringRes message: Int) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
}
