/*
 * Holds the hub screen's state, made up of the category request, the loaded categories and the
 * selected slug.
 */
package com.elteren.teldevik.ui.hub.posts

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.elteren.teldevik.ui.hub.service.HubCategoriesResponse
import com.elteren.teldevik.ui.hub.service.HubCategory

/**
 * The empty default list makes the fragment call loadCategories.
 */
data class HubPostsState(
    val selectedCategorySlug: String = "all",
    val categoriesRequest: Async<HubCategoriesResponse> = Uninitialized,
    val categoriesList: List<HubCategory> = listOf()
) : MvRxState
