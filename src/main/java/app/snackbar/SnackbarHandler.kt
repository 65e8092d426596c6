/*
 * Feeds a flow of SnackbarState into a SnackbarHostState. Each emission is shown as a
 * SnackbarMessage, and then the latest onShowSnackbar is called.
 */
package app.snackbar

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

@Composable
fun HandleMessages(
    messageFlow: Flow<SnackbarState>,
    snackbarHostState: SnackbarHostState,
    onShowSnackbar: () -> Unit
) {
    val currentOnShowSnackbar by rememberUpdatedState(onShowSnackbar)
    LaunchedEffect(Unit) {
        // A newer emission cancels a snackbar still waiting or showing, so the callback runs only
        // when showSnackbar returns.
        messageFlow.collectLatest { message: SnackbarState ->
            snackbarHostState.showSnackbar(
                SnackbarMessage(
                    message = message.string ?: "",
                    messageRes = message.stringRes,
                    messageType = message.type
                )
            )
            currentOnShowSnackbar()
        }
    }
}
