/*
 * Maps one shopping-cart line to and from JSON, with each PascalCase key bound to a Kotlin
 * property through @JsonProperty. Unknown keys are skipped on reading, and null properties are
 * left out on writing. Bundle components nest as more CartItem2 values, so a bundle parses as a
 * tree. Two derived flags decide list actions from the item type and the reward flag.
 */
package com.elteren.teldevik.network.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class CartItem2(
    @JsonProperty("ShoppingCartRecGUID") val shoppingCartRecGUID: String,
    @JsonProperty("ItemCode") val itemCode: String,
    @JsonProperty("ItemName") val itemName: String,
    @JsonProperty("Status") val status: String,
    @JsonProperty("ItemDescription") val itemDescription: String,
    @JsonProperty("ItemType") val itemType: String,
    @JsonProperty("UnitMeasureCode") val unitMeasureCode: String,
    @JsonProperty("IconImgURL") val iconImgURL: String?,
    @JsonProperty("BackOrderDate") val backOrderDate: String?,
    @JsonProperty("ProductPrice") val productPrice: Double,
    @JsonProperty("ProductExtPrice") val productExtPrice: Double,
    @JsonProperty("SingleQuantityPrice") val singleQuantityPrice: Double,
    @JsonProperty("ProductTax") val productTax: Double,
    @JsonProperty("Quantity") val quantity: Int,
    @JsonProperty("RestrictedQuantity") val restrictedQuantity: Int,
    @JsonProperty("FreeStock") val freeStock: Int,
    @JsonProperty("IsBO") val isBackOrder: Boolean,
    @JsonProperty("IsAltWhs") val isAltWarehouse: Boolean,
    @JsonProperty("IsGiftQualified") val isGiftQualified: Boolean,
    @JsonProperty("BundleComponents") val bundleComponents: List<CartItem2>?,
    @JsonProperty("MatrixGroupItemCode") val matrixGroupItemCode: String?,
    @JsonProperty("IsReward") val isLoyaltyItem: Boolean,
    @JsonProperty("RewardType") val rewardType: String?,
) {
    // Computed once at construction from the parsed fields. Example: itemType "Kit" gives false,
    // and itemType "Stock" with IsReward true also gives false.
    val canBeAddedToList = itemType != "Bundle" && itemType != "Kit" && isLoyaltyItem.not()
    // Uses the same type test as canBeAddedToList but skips the reward check, so a reward item of
    // another type can be cleared but not added. Both tests are exact, case-sensitive string
    // matches.
    val canBeClearedFromList = itemType != "Bundle" && itemType != "Kit"
}
