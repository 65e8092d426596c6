/*
 * On disposal, stores the list's current first visible index and scroll offset in the shared
 * cache, replacing any earlier entry for that key.
 */
package compose.utils

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.DisposableEffectResult

class StateSaveDisposable(
    private val state: LazyListState,
    private val key: String
) : DisposableEffectResult {
    override fun dispose() {
        getStateCache()[key] = ListPosition(
            state.firstVisibleItemIndex,
            state.firstVisibleItemScrollOffset,
        )
    }
}
