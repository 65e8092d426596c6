/*
 * Pages through the posts of one category. The slug comes from the hosting fragment, and each
 * loadNextPage call fetches the following page on the io scheduler. It passes the Async results to
 * PageResponseReducer, which appends posts and updates the page bounds.
 */
package com.elteren.teldevik.ui.hub.posts

import api.HubApiClient
import base.BaseViewModel
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import fragments.HubPostsUnderCategoryFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class HubPostsUnderCategoryViewModel(initialState: HubPostsUnderCategoryState) : BaseViewModel<HubPostsUnderCategoryState>(initialState) {

    companion object : MavericksViewModelFactory<HubPostsUnderCategoryViewModel, HubPostsUnderCategoryState> {
        /**
         * Only works with a fragment-scoped context; the cast throws otherwise.
         */
        override fun initialState(viewModelContext: ViewModelContext): HubPostsUnderCategoryState =
            HubPostsUnderCategoryState(categorySlug = (viewModelContext as FragmentViewModelContext).fragment<HubPostsUnderCategoryFragment>().categorySlug)
    }

    fun loadNextPage() = withState { state ->
        if (state.currentPage + 1 <= state.lastPage) {
            val nextPage = state.currentPage + 1
            val posts = HubApiClient
                .service()
                .getPosts("YOUR_API_KEY", nextPage, 10, if (state.categorySlug == "all") null else state.categorySlug)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

            posts.execute(PageResponseReducer(page = nextPage))
        }
    }
}
