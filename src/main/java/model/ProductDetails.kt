package model

import app.catalog.ItemStatus
import app.catalog.ItemType
import app.catalog.QuantityPrice
import com.elteren.teldevik.feature.product.model.ProductImage

data class ProductDetails(
    val itemCode: String,
    val itemName: String,
    val itemDescription: String,
    val itemStatus: ItemStatus?,
    val itemType: ItemType?,
    val canBePurchased: Boolean,
    val salesPrice: Double,
    val productImages: List<ProductImage>,
    val stockCount: Int,
    val technicalDescription: String?,
    val productDetailDescription: String?,
    val rewardDetails: RewardDetails?,
    val bundleItems: List<BundleItem>?,
    val quantityPrices: List<QuantityPrice>
) {
    /**
     * Purchasing is enabled on stock and matrix items if they can be purchased or if they have a reward.
     *
     * @return true if the item can be purchased or has a reward attached to it, and is a stock or matrix item.
     */
    val isPurchasable: Boolean
        get() {
            // A reward makes an item purchasable even when canBePurchased is false. Only stock and
            // matrix items qualify, so a null itemType is never purchasable.
            return (this.canBePurchased || rewardDetails != null) &&
                    (this.itemType == ItemType.Stock || this.itemType == ItemType.MatrixItem)
        }
}
