/*
 * Holds the home screen's state as one immutable MvRx state. Each request starts Uninitialized and
 * moves through Async stages, while lists, counts and flags start empty, zero or false. A pending
 * one-off action sits in event as a HomeEvent, and is null when there is none.
 */
package com.elteren.teldevik.ui.home

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import app.catalog.MonthlySpecial
import catalog.Product
import home.recommended.HomeRecommendedItem

/**
 * Nullable flags such as showCommunity and showLoyalty stay null until a value is set, so null is
 * kept apart from false.
 */
data class HomeState(
    val recommendedItemsRequest: Async<List<HomeRecommendedItem>> = Uninitialized,
    val accountSummaryRequest: Async<*> = Uninitialized,
    val logoutRequest: Async<*> = Uninitialized,
    val recommendedItems: List<HomeRecommendedItem> = emptyList(),
    val monthlySpecialBanners: List<MonthlySpecial> = emptyList(),
    val featuredItemsDisplayed: Int = NO_INDEX,
    val currentCartCount: Int = COUNT_ZERO,
    val notificationIndicatorVisible: Boolean = false,
    val accountBalance: Double = 0.0,
    val accountOverdue: Double = 0.0,
    val isUserOrderOnly: Boolean? = null,
    val greeting: String? = null,
    val secondGreeting: String? = null,
    val event: HomeEvent? = null,
    val showCommunity: Boolean? = null,
    val showPodSection: Boolean = false,
    val showLoyalty: Boolean? = null,
    val showLoyaltyNewBadge: Boolean = false,
    /** 0 while frequently ordered items are listed, 1 for recommendations. */
    val productListType: Int = INDEX_FIRST,
    val topProducts: List<Product> = emptyList(),
    val showMaintenanceNotice: Boolean = false,
    val quickOrderEnabled: Boolean = false,
    val listsEnabled: Boolean = false,
    val dispatchCountdownEnabled: Boolean = false,
) : MvRxState {
    companion object {
        /**
         * Default for featuredItemsDisplayed, meaning no featured index is set yet.
         */
        const val NO_INDEX = -1
        const val COUNT_ZERO = 0
        /**
         * Default value for productListType.
         */
        const val INDEX_FIRST = 1
    }
}
