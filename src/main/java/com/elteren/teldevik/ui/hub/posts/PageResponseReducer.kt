/*
 * Reducer for each page request: it records the Async and appends the page's posts after the
 * existing ones, adding nothing when no value is carried. It moves currentPage to the requested
 * page only on Success.
 */
package com.elteren.teldevik.ui.hub.posts

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.appendAt
import com.elteren.teldevik.ui.hub.service.HubPostsResponse

internal class PageResponseReducer(private val page: Int) : Function2<HubPostsUnderCategoryState, Async<HubPostsResponse>, HubPostsUnderCategoryState> {
    override fun invoke(state: HubPostsUnderCategoryState, request: Async<HubPostsResponse>): HubPostsUnderCategoryState = state.applyResponse(request)

    @Suppress("NOTHING_TO_INLINE")
    inline private fun HubPostsUnderCategoryState.applyResponse(request: Async<HubPostsResponse>): HubPostsUnderCategoryState = copy(
        request = request,
        hubPosts = hubPosts.appendAt(request()?.data?.posts, hubPosts.size),
        currentPage = if (request is Success) page else currentPage,
        lastPage = request()?.data?.lastPage ?: Int.MAX_VALUE
    )
}
