/*
 * Holds one catalog item's detail record as an immutable value, bundling names, prices, stock and
 * cart counts, status flags, images, quantity price breaks and optional reward data.
 */
package app.catalog

/**
 * Equality, hashCode and copy cover every constructor field; productImages and quantityPrice may
 * contain null entries, while itemAttributes, bundleItemData and kits are nullable lists of Any?
 * that callers must cast.
 */
data class ProductDetails(
    val itemCode: String,
    val itemName: String,
    val itemDescription: String,
    val itemType: ItemType?,
    val itemStatus: ItemStatus?,
    val productImages: List<ProductImage?>,
    val videoUrl: String?,
    val isPromotional: Boolean,
    val salesPrice: Double,
    val stockCount: Int,
    val purchaseCount: Int,
    val regularPrice: Double,
    val innerCartonCount: Int,
    val outerCartonCount: Int,
    val isNew: Boolean,
    val isImproved: Boolean,
    val isClearance: Boolean,
    val canBePurchased: Boolean,
    val totalCartCount: Int,
    val restrictedQuantity: Int,
    val etaMessage: String,
    val etaDeliveryAddress: String,
    val isForTeldevikShare: Boolean,
    val technicalDescription: String?,
    val productDetailDescription: String?,
    val productUrl: String?,
    val rewardDetails: RewardDetails?,
    val quantityPrice: List<QuantityPrice?>,
    val itemAttributes: List<Any?>?,
    val bundleItemData: List<Any?>?,
    val matrixPrice: MatrixPrice,
    val kits: List<Any?>?
)
