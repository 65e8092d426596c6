/*
 * View helpers that show an input error as a short toast and show text that hides its view when
 * empty.
 */
package utils

import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes

object ViewUtils {

    /** Tells the user what is wrong with the input in [view]: the text [message], briefly. */
    fun showError(view: View, @StringRes message: Int) {
        Toast.makeText(view.context, message, Toast.LENGTH_SHORT).show()
    }

    /** Shows [text] in [view], or hides the view when there is no text. */
    fun setTextOrGone(view: TextView, text: String?) {
        view.text = text
        // An empty string hides the view just as null does, so a blank value takes up no space.
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
