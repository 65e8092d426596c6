package utils

import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes

object ViewUtils {

    /** Tells the user what is wrong with the input in [view]: the text [message], briefly. */
    fun showError(view: View, @StringRes message: Int) {
        Toast.makeText(view.context, message, Toast.LENGTH_SHORT).show()
    }
}
