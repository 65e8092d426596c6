package snackbar

import android.app.Activity
import androidx.annotation.StringRes
import app.shared.showErrorSnackbar

/** Shows the error snackbar with the given message over the activity's content. */
fun Activity.showSnackErrorBar(@StringRes message: Int) =
    showErrorSnackbar(message, findViewById<android.view.View>(android.R.id.content)!!)
