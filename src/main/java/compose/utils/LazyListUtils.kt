/*
 * Reports whether a lazy list shows its final item in full, wrapped in derivedStateOf so callers
 * recompose only when the result flips.
 */
package compose.utils

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember

@Composable
fun LazyListState.isAtBottom(): Boolean {
    val isLastItemVisible = remember(this) {
        derivedStateOf { isLastItemVisible(this) }
    }
    return isLastItemVisible.value
}

private fun isLastItemVisible(state: LazyListState): Boolean {
    val layoutInfo = state.layoutInfo
    val visibleItemsInfo = layoutInfo.visibleItemsInfo
    // With no items, or none laid out, there is no last visible item, and last() below would throw.
    if (layoutInfo.totalItemsCount == 0 || visibleItemsInfo.isEmpty()) return false
    val lastVisibleItem = visibleItemsInfo.last()
    // With viewportEndOffset 800 and afterContentPadding 16 the limit is 816, so a last item at
    // offset 780 with size 30 ends at 810 and counts as visible.
    val viewportHeight = layoutInfo.viewportEndOffset + layoutInfo.afterContentPadding
    return (lastVisibleItem.index + 1 == layoutInfo.totalItemsCount &&
            lastVisibleItem.offset + lastVisibleItem.size <= viewportHeight)
}
