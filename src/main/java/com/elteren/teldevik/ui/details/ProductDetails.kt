/*
 * Holds the full detail record for one product, built from a JSON object whose keys are bound to
 * constructor parameters through JsonProperty. Being a data class, it gets value equality and copy
 * from those fields, and it adds no logic of its own. Several JSON keys differ from their Kotlin
 * names: etaAdressMessage fills etaAddressMessage, bundleComponents fills bundleComponent, and
 * productURL fills productUrl.
 */
package com.elteren.teldevik.ui.details

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.elteren.teldevik.network.response.ItemAttributes
import com.elteren.teldevik.network.response.KitGroup
import com.elteren.teldevik.network.response.MatrixPriceRange
import com.elteren.teldevik.network.response.QuantityPricing
import com.elteren.teldevik.network.response.UnitAvailability

/**
 * With ignoreUnknown, JSON keys that no parameter names are skipped rather than failing the read.
 * NON_NULL leaves null-valued properties out when an instance is written back to JSON, so optional
 * fields such as cartID or matrixPriceRange vanish from output when unset. Parameters that have
 * Kotlin defaults, such as the empty itemAttributes and kitGroups lists or isShowBuyButton set to
 * true, may be omitted by Kotlin callers; every other parameter must be supplied.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class ProductDetails(
    @param:JsonProperty("itemCode") val itemCode: String,
    @param:JsonProperty("itemName") val itemName: String,
    @param:JsonProperty("categoryCode") val categoryCode: String?,
    @param:JsonProperty("itemDescription") val itemDescription: String,
    @param:JsonProperty("iconImgURL") val iconImgURL: String?,
    @param:JsonProperty("itemType") val itemType: String,
    @param:JsonProperty("freeStock") val freeStock: Int,
    @param:JsonProperty("status") val status: String,
    @param:JsonProperty("totalCartCount") val totalCartCount: Int,
    @param:JsonProperty("quantityPricing") val quantityPricing: List<QuantityPricing>,
    @param:JsonProperty("itemAttributes") val itemAttributes: List<ItemAttributes> = emptyList(),
    @param:JsonProperty("salesPrice") val salesPrice: Double,
    @param:JsonProperty("regularPrice") val regularPrice: Double,
    @param:JsonProperty("unitMeasureCode") val unitMeasureCode: String? = null,
    @param:JsonProperty("isPromotional") val isPromotional: Boolean,
    @param:JsonProperty("isNew") val isNew: Boolean,
    @param:JsonProperty("isClearance") val isClearance: Boolean,
    @param:JsonProperty("isImproved") val isImproved: Boolean,
    @param:JsonProperty("kitGroups") val kitGroups: List<KitGroup> = emptyList(),
    @param:JsonProperty("cartID") val cartID: String? = null,
    @param:JsonProperty("summary") val summary: String?,
    @param:JsonProperty("webDescription") val webDescription: String?,
    @param:JsonProperty("warranty") val warranty: String?,
    @param:JsonProperty("innerCarton") val innerCarton: String,
    @param:JsonProperty("outerCarton") val outerCarton: String,
    @param:JsonProperty("productVideo") val productVideo: String,
    @param:JsonProperty("isShowBuyButton") val isShowBuyButton: Boolean = true,
    @param:JsonProperty("restrictedQty") val restrictedQty: String,
    @param:JsonProperty("etaMessage") val etaMessage: String,
    @param:JsonProperty("etaAdressMessage") val etaAddressMessage: String,
    @param:JsonProperty("isFav") val isFav: String,
    @param:JsonProperty("purchaseCount") val purchaseCount: Int,
    @param:JsonProperty("unitAvailability") val unitAvailability: List<UnitAvailability>,
    @param:JsonProperty("bundleComponents") val bundleComponent: List<ProductDetailsResponse.BundleComponent>?,
    @param:JsonProperty("matrixPriceRange") val matrixPriceRange: MatrixPriceRange? = null,

    @param:JsonProperty("isForIxnoRia") val isForIxnoRia: Boolean? = null,
    @param:JsonProperty("productURL") val productUrl:String?=null


)
