/*
 * Sets the selected slug from categoriesList by index; an out-of-range index throws.
 */
package com.elteren.teldevik.ui.hub.posts

internal class SelectCategoryUpdate(private val index: Int) : Function1<HubPostsState, HubPostsState> {
    override fun invoke(state: HubPostsState): HubPostsState = state.copy(
        selectedCategorySlug = state.categoriesList[index].slug
    )
}
