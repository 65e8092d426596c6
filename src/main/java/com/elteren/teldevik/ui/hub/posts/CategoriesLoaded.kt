/*
 * Reducer for the categories request: keeps the Async and copies its categories into state, or an
 * empty list when none are carried.
 */
package com.elteren.teldevik.ui.hub.posts

import com.airbnb.mvrx.Async
import com.elteren.teldevik.ui.hub.service.HubCategoriesResponse

internal object CategoriesLoaded : Function2<HubPostsState, Async<HubCategoriesResponse>, HubPostsState> {
    override fun invoke(state: HubPostsState, it: Async<HubCategoriesResponse>): HubPostsState = state.copy(
        categoriesRequest = it,
        categoriesList = it()?.data ?: emptyList()
    )
}
