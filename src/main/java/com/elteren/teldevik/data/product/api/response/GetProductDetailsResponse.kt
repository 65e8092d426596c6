/*
 * Models the JSON body of a product-details reply as a tree of kotlinx.serialization data classes,
 * decoded in one pass from the top-level wrapper down through Result and its nested lists. Every
 * property is nullable and defaults to null, so a key missing from the payload leaves that field
 * null instead of failing decoding. The classes hold no logic or shared state. Callers read the
 * decoded values and must handle null at each level, for example
 * result?.quantityPricing?.firstOrNull()?.salesPrice.
 */
package com.elteren.teldevik.data.product.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This is the outer envelope: message and recordCount sit beside the payload, and result stays
 * null when the reply carries no result object.
 */
@Serializable
data class GetProductDetailsResponse(
    val message: String? = null,
    val recordCount: Int? = null,
    val result: Result? = null
) {
    @Serializable
    data class Result(
        val bundleComponents: List<BundleComponent>? = null,
        val etaAdressMessage: String? = null,
        val etaMessage: String? = null,
        val innerCarton: String? = null,
        val isCallToOrder: Boolean? = null,
        val isClearance: Boolean? = null,
        val isFav: Boolean? = null,
        val isForIxnoRia: Boolean? = null,
        val isImproved: Boolean? = null,
        val isNew: Boolean? = null,
        val isPromotional: Boolean? = null,
        val isShowBuyButton: Boolean? = null,
        val itemAttributes: List<ItemAttribute>? = null,
        val itemCode: String? = null,
        val itemDescription: String? = null,
        val itemName: String? = null,
        val itemType: String? = null,
        val kitGroups: List<KitGroup>? = null,
        val matrixPriceRange: MatrixPriceRange? = null,
        val minimumOrderQty: Double? = null,
        val notifyOnItemAvail: Boolean? = null,
        val outerCarton: String? = null,
        val pricing: String? = null,
        val productURL: String? = null,
        val productVideo: String? = null,
        val purchaseCount: Int? = null,
        val quantityPricing: List<QuantityPricing>? = null,
        val regularPrice: Double? = null,
        val restrictedQty: String? = null,
        @SerialName("rewardDetails")
        val rewardData: RewardData? = null,
        val salesPrice: Double? = null,
        val status: String? = null,
        val summary: String? = null,
        val totalCartCount: Double? = null,
        val unitAvailability: List<UnitAvailability>? = null,
        val warranty: String? = null,
        val webDescription: String? = null
    ) {
        // Describes one matrix variant: up to two attribute code/value pairs, each value with its
        // description, plus the matrixItemCode of that variant.
        @Serializable
        data class ItemAttribute(
            val attributeCode1: String? = null,
            val attributeCode2: String? = null,
            val attributeValue1: String? = null,
            val attributeValue1Description: String? = null,
            val attributeValue2: String? = null,
            val attributeValue2Description: String? = null,
            val matrixItemCode: String? = null
        )

        // Describes one price break: minQuantity and maxQuantity bound the band and salesPrice
        // applies within it. Nothing here sorts or checks the bands, so they pass through exactly
        // as sent.
        @Serializable
        data class QuantityPricing(
            val currencyCode: String? = null,
            val discount: Double? = null,
            val isDisplayDiscount: Boolean? = null,
            val isHighlighted: Boolean? = null,
            val itemCode: String? = null,
            val maxQuantity: Double? = null,
            val minQuantity: Double? = null,
            val pricebreakText: String? = null,
            val salesPrice: Double? = null,
            val unitMeasureCode: String? = null,
            val unitMeasureDescription: String? = null,
            val unitMeasureQty: Double? = null
        )

        // Gives the lowest and highest price across matrix variants, with currency and unit of
        // measure kept as separate strings.
        @Serializable
        data class MatrixPriceRange(
            val currencyCode: String? = null,
            val maxPrice: Double? = null,
            val minPrice: Double? = null,
            val unitMeasureCode: String? = null,
            val unitMeasureDescription: String? = null
        )

        // Describes one bundle component. lineNum is an Int, so a fractional JSON value there
        // fails decoding, while quantity and freeStock are Double and accept either form.
        @Serializable
        data class BundleComponent(
            val freeStock: Double? = null,
            val iconImgURL: String? = null,
            val itemCode: String? = null,
            val itemDescription: String? = null,
            val itemName: String? = null,
            val itemType: String? = null,
            val lineNum: Int? = null,
            val matrixGroupItemCode: String? = null,
            val mediumImgURL: String? = null,
            val quantity: Double? = null,
            val status: String? = null,
            val unitMeasureCode: String? = null
        )

        // Describes a selectable group within a kit. sortOrder is carried as given, and nothing
        // here orders groups or kitItems by it.
        @Serializable
        data class KitGroup(
            val description: String? = null,
            val groupCode: String? = null,
            val groupType: String? = null,
            val kitItems: List<KitItem>? = null,
            val selectionControl: String? = null,
            val sortOrder: Int? = null
        ) {
            // Unlike in BundleComponent, freeStock and quantity are Int here, so the JSON must
            // hold whole numbers: 3 decodes, but a value such as 2.5 fails decoding of the whole
            // response.
            @Serializable
            data class KitItem(
                val freeStock: Int? = null,
                val groupCode: String? = null,
                val isDefault: Boolean? = null,
                val itemCode: String? = null,
                val itemDescription: String? = null,
                val itemName: String? = null,
                val itemType: String? = null,
                val quantity: Int? = null,
                val totalRate: Double? = null,
                val unitMeasure: String? = null
            )
        }

        // Gives stock per unit of measure: unitMeasureQty is an Int count, while freeStock is a
        // Double.
        @Serializable
        data class UnitAvailability(
            val freeStock: Double? = null,
            val unitMeasureCode: String? = null,
            val unitMeasureDescription: String? = null,
            val unitMeasureQty: Int? = null,
            val upcCode: String? = null
        )

        // Holds reward progress as sent. startDate and endDate are plain strings with no format
        // enforced, so they must be parsed before any date comparison.
        @Serializable
        data class RewardData(
            val currentAmount: Double? = null,
            val rewardDescription: String? = null,
            val rewardId: Int? = null,
            val spendAmount: Double? = null,
            val status: String? = null,
            val statusMessage: String? = null,
            val startDate: String? = null,
            val endDate: String? = null
        )
    }
}
