package compose.utils

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.saveable.rememberSaveable

/**
 * Process-wide and never cleared, so positions outlive the composition but not the process; each
 * key keeps its last saved entry.
 */
private val stateCache = mutableMapOf<String, ListPosition>()

fun getStateCache(): MutableMap<String, ListPosition> = stateCache

/**
 * A composable function that remembers the state of a [LazyListState] across compositions,
 * including after configuration changes.
 *
 * This function provides a mechanism to preserve the scroll position of a [LazyListState]
 * even when the user navigates to a different screen or the app undergoes a configuration change
 * (e.g., screen rotation).
 *
 * @param key Key that uniquely identifies this state.
 * @param initialFirstVisibleItemIndex The initial index of the first visible item. Defaults to 0.
 * @param initialFirstVisibleItemScrollOffset The initial scroll offset of the first visible item. Defaults to 0.
 * @return A [LazyListState] that can be used to control and observe the scroll state of a LazyColumn or LazyRow.
 */
@Composable
fun rememberForeverLazyListState(
    key: String,
    initialFirstVisibleItemIndex: Int = 0,
    initialFirstVisibleItemScrollOffset: Int = 0,
): LazyListState {
    // After a configuration change the saver restores the state and this block is skipped; it runs
    // only on first creation.
    val state = rememberSaveable(saver = LazyListState.Saver) {
        val cachedState = stateCache[key]
        // A cached position takes precedence over the initial values passed by the caller.
        val index = cachedState?.index ?: initialFirstVisibleItemIndex
        val offset = cachedState?.scrollOffset ?: initialFirstVisibleItemScrollOffset

        LazyListState(index, offset)
    }
    // Keyed on Unit, so the position is written to the cache only when this composable leaves
    // composition.
    DisposableEffect(Unit) {
        StateSaveDisposable(state, key)
    }
    return state
}
