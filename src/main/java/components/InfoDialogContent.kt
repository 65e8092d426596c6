/*
 * Wraps a Material 3 AlertDialog whose visibility the caller controls. None of the callbacks hides
 * it; the dialog disappears only when the caller stops composing it.
 */
package components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ixnoria.R

/**
 * An information dialog with an icon: its button ([buttonRes]) goes on with [onDismiss]; "OK" and
 * a tap outside only close it ([onConfirm], [onCancel]).
 */
@Composable
fun InfoDialogContent(
    @StringRes titleRes: Int,
    @DrawableRes icon: Int,
    @StringRes buttonRes: Int,
    message: String,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    onDismiss: () -> Unit,
) {
    // onDismissRequest fires on a tap outside and on back, and both go to onCancel.
    AlertDialog(
        onDismissRequest = onCancel,
        icon = { Icon(painterResource(icon), contentDescription = null) },
        title = { Text(stringResource(titleRes)) },
        text = { Text(message) },
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(buttonRes)) } },
        dismissButton = { TextButton(onClick = onConfirm) { Text(stringResource(R.string.dialog_ok)) } },
    )
}
