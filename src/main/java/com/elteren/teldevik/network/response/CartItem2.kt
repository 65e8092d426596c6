package com.elteren.teldevik.network.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * One cart line as the server sends it. Unknown JSON fields are ignored. Bundle components reuse
 * this type, so they nest recursively. Non-nullable fields with no JSON value fail
 * deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class CartItem2(
    @JsonProperty("ShoppingCartRecGUID") val ShoppingCartRecGUID: String,
    @JsonProperty("ItemCode") val ItemCode: String,
    @JsonProperty("ItemName") val ItemName: String,
    @JsonProperty("Status") val Status: String,
    @JsonProperty("ItemDescription") val ItemDescription: String,
    @JsonProperty("ItemType") val ItemType: String,
    @JsonProperty("UnitMeasureCode") val UnitMeasureCode: String,
    @JsonProperty("IconImgURL") val IconImgURL: String?,
    @JsonProperty("BackOrderDate") val BackOrderDate: String?,
    @JsonProperty("ProductPrice") val ProductPrice: Double,
    @JsonProperty("ProductExtPrice") val ProductExtPrice: Double,
    @JsonProperty("SingleQuantityPrice") val singleQuantityPrice: Double,
    @JsonProperty("ProductTax") val ProductTax: Double,
    @JsonProperty("Quantity") val Quantity: Int,
    @JsonProperty("RestrictedQuantity") val RestrictedQuantity: Int,
    @JsonProperty("FreeStock") val FreeStock: Int,
    @JsonProperty("IsBO") val isBackOrder: Boolean,
    @JsonProperty("IsAltWhs") val isAltWarehouse: Boolean,
    @JsonProperty("IsGiftQualified") val isGiftQualified: Boolean,
    @JsonProperty("BundleComponents") val bundleComponents: List<CartItem2>?,
    @JsonProperty("MatrixGroupItemCode") val matrixGroupItemCode: String?,
    @JsonProperty("IsReward") val isLoyaltyItem: Boolean,
    @JsonProperty("RewardType") val rewardType: String?,
) {
    // Bundles, kits and loyalty reward items can't be added to a list. The check compares the
    // exact strings "Bundle" and "Kit", so a type in any other case counts as addable.
    val canBeAddedToList = ItemType != "Bundle" && ItemType != "Kit" && isLoyaltyItem.not()
    // Loyalty items are excluded from adding but not from clearing, so a reward item can still be
    // cleared while bundles and kits never can.
    val canBeClearedFromList = ItemType != "Bundle" && ItemType != "Kit"
}
