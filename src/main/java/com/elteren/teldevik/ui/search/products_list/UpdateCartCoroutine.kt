/*
 * Pushes an item's new cart quantity as an update rather than an add, using the same lookup and
 * rollback pattern as the add path. Kits are updated by the cart id saved when they were added, or
 * an empty id if none was saved. Other items send the unit code of the quantity tier matching the
 * new count, or EACH when the item has no tiers or no tier matches. On error the quantity rolls
 * back to previousQuantity and an error event is raised, with code 3 for kits and 4 for other
 * items.
 */
package com.elteren.teldevik.ui.search.products_list

import app.result2.Result2

internal suspend fun ProductsListViewModel.updateCartCoroutine(
    state: ProductsListState,
    itemCode: String,
) {
    val itemIndex = state.categoryItems.indexOfFirst { it.categoryItem.itemCode == itemCode }
    val itemWrapper = state.categoryItems[itemIndex]
    val item = itemWrapper.categoryItem

    if (item.itemType == "Kit") {
        val result = cartRepository.updateKitCartItem(
            itemCode = item.itemCode,
            quantity = item.totalCartCount,
            unitMeasureCode = "EACH",
            kitItemId = itemWrapper.cartId ?: ""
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
    } else {
        // With no tiers there is nothing to look up, so the unit defaults to EACH.
        val result = if (item.quantityPricing.isNullOrEmpty()) {
            cartRepository.updateCartItem(
                itemCode = item.itemCode,
                quantity = item.totalCartCount,
                unitMeasureCode = "EACH"
            )
        } else {
            val price = findQuantityPricing(item.totalCartCount, item.quantityPricing, state.isShowPriceMarkUp)

            cartRepository.updateCartItem(
                itemCode = item.itemCode,
                quantity = item.totalCartCount,
                unitMeasureCode = price?.unitMeasureCode ?: "EACH"
            )
        }

        submitStateUpdate { latest ->
            when (result) {
                is Result2.Success -> {
                    latest.copy(isAddToCartLoading = false)
                }
                is Result2.Error -> {
                    updateCartQuantityInState(itemCode, itemWrapper.previousQuantity)
                    latest.copy(event = ProductsListEvent.Error(4), isAddToCartLoading = false)
                }
            }
        }
    }
}
