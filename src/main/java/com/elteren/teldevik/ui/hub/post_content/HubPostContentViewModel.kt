/*
 * Loads a post and a page of recent posts together and feeds the result into state through
 * reducers. The initial state takes its slug from the hosting fragment. openPost swaps the slug
 * through PostSlugReducer and then refetches. PostLoadedReducer writes both responses back each
 * time the paired request changes status.
 */
package com.elteren.teldevik.ui.hub.post_content

import base.BaseViewModel
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.elteren.teldevik.ui.hub.service.HubPostContentResponse
import com.elteren.teldevik.ui.hub.service.HubPostsResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import network.Hub

class HubPostContentViewModel(
        initState : HubPostContentState
) : BaseViewModel<HubPostContentState>(initState){

    fun fetchPostContent() = withState { state ->

        val postRequest = Hub.service.postContent("YOUR_HUB_ACCOUNT_ID", state.hubPostSlug)
        val recentPostRequest = Hub.service.recentPosts("YOUR_HUB_ACCOUNT_ID", 1, 5)

        // Pairs the two responses, and the combined stream fails if either request fails, so the
        // content and the recent posts arrive together or not at all.
        val maybeAllPosts = postRequest.zipWith(recentPostRequest, BiFunction<HubPostContentResponse, HubPostsResponse, Pair<HubPostContentResponse, HubPostsResponse>> { hubPost, recentPosts -> Pair(hubPost, recentPosts) })

        maybeAllPosts
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .execute(PostLoadedReducer(state))

    }

    companion object : MavericksViewModelFactory<HubPostContentViewModel, HubPostContentState> {
        override fun initialState(viewModelContext: ViewModelContext): HubPostContentState {
            val hubPostSlug = (viewModelContext as FragmentViewModelContext).fragment<HubPostContentFragment>().postSlug
                    ?: error("Post slug can't be null")
            return HubPostContentState(hubPostSlug)
        }
    }

    /**
     * The slug is set first because fetchPostContent reads it from state.
     */
    fun openPost(postSlug : String){
        setState(PostSlugReducer(postSlug))
        fetchPostContent()
    }
}
