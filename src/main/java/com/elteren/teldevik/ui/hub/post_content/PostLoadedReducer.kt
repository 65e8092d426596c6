/*
 * Writes each status of the paired request into state, along with the post and the filtered recent
 * posts it carries.
 */
package com.elteren.teldevik.ui.hub.post_content

import com.airbnb.mvrx.Async
import com.elteren.teldevik.ui.hub.service.HubPostsResponse
import com.elteren.teldevik.ui.hub.service.HubPostContentResponse

internal class PostLoadedReducer(private val state : HubPostContentState) : Function2<HubPostContentState, Async<Pair<HubPostContentResponse, HubPostsResponse>>, HubPostContentState> {

    override fun invoke(currentState: HubPostContentState, it: Async<Pair<HubPostContentResponse, HubPostsResponse>>) : HubPostContentState{
        // While loading or after a failure no value is present, so the content becomes null and
        // the list empty. For example, five returned posts with one matching the slug yield four.
        val hubPost = it()?.first?.data?.post
        // At most four recent posts, leaving out the one being shown
        val recentPosts= it()?.second?.data?.posts?.filter { it.slug != state.hubPostSlug }?.take(4) ?: emptyList();
        return currentState.copy(
                request = it,
                hubPostContent = hubPost,
                recentPosts = recentPosts)
    }

}
