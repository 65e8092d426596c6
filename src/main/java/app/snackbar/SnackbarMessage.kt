/*
 * SnackbarVisuals carrying an optional string resource id and type, which AppSnackbar reads to
 * choose text and style.
 */
package app.snackbar

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals

data class SnackbarMessage(
    override val message: String,
    override val actionLabel: String? = null,
    override val withDismissAction: Boolean = false,
    override val duration: SnackbarDuration = if (actionLabel == null) {
        /**
         * Without an action label the snackbar is Short; with a label it stays until dismissed.
         */
        SnackbarDuration.Short
    } else {
        SnackbarDuration.Indefinite
    },
    private val iconRes: Int? = null,
    val messageRes: Int? = null,
    val messageType: SnackbarType? = null,
) : SnackbarVisuals
