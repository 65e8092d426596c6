/*
 * Short toast helpers come in overlapping pairs: showToast and toast take a resource id, and
 * showToast and toastMessage take a string. All of them use LENGTH_SHORT. copyToClipboard places
 * plain text on the system clipboard.
 */
package extensions

import android.content.ClipData
import android.content.ClipboardManager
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

/** Shows the string [message] in a short toast. */
fun Context.toast(@StringRes message: Int) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/** Shows [message] as is in a short toast. */
fun Context.toastMessage(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/** Puts [text] on the clipboard as plain text. */
fun Context.copyToClipboard(text: String) {
    // The system service is fetched and cast on each call.
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // The text doubles as the clip's label; the label only describes the clip, and the text is
    // what gets pasted.
    clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
}
