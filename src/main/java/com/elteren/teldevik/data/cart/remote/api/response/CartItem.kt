/*
 * Models one cart line from a remote cart API response, decoded with kotlinx.serialization using
 * the capitalised wire keys given in each @SerialName. Every property is nullable and defaults to
 * null, so a key missing from the payload decodes to null instead of failing.
 */
package com.elteren.teldevik.data.cart.remote.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CartItem(
    @SerialName("ShoppingCartRecGUID") val shoppingCartRecGUID: String? = null,
    @SerialName("ItemCode") val itemCode: String? = null,
    @SerialName("ItemName") val itemName: String? = null,
    @SerialName("Status") val status: String? = null,
    @SerialName("ItemDescription") val itemDescription: String? = null,
    @SerialName("ItemType") val itemType: String? = null,
    @SerialName("UnitMeasureCode") val unitMeasureCode: String? = null,
    @SerialName("IconImgURL") val iconImgURL: String? = null,
    @SerialName("BackOrderDate") val backOrderDate: String? = null,
    @SerialName("ProductPrice") val productPrice: Double? = null,
    @SerialName("ProductExtPrice") val productExtPrice: Double? = null,
    @SerialName("SingleQuantityPrice") val singleQuantityPrice: Double? = null,
    @SerialName("ProductTax") val productTax: Double? = null,
    @SerialName("Quantity") val quantity: Double? = null,
    @SerialName("RestrictedQuantity") val restrictedQuantity: String? = null,
    @SerialName("FreeStock") val freeStock: Double? = null,
    @SerialName("IsBO") val isBackOrder: Boolean? = null,
    @SerialName("IsAltWhs") val isAltWarehouse: Boolean? = null,
    @SerialName("IsGiftQualified") val isGiftQualified: Boolean? = null,
    @SerialName("BundleComponents") val bundleComponents: List<CartItem>? = null,
    @SerialName("MatrixGroupItemCode") val matrixGroupItemCode: String? = null,
    @SerialName("IsReward") val isLoyaltyItem: Boolean? = null,
    @SerialName("RewardType") val rewardType: String? = null
)
