package app.mylists.ui

/** A one-off navigation the my lists screen performs. */
sealed interface ListEvent {
    /** Leaves the lists for the app's landing screen. */
    data object NavigateToLanding : ListEvent
}
