package extensions

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import app.shared.showSnackbar as showSnackbarOn

/**
 * Shows a message in the app's snackbar over the activity's content; a context without a window
 * (not an activity) shows it as a toast.
 */
fun Context.showSnackbar(@StringRes message: Int) {
    // This is a plain cast, not an unwrap, so a ContextWrapper around an activity is not an
    // Activity here and takes the toast path.
    val root = (this as? Activity)?.findViewById<View>(android.R.id.content)
    if (root != null) {
        // The aliased app.shared.showSnackbar takes the resolved text and the content root view.
        showSnackbarOn(getString(message), root)
    } else {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
}
