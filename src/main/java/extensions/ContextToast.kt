package extensions

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/** A short toast with [message]. */
fun Context.showToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/** A short toast with the string [message]. */
fun Context.showToast(@StringRes message: Int) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}
