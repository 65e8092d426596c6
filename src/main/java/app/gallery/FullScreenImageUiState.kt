/*
 * Immutable viewer state; EMPTY holds the defaults: not loading, position 0, no images, no event.
 */
package app.gallery

data class FullScreenImageUiState(
    val isLoading: Boolean = false,
    val position: Int = 0,
    val images: List<String> = emptyList(),
    val event: CreateListResult? = null,
) {
    companion object  {
        val EMPTY = FullScreenImageUiState()
    }
}
