/*
 * Converts cart API responses into the network response models and fills in defaults for missing
 * fields. toCartItemsResponse maps each result through toCartItem2, which recurses into bundle
 * components, so nested bundles convert the same way while a null component list stays null.
 * restrictedQuantity goes through toIntOrNull, so text that does not parse becomes 0 instead of
 * throwing.
 */
package com.elteren.teldevik.network.mapper

import com.elteren.teldevik.data.cart.remote.api.response.CartItem
import com.elteren.teldevik.data.cart.remote.api.response.GetCartItemsResponse
import com.elteren.teldevik.network.response.CartItem2
import com.elteren.teldevik.network.response.CartItemsResponse

/**
 * Missing strings become empty, numbers zero and flags false, so consumers need no null checks;
 * iconImgURL, backOrderDate, matrixGroupItemCode and rewardType stay nullable.
 */
fun CartItem.toCartItem2(): CartItem2 = CartItem2(
    shoppingCartRecGUID = shoppingCartRecGUID ?: "",
    itemCode = itemCode ?: "",
    itemName = itemName ?: "",
    status = status ?: "",
    itemDescription = itemDescription ?: "",
    itemType = itemType ?: "",
    unitMeasureCode = unitMeasureCode ?: "",
    iconImgURL = iconImgURL,
    backOrderDate = backOrderDate,
    productPrice = productPrice ?: .0,
    productExtPrice = productExtPrice ?: .0,
    singleQuantityPrice = singleQuantityPrice ?: .0,
    productTax = productTax ?: .0,
    quantity = quantity?.toInt() ?: 0,
    restrictedQuantity = restrictedQuantity?.toIntOrNull() ?: 0,
    freeStock = freeStock?.toInt() ?: 0,
    isBackOrder = isBackOrder ?: false,
    isAltWarehouse = isAltWarehouse ?: false,
    isGiftQualified = isGiftQualified ?: false,
    bundleComponents = bundleComponents?.map { it.toCartItem2() },
    matrixGroupItemCode = matrixGroupItemCode,
    isLoyaltyItem = isLoyaltyItem ?: false,
    rewardType = rewardType,
)

/**
 * A null result list becomes an empty list, so Result is never null, and the items keep their
 * order.
 */
fun GetCartItemsResponse.toCartItemsResponse() = CartItemsResponse(
    Result = result?.map { it.toCartItem2() } ?: emptyList(),
)
