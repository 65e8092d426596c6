package com.elteren.teldevik.ui.details

import app.catalog.BundleItem
import app.catalog.ItemAttributes
import app.catalog.ItemStatus
import app.catalog.ItemType
import app.catalog.Kit
import app.catalog.QuantityPrice
import app.shopping.ui.ProductEvents
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.teldevik.core.entities.AlternativeItem
import com.teldevik.core.entities.ProductImage
import com.elteren.teldevik.network.response.Downloadable

/**
 * Immutable state for the product details screen, required by MvRx to be a data class. Updates go
 * through copy(), and MvRx compares states by data class equality, so a new instance should only
 * be emitted when a field really changes. Every property has a default, so the state can be built
 * with no arguments before any data arrives. In that empty state the text fields are null, lists
 * are empty, counts and prices are 0 or 0.0, and flags are false. The one exception is
 * canBePurchased, which starts as true. Each request field starts at Uninitialized until its
 * request runs. The UI therefore cannot tell a real price of 0.0 from a price that has not loaded
 * yet.
 */
data class ProductDetailsState(
    // BASIC
    val itemCode: String? = null,
    val itemCounter: String? = null,

    val itemImages: List<ProductImage> = emptyList(),

    val itemName: String? = null,
    val itemDescription: String? = null,
    val itemType : ItemType? = null,
    val innerCartonCount:Int = 0,
    val outerCartonCount:Int=0,
    val restrictedQuantity: Int = 0,
    val stockStatus: ItemStatus? = null,
    val stockCount: Int = 0,

    val salesPrice: Double = 0.0,
    val subtotal: Double = 0.0,
    val isPromotional: Boolean = false,

    val matrixFirstAttributeName: String? = null,
    val matrixSecondAttributeName: String? = null,
    val matrixGroupItemCode: String? = null,

    val isNew: Boolean = false,
    val isImproved: Boolean = false,
    val isClearance: Boolean = false,
    val canBePurchased: Boolean = true,

    val isUserLoggedIn: Boolean = false,

    val quantityPricing: List<QuantityPrice> = emptyList(),

    val productDescription: String? = null,
    val technicalDescription: String? = null,

    val downloadables: List<Downloadable> = emptyList(),
    val cartIDForKits: String? = null,

    val matrixItemAttributesRaw: List<ItemAttributes> = emptyList(),
    val selectedMatrixFirstAttribute: String? = null,
    val selectedMatrixSecondAttribute: String? = null,

    val kits: List<Kit> = emptyList(),

    val hidePrices: Boolean = false,
    val isCustomerModeOn: Boolean = false,
    val markUpPercentage: Int = 0,
    val isShowPriceMarkUp: Boolean = false,
    val showMarkedUpPrice: Boolean = false,

    val productUrl: String? = null,
    val showShareButton: Boolean = false,
    val showLoginRegisterSection: Boolean = false,
    val showAddToListButton: Boolean = false,

    val addedToCartQuantity: Int = 0,
    val addedToCartQuantityDisplay: Int = 0,
    val previousQuantity: Int = 0,
    val enableAddToCartButton: Boolean = false,

    val matrixGroupPricePreview: String? = null,

    val bigPrice :Double = 0.0,
    val showBigPrice : Boolean = false,
    val smallPriceBefore: Double = 0.0,
    val smallPriceAfter: Double = 0.0,
    val beforeAndAfterSavings : Double = 0.0,
    val priceBreak1 : Double = 0.0,
    val isBundleItem : Boolean = false,
    val shouldShowBundlePricing : Boolean = false,
    val viewedItems : List<ViewedItemsContainer.ViewedItem> = emptyList(),
    val cartCount: Int = 0,
    val preSelectedMatrixItemCode: String? = null,
    val etaMessage: String = "",
    val etaDeliveryAddress: String = "",
    val purchaseCount: Int = 0,
    val alternativeItems: List<AlternativeItem> = emptyList(),
    val bundleComponents: List<BundleItem> = emptyList(),
    val isDisplayingBundle: Boolean = false,
    val showCommunity: Boolean = false,

    val isDetailsLoading: Boolean = false,
    val imagesRequest: Async<*> = Uninitialized,
    val getListsRequest: Async<*> = Uninitialized,
    val createListRequest: Async<*> = Uninitialized,
    val addToListRequest: Async<*> = Uninitialized,
    val getViewedItemsRequest: Async<*> = Uninitialized, 
    val isAddToCartLoading: Boolean = false,
    val cartCountRequest: Async<*> = Uninitialized,
    val alternativeItemsRequest: Async<*> = Uninitialized,
    val events: ProductEvents? = null,
    val currentWebUrl: String? = null,
    val baseAUWebUrl: String? = null,
    val baseNZWebUrl: String? = null
) : MvRxState {

    // Fixed labels shared by users of this state. Keep the exact spelling and case, because any
    // code comparing text against them must match exactly.
    companion object {
        const val KIT_LABEL = "Kit"
        const val BUNDLE_LABEL = "Bundle"
    }
}
