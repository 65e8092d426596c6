package app.gallery

/** What the full-screen image screen reports to [FullScreenImageViewModel.handleEvent]. */
sealed interface CreateListResult {
    /** The pager settled on the image at [position]. */
    data class PositionSelected(val position: Int) : CreateListResult
}
