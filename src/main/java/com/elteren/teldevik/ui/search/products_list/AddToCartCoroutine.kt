/*
 * Sends an item's cart quantity to the cart repository as an add, then merges the result into the
 * latest list state. The item is found by item code in the passed state snapshot. Kits send only
 * their selected components at the getItemTotal price. Other items take their price and unit from
 * bundle, promotional or quantity-tier rules. On success the loading flag clears, and kits also
 * keep the returned cart id on their row; on error the row's quantity goes back to
 * previousQuantity and an error event is raised.
 */
package com.elteren.teldevik.ui.search.products_list

import com.elteren.teldevik.network.requests.KitItemRequest
import app.result2.Result2

internal suspend fun ProductsListViewModel.addToCartCoroutine(
    state: ProductsListState,
    itemCode: String
) {
    // The item code must be present in state.categoryItems, since the index is used directly on
    // the next line.
    val itemIndex = state.categoryItems.indexOfFirst { it.categoryItem.itemCode == itemCode }
    val itemWrapper = state.categoryItems[itemIndex]
    val item = itemWrapper.categoryItem

    // itemTotal is used only as the kit's sales price; non-kit items are priced below.
    val itemTotal = getItemTotal(item = item, markUpPercentage = state.markUpPercentage, isShowPriceMarkUp = state.isShowPriceMarkUp)

    if (item.itemType == "Kit") {
        // Only the selected item of each kit group is sent.
        val kitItems = item.kitGroups.mapNotNull { group ->
            group.kitItems.find { it.isSelected }?.let {
                KitItemRequest(it.itemCode, it.groupCode)
            }
        }

        val result = cartRepository.addKitToCart(
            itemCode = item.itemCode,
            quantity = item.totalCartCount,
            unitMeasureCode = "EACH",
            salesPrice = itemTotal,
            kitItems = kitItems.map {
                // Converts each network KitItemRequest into the cart API's own request type, field
                // for field.
                com.elteren.teldevik.data.cart.remote.api.request.KitItemRequest(it.ItemCode, it.GroupCode)
            }
        )

        submitStateUpdate { latest ->
            when (result) {
                is Result2.Success -> {
                    val newItems = latest.categoryItems.toMutableList()
                    // The item is looked up again in the latest list, since the list may have
                    // changed since the request started.
                    val latestIndex = newItems.indexOfFirst { it.categoryItem.itemCode == itemCode }
                    val currentItem = newItems.getOrNull(latestIndex)
                    if (currentItem != null) {
                        // The stored cartId is what updateCartCoroutine later sends as kitItemId
                        // for this kit.
                        newItems[latestIndex] = currentItem.copy(cartId = result.data?.cartId)
                    }
                    latest.copy(categoryItems = newItems, isAddToCartLoading = false)
                }
                is Result2.Error -> {
                    // Restores the quantity the row had before the optimistic change, using the
                    // snapshot's previousQuantity.
                    updateCartQuantityInState(itemCode, itemWrapper.previousQuantity)
                    latest.copy(event = ProductsListEvent.Error(3), isAddToCartLoading = false)
                }
            }
        }
    } else {
        // This is the tier matching the new total count, and it may be null when no tier applies.
        val price = findQuantityPricing(item.totalCartCount, item.quantityPricing, state.isShowPriceMarkUp)

        val (salesPrice, unitMeasureCode) = when {
            item.itemType == "Bundle" ->
                item.salesPrice to "EACH"

            item.isPromotional ->
                if (price != null) {
                    // Promotional items send the lower of the tier and item prices, e.g. a tier at
                    // 8.5 against an item price of 9.0 sends 8.5 with the tier's unit code.
                    minOf(price.salesPrice.toDouble(), item.salesPrice) to price.unitMeasureCode
                } else {
                    item.salesPrice to "EACH"
                }

            else -> (price?.salesPrice?.toDouble() ?: item.salesPrice) to
                    (price?.unitMeasureCode ?: "EACH")
        }

        val result = cartRepository.addToCart(
            itemCode = item.itemCode,
            quantity = item.totalCartCount,
            unitMeasureCode = unitMeasureCode,
            salesPrice = salesPrice
        )

        submitStateUpdate { latest ->
            when (result) {
                is Result2.Success -> {
                    latest.copy(isAddToCartLoading = false)
                }
                is Result2.Error -> {
                    updateCartQuantityInState(itemCode, itemWrapper.previousQuantity)
                    latest.copy(event = ProductsListEvent.Error(3), isAddToCartLoading = false)
                }
            }
        }
    }
}
