/*
 * Holds the state for posts in one category: the request, the posts loaded so far and the paging
 * position.
 */
package com.elteren.teldevik.ui.hub.posts

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.elteren.teldevik.ui.hub.service.HubPost
import com.elteren.teldevik.ui.hub.service.HubPostsResponse

/**
 * currentPage starts at 0 and lastPage at Int.MAX_VALUE, so no upper page bound is set until one
 * is stored.
 */
data class HubPostsUnderCategoryState(
    val request: Async<HubPostsResponse> = Uninitialized,
    val hubPosts: List<HubPost> = listOf(),
    val currentPage: Int = 0,
    val lastPage: Int = Int.MAX_VALUE,
    val categorySlug: String? = null
) : MvRxState
