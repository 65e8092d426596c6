/*
 * Holds the category list and the selected category for the posts screen. The factory seeds the
 * selection from the fragment, defaulting to "all", and builds a local "all" category with a
 * localized title. loadCategories prepends that category to the server list and CategoriesLoaded
 * stores the result. After that, selectCategory maps a list index to a slug.
 */
package com.elteren.teldevik.ui.hub.posts

import android.app.Application
import api.HubApiClient
import base.BaseViewModel
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.elteren.teldevik.R
import com.elteren.teldevik.ui.hub.service.HubCategory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class HubPostsViewModel(
    initialPostsState: HubPostsState,
    private val all: HubCategory
) : BaseViewModel<HubPostsState>(initialPostsState) {

    companion object : MavericksViewModelFactory<HubPostsViewModel, HubPostsState> {
        override fun initialState(viewModelContext: ViewModelContext): HubPostsState =
            HubPostsState(selectedCategorySlug = (viewModelContext as FragmentViewModelContext).fragment<HubPostsFragment>().categorySlug ?: "all")

        @JvmStatic
        override fun create(viewModelContext: ViewModelContext, state: HubPostsState): HubPostsViewModel =
            HubPostsViewModel(
                initialPostsState = state,
                all = HubCategory(title = viewModelContext.app<Application>().getString(R.string.all), slug = "all")
            )
    }

    /**
     * The index refers to categoriesList, so call this only after categories have loaded; once
     * they have, index 0 is the "all" entry.
     */
    fun selectCategory(index: Int) = setState(SelectCategoryUpdate(index))

    fun loadCategories() {
        val hubCategories = HubApiClient
            .service()
            .getCategories("YOUR_API_KEY")
            .map { it.copy(data = it.data.toMutableList().apply { add(0, all) }.toList()) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        hubCategories.execute(CategoriesLoaded)
    }
}
