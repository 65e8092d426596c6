/*
 * Holds the screen state for one post: the slug to load, the combined request status, the loaded
 * content and a short list of other recent posts.
 */
package com.elteren.teldevik.ui.hub.post_content

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.elteren.teldevik.ui.hub.service.HubPost
import com.elteren.teldevik.ui.hub.service.HubPostContent
import com.elteren.teldevik.ui.hub.service.HubPostContentResponse
import com.elteren.teldevik.ui.hub.service.HubPostsResponse

data class HubPostContentState(
        val hubPostSlug: String,
        val request: Async<Pair<HubPostContentResponse, HubPostsResponse>> = Uninitialized,
        val hubPostContent : HubPostContent? = null,
        val recentPosts : List<HubPost> = emptyList()
) : MvRxState
