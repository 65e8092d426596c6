/*
 * Adds the product on the details screen to the cart. Non-kit items go through addToCart with a
 * price and unit chosen from the state. Kits go through addKitToCart with the selected items of
 * every kit. A failed call sets a SetQuantityEvent carrying newQuantity, and a successful kit call
 * stores the returned cart id.
 */
package com.elteren.teldevik.ui.details

import app.catalog.ItemType
import app.result2.Result2
import app.shopping.ui.SetQuantityEvent
import com.elteren.teldevik.network.requests.KitItemRequest

internal suspend fun ProductDetailsViewModel.addKitToCartAction(
    state: ProductDetailsState,
    quantity: Int,
    newQuantity: Int
) {
    if (state.itemType != ItemType.Kit) {

        // The result may be null when no tier matches, so every branch below has a fallback.
        val quantityPricing = findQuantityPrice(
            quantity,
            state.quantityPricing,
            state.isShowPriceMarkUp,
        )
        // Bundles use the plain sales price. Promotional items take the lower of the tier price
        // and the sales price, so tier 8.0 against sale 9.5 gives 8.0 with the tier's unit. Other
        // items use the tier price, or 0.0 and EACH when no tier matched.
        val (price, unitMeasureCode) = when {
            state.itemType == ItemType.Bundle ->
                Pair(state.salesPrice, "EACH")

            state.isPromotional ->
                quantityPricing?.let {
                    minOf(it.salesPrice, state.salesPrice) to it.unitMeasureCode
                } ?: Pair(state.salesPrice, "EACH")

            else ->
                Pair(
                    quantityPricing?.salesPrice ?: 0.0,
                    quantityPricing?.unitMeasureCode ?: "EACH"
                )
        }
        val response = cartRepository.addToCart(
            itemCode = state.itemCode ?: "",
            quantity = quantity,
            unitMeasureCode = unitMeasureCode,
            salesPrice = price
        )
        applyStateUpdate {
            when (response) {
                is Result2.Success -> copy()
                is Result2.Error -> {
                    copy(events = SetQuantityEvent(newQuantity, true))
                }
            }
        }
    } else {
        val kitRequestItems = mutableListOf<KitItemRequest>()
        // Flattens the selected items of all kits into one request list, keeping kit order.
        state.kits.forEach { kit ->
            val selectedItems =
                kit.kitItemData.filter { it.isSelected }
                    .map { KitItemRequest(it.itemCode, it.groupCode) }
            kitRequestItems.addAll(selectedItems)
        }
        // The kit is added as a single unit priced by calculateKitTotal over all kits.
        val response = cartRepository.addKitToCart(
            itemCode = state.itemCode ?: "",
            quantity = 1,
            unitMeasureCode = "EACH",
            salesPrice = calculateKitTotal(state.kits),
            // The cart API takes its own request type, so convert the network requests
            kitItems = kitRequestItems.map {
                com.elteren.teldevik.data.cart.remote.api.request.KitItemRequest(it.ItemCode, it.GroupCode)
            }
        )
        applyStateUpdate {
            when (response) {
                is Result2.Success -> {
                    // Kept so a later kit quantity update can address this cart entry.
                    copy(cartIDForKits = response.data?.cartId)
                }
                is Result2.Error -> {
                    copy(events = SetQuantityEvent(newQuantity, true))
                }
            }
        }
    }
}
