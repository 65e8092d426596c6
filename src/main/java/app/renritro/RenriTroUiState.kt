package app.renritro

import app.feed.FeedPage

/**
 * Every field has a default, so RenriTroUiState() is a valid starting state: no messages, not
 * loading, no error, filter hidden, on FeedPage.getAllRequests().
 */
data class RenriTroUiState(
    val defaultInlineMessageRes: Int? = null,
    val inlineMessage: String? = null,
    val isContentLoading: Boolean = false,
    val showErrorUi: Boolean = false,
    val errorIdentifier: String? = null,
    val showFilter: Boolean = false,
    val successfulPostMessage: String? = null,
    val successfulOfferMessage: String? = null,
    val successfulCancelMessage: String? = null,
    val successfulCompletionMessage: String? = null,
    val selectedPage: FeedPage = FeedPage.getAllRequests(),
    val systemToastMessage: String? = null,
    val event: FeedTabVariant? = null,
    val shareInfoUrl: String? = null
) {
    companion object {
        /**
         * Built once, so every read of default returns the same instance.
         */
        private val DEFAULT = RenriTroUiState()
        val default get() = DEFAULT
    }
}
