package app.renritro

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

// Runs the latest callback held in the state.
class RenriTroLaunchedEffect(
    private val retryState: State<() -> Unit>
): suspend (CoroutineScope) -> Unit {
    /**
     * Reads the state at run time, so a callback swapped after launch is still the one invoked.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        RenriTroUi.retryAction(retryState).invoke()
    }
}
