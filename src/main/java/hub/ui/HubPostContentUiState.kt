/*
 * Holds one immutable snapshot of the article screen's state, and wraps the post's HTML fragment
 * in a full page with a mobile viewport, the Lato font and images scaled to full width.
 */
package hub.ui

import hub.model.HubPost
import hub.model.PostContent

internal data class HubPostContentUiState(
    val isLoading: Boolean = false,
    val content: PostContent? = null,
    val recentPosts: List<HubPost>? = null,
    val event: HubAction? = null,
    val baseWebUrl: String? = null,
) {
    val html: String?
        get() = content?.let {
            """<html><head><meta name="viewport" content="width=device-width, initial-scale=1.0"><link rel="stylesheet"href="https://fonts.googleapis.com/css?family=Lato"><style>html{font-family:'Lato', sans-serif; height: 100%; width: 100%}body{margin: 0 16px;}body img {width: 100%;}</style></head><body>${it.html}</body></html>"""
        }

    companion object {
        private val DEFAULT_STATE = HubPostContentUiState()

        /**
         * Returns the same shared instance on every call instead of building a new one.
         */
        fun defaultState() = DEFAULT_STATE
    }
}
