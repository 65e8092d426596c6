/*
 * Sends a changed quantity to the cart. Non-kit items are re-sent through addToCart, and kits are
 * updated through the cart id held in cartIDForKits. On either failure it calls showQuantityError
 * and puts a SetQuantityEvent with newQuantity on productEvent, while success leaves the state as
 * it was.
 */
package com.elteren.teldevik.ui.details

import app.catalog.ItemType
import app.result2.Result2
import app.shopping.ui.SetQuantityEvent

private suspend fun ProductDetailsViewModel.updateKitCartItemAction(
    state: ProductDetailsState,
    quantity: Int,
    newQuantity: Int
) {
    if (state.itemType != ItemType.Kit) {
        // The unit comes from the first quantity-pricing tier, or EACH when the list is empty.
        val response = cartRepository.addToCart(
            itemCode = state.itemCode ?: "",
            quantity = quantity,
            unitMeasure = if (state.quantityPricing.isNotEmpty()) state.quantityPricing.first().unitMeasureCode else "EACH"
        )
        applyStateUpdate {
            when (response) {
                is Result2.Success -> copy()
                is Result2.Error -> {
                    showQuantityError(newQuantity)
                    copy(productEvent = SetQuantityEvent(newQuantity, true))
                }
            }
        }
    } else {
        // An empty cart id is sent when no kit cart id has been stored in the state.
        val response = cartRepository.updateKitCartItem(
            itemCode = state.itemCode ?: "",
            quantity = quantity,
            unitMeasureCode = "EACH",
            cartId = state.cartIDForKits ?: ""
        )
        applyStateUpdate {
            when (response) {
                is Result2.Success -> copy()
                is Result2.Error -> {
                    showQuantityError(newQuantity)
                    copy(productEvent = SetQuantityEvent(newQuantity, true))
                }
            }
        }
    }
}
