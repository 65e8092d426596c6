/*
 * Fetches the category's videos from the product repository and stores them in the state as
 * banners, replacing the previous banner list.
 */
package com.elteren.teldevik.ui.search.products_list

import app.catalog.CategoryVideo
import app.cart.model.CategoryVideoBanner

internal suspend fun ProductsListViewModel.loadItemsCoroutine(categoryCode: String) {
    val items = productRepository.getCategoryVideos(categoryCode)
    submitStateUpdate { current ->
        current.withCategoryItems(items)
    }
}

private fun ProductsListState.withCategoryItems(items: List<CategoryVideo>): ProductsListState {
    val mappedItems = items.map {
        // Only the URL, title and thumbnail are carried over, in that order.
        CategoryVideoBanner(it.videoUrl, it.videoTitle, it.videoThumbnailUrl)
    }
    return copy(categoryBanners = mappedItems)
}
