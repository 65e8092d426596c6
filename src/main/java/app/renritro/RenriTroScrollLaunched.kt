/*
 * Suspend callback that instantly jumps the held LazyListState to its first item each time it is
 * invoked.
 */
package app.renritro

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

class RenriTroScrollLaunched(
    private val listState: LazyListState
): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        listState.scrollToItem(0)
    }
}
