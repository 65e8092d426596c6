/*
 * A Compose alert dialog for typing a list name into a TextFieldState the caller owns. The caller
 * decides isError, message and isSaving; this dialog only reflects them and reports taps through
 * onConfirm and onDismiss.
 */
package dialogs

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/**
 * Asks for a list name: the field edits [textFieldState], [message] is shown under it (in the
 * error style when [isError]), and confirming is possible only without an error and while no
 * save is running.
 */
@Composable
fun ListNameDialog(
    isError: Boolean,
    message: String,
    confirmText: String,
    dismissText: String,
    textFieldState: TextFieldState,
    isSaving: Boolean,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    // The state's text is copied on each recomposition; the same copy feeds the field's value and
    // the blank check on the confirm button.
    val text = textFieldState.text.toString()
    // A tap outside or back calls onDismiss even while a save is running.
    AlertDialog(
        onDismissRequest = onDismiss,
        text = {
            Column {
                // This is the value/onValueChange field, so each change replaces the whole buffer
                // of textFieldState. Reading that state recomposes the dialog with the new text. A
                // blank name such as three spaces keeps confirm disabled.
                OutlinedTextField(
                    value = text,
                    onValueChange = { value -> textFieldState.edit { replace(0, length, value) } },
                    isError = isError,
                    singleLine = true,
                    supportingText = { Text(message) },
                )
                // The spinner sits under the field while saving; the field stays editable.
                if (isSaving) CircularProgressIndicator()
            }
        },
        confirmButton = {
            TextButton(onClick = onConfirm, enabled = !isError && text.isNotBlank() && !isSaving) { Text(confirmText) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(dismissText) }
        },
    )
}
