/*
 * Holds the whole state of a products list screen as one immutable MvRx state object: category
 * content and banners, available and selected filters, paging counters, the status of each network
 * request, pricing and login flags, and a pending event. Every property has a default, so
 * ProductsListState() builds a complete initial state, and as a data class it is changed by
 * copy().
 */
package com.elteren.teldevik.ui.search.products_list

import request.RequestDefaults
import request.RequestState
import filters.CategoryAttribute
import app.cart.model.CategoryItemWrapper
import app.cart.model.CategoryTextBanner
import app.cart.model.CategoryVideoBanner
import app.search.ItemListAdapter
import com.airbnb.mvrx.MvRxState
import com.elteren.teldevik.network.response.CategoryFilter
import itemlist.WebDescription

/**
 * Request fields start at RequestDefaults.INITIAL and lists start empty. Paging starts at page 0
 * with maxPage -1 and totalResults 0, so before any response arrives maxPage is below page.
 */
data class ProductsListState(
    val cartCount: Int = 0,
    val screenMode: Int? = null,
    val categoryItems: List<CategoryItemWrapper> = emptyList(),
    val categoryFilters: List<CategoryFilter> = emptyList(),
    val selectedCategoryFilters: List<CategoryFilter> = emptyList(),
    val itemsRequest: RequestState = RequestDefaults.INITIAL,
    val frequentlyOrderedItemsRequest: RequestState = RequestDefaults.INITIAL,
    val searchRequest: RequestState = RequestDefaults.INITIAL,
    val maxPage: Int = -1,
    val totalResults: Int = 0,
    val page: Int = 0,
    val categoryCode: String? = null,
    val categoryAttributes: List<CategoryAttribute> = emptyList(),
    val categoryCounter: Int? = null,
    val event: ProductsListEvent? = null,
    val categorySubtitle: String? = null,
    val categoryTitle: String? = null,
    val categoryEntities: List<ItemListAdapter.SelectableItem> = emptyList(),
    val isAddToCartLoading: Boolean = false,
    val favouriteItemsRequest: RequestState = RequestDefaults.INITIAL,
    val createListRequest: RequestState = RequestDefaults.INITIAL,
    val addToFavouriteRequest: RequestState = RequestDefaults.INITIAL,
    val searchQuery: String? = null,
    val categoryBanners: List<CategoryVideoBanner> = emptyList(),
    val categoryTextBanner: CategoryTextBanner? = null,
    val webDescription: WebDescription? = null,
    val isFilterApplied: Boolean = false,
    val isPriceHidden: Boolean = false,
    val isCustomerModeActive: Boolean = false,
    val markUpPercentage: Int = 0,
    val isShowPriceMarkUp: Boolean = false,
    val isShowAttributesFilters: Boolean = false,
    val isRefreshRequired: Boolean = false,
    val isUserLoggedIn: Boolean = false
) : MvRxState {

    // None of the properties above read these constants.
    companion object {
        /**
         * screenMode defaults to null, not MODE_UNSET, so comparing the initial state's screenMode
         * with MODE_UNSET does not match.
         */
        const val MODE_UNSET = -1
        const val MODE_DEFAULT = 0
        const val MODE_FIRST = 1
        const val MODE_SECOND = 2

        const val PRODUCT_TYPE_CODE = "P"

        const val VIEW_LIST = 1
        const val VIEW_GRID = 2
        const val VIEW_DETAIL = 3

        /**
         * Any equality check against these labels sees their exact text, including case and
         * spaces.
         */
        const val MATRIX_GROUP_LABEL = "Matrix Group"
        const val MATRIX_ITEM_LABEL = "Matrix Item"
        const val KIT_LABEL = "Kit"
        const val BUNDLE_LABEL = "Bundle"
    }
}
