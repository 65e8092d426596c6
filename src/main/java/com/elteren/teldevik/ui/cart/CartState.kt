/*
 * Immutable MvRx state for the cart screen: cart lines, recommended accessories, price totals,
 * banner texts, feature flags, per-action loading flags and the Async status of each network
 * request. Defaults describe an empty cart with nothing loaded. The computed properties combine
 * these fields so the screen can decide which sections to show.
 */
package com.elteren.teldevik.ui.cart

import app.cart.events.CartAdapterItem
import app.cart.events.RewardAction
import app.loyalty3.LoyaltyBannerInfo
import app.loyalty3.LoyaltySection
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.elteren.teldevik.network.response.CartItem2
import com.elteren.teldevik.network.response.RecommendedAccessory

/**
 * As MvRx state, fields are never changed in place; each update makes a new copy with some fields
 * replaced.
 */
data class CartState(
    val cartItems: List<CartItem2> = emptyList(),
    val accessoriesList: List<RecommendedAccessory> = emptyList(),
    val totalPrice: Double = 0.0,
    val totalQuantity: Int? = null,
    val hidePrices: Boolean = false,
    val isCustomerModeOn: Boolean = false,
    val markUpPercentage: Int = 0,
    val isShowPriceMarkUp: Boolean = false,
    val isGiftsFeatureEnabled: Boolean = false,
    val giftsReminderMessage: String = "",
    val giftsReminderCTA: RewardAction = RewardAction.LEARN_MORE,
    val currentGiftPoints: Int = 0,
    val giftsTopicCode: String = "",
    val isLowValueOrderBannerVisible: Boolean = false,
    val lowValueOrderTitle: String = "",
    val lowValueOrderMessage: String = "",
    val lowValueOrderThreshold: Double = 0.0,
    val loadDataRequest: Async<*> = Uninitialized,
    val isAddAccessoryToCartLoading: Boolean? = null,
    val isDeleteItemLoading: Boolean? = null,
    val isUpdateCartItemLoading: Boolean? = null,
    val resetGiftRequest: Async<*> = Uninitialized,
    val reminderForGiftsRequest: Async<*> = Uninitialized,
    val getListsRequest: Async<*> = Uninitialized,
    val createListRequest: Async<*> = Uninitialized,
    val event: CartAdapterItem? = null,
    val cartCountRequest: Async<*> = Uninitialized,
    val currentFreeShippingSectionMessage: String = "",
    val freeShippingProgress: Int = 0,
    val freeShippingMinSpendMessage: String = "",
    val freeShippingQualifiedMessage: String = "",
    val freeShippingTopicCode: String = "",
    val freeShippingThreshold: Double = 0.0,
    val shippingCharge: Double = 0.0,
    val isRecommendedAccessoriesFeatureOn: Boolean = false,
    val hasClosedRecommendations: Boolean = false,
    val isInitialLoadDone: Boolean = false,
    val isLoading: Boolean = false,
    val loyaltyBannerInfo: LoyaltyBannerInfo? = null,
    val defaultsRequest: Async<*> = Uninitialized,
    val doneFetchingLoyaltyOffer: Boolean = false,
    val isMyOffersEnabled: Boolean = false,
    val isMyRewardsEnabled: Boolean = false,
    val checkoutRequested: Boolean = false,
    val clearCartConfirmationRequested: Boolean = false,
): MvRxState {
    // Free shipping is shown only when the cart defaults gave a threshold.
    val showFreeShipping: Boolean
        get() = freeShippingThreshold > 0

    // A null totalQuantity counts as 0, so a finished load with a null quantity still gives false.
    val hasLoadedItems: Boolean
        get() = isInitialLoadDone && (totalQuantity ?: 0) > 0

    // Both values must be above zero, so a total of 50.0 with a shipping charge of 0.0 gives
    // false.
    val hasPricing: Boolean
        get() = shippingCharge > 0 && totalPrice > 0

    // A missing banner counts as having neither an offer nor a reward, so a null loyaltyBannerInfo
    // still qualifies once the other flags and doneFetchingLoyaltyOffer are all true.
    val isEligibleForLoyaltyOffer: Boolean
        get() = ((isGiftsFeatureEnabled && isInitialLoadDone && !isCustomerModeOn)
                && (loyaltyBannerInfo?.offerInfo == null && loyaltyBannerInfo?.rewardInfo == null) && doneFetchingLoyaltyOffer)

    // An offer in the banner only counts after the initial load and when isMyOffersEnabled is on.
    val hasLoyaltyOffer: Boolean
        get() = loyaltyBannerInfo?.offerInfo != null && isInitialLoadDone && isMyOffersEnabled

    // Once hasClosedRecommendations is set, this stays false even if accessories are present.
    val hasRecommendedAccessories: Boolean
        get() = !hasClosedRecommendations && isRecommendedAccessoriesFeatureOn && accessoriesList.isNotEmpty()

    // A reward only counts after the initial load and when isMyRewardsEnabled is on.
    val hasLoyaltyReward: Boolean
        get() = loyaltyBannerInfo?.rewardInfo != null && isInitialLoadDone && isMyRewardsEnabled

    // True when at least one line has canBeAddedToList set.
    val hasItemsAddableToList: Boolean
        get() = cartItems.count { it.canBeAddedToList } > 0

    // Because all is true on an empty list, an empty cart gives true.
    val hasOnlyLoyaltyRewardItems: Boolean
        get() = cartItems.all { it.isLoyaltyItem && it.rewardType == LoyaltySection.MyReward.label }

    // Adds each line's quantity and returns 0 for an empty cart; it does not read the stored
    // totalQuantity.
    fun sumItemQuantities() = cartItems.sumOf { it.quantity }
}
