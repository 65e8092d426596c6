package compose.utils

/** Position of a lazy list: first visible item and its scroll offset. */
data class ListPosition(
    val index: Int,
    val scrollOffset: Int,
)
