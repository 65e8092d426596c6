/*
 * Runs the product details screen. It loads a product, its images, downloads, viewed items and
 * alternative items into ProductDetailsState, and keeps the item's cart quantity in step with the
 * cart repository. In init, the settings, auth-token and base-URL flows are combined to decide
 * whether prices are hidden or marked up, and PriceCalculator.applyMarkup then applies that choice
 * to every price. Quantity actions, kit choices and matrix attribute picks first pass
 * isQuantityAllowed where they check a quantity, then update the shown quantity and subtotal, then
 * either add the item to the cart or update its cart line. Typed quantities are debounced for 500
 * ms first. One-off UI actions travel in the state's events field until clearEvent resets it, and
 * setItemDetails must run before loadProductDetails because loading reads itemCode and itemCounter
 * from state.
 */
package com.elteren.teldevik.ui.details

import analytics.Analytics
import analytics.logEventWith
import analytics.AnalyticsEvent
import analytics.ScreenName
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import app.cart.CartRepository
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.teldevik.core.entities.ProductImage
import com.elteren.teldevik.TeldevikApp
import com.elteren.teldevik.common.preferences.CommonDataStore
import com.elteren.teldevik.common.preferences.SettingsDataStore
import com.elteren.teldevik.data.cart.CartItem
import com.elteren.teldevik.network.retrofit.NetworkRequest
import com.elteren.teldevik.network.retrofit.RequestTransformers
import shopping.AddedToListEvent
import app.shopping.ui.LaunchFullScreenImage
import app.shopping.ui.LaunchMatrixAttributeSelector
import app.shopping.ui.LaunchProductDetails
import app.shopping.ui.ListCreatedEvent
import shopping.CartErrorType
import events.NavigateToCartEvent
import shopping.LaunchLandingEvent
import events.PhasedOutEvent
import events.ProductPageEvent
import app.shopping.ui.SetQuantityEvent
import shopping.ShowBottomSheetEvent
import shopping.AddToCartResultEvent
import shopping.NavigateBackEvent
import shopping.ShowStockTooltipEvent
import app.shopping.ui.ShowMyListsBottomSheetEvent
import app.featureflag.FeatureGate
import app.math.CurrencyFormat
import app.interactors.AlternativeItemInteractor
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import app.catalog.BundleItem
import app.catalog.ItemAttributes
import app.catalog.ItemStatus
import app.catalog.ItemType
import app.catalog.Kit
import app.catalog.KitItem
import app.catalog.MatrixPrice
import app.catalog.QuantityPrice
import pricing.PriceCalculator
import app.product.ProductRepository
import app.resource.Resource
import app.shared.SessionManager
import app.shared.UserSession
import app.survey.SurveyLauncher
import app.survey.SurveyPresenter
import analytics2.ListStatus
import baseurl.BaseUrlProvider as VoltexUrlProvider
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * The settings store, common store and URL provider are plain constructor parameters used only
 * inside init, so they are not kept as fields. The companion factory builds every instance from
 * the application singleton.
 */
@Deprecated("")
class ProductDetailsViewModel(
    initialState: ProductDetailsState,
    private val productRepository: AlternativeItemInteractor,
    settingsDataStore: SettingsDataStore,
    commonDataStore: CommonDataStore,
    private val analyticsManager: Analytics,
    private val featureFlagManager: FeatureGate,
    internal val cartRepository: CartRepository,
    private val calculateMarkedUpPrice: PriceCalculator,
    private val surveyLauncher: SurveyLauncher,
    private val productRepositoryV2: ProductRepository,
    teldevikUrlProvider: VoltexUrlProvider
) : BaseMvRxViewModel<ProductDetailsState>(initialState) {

    /**
     * Only setQuantity feeds this subject, and only for an item already in the cart. The init
     * chain passes on just the last value seen within 500 ms, so typing 1, 12 and then 120 quickly
     * sends a single cart update for 120.
     */
    private val quantitySubject = PublishSubject.create<Int>()

    init {

        // Quantity changes are debounced before the cart is updated
        quantitySubject
            .debounce(500L, TimeUnit.MILLISECONDS)
            .doOnNext { quantity -> updateCartQuantity(quantity!!) }
            .compose(RequestTransformers.defaultSchedulers())
            .execute { this }

        // This runs again whenever the raw matrix attributes or the preselected matrix code
        // change. Every branch of selectAttribute sets preSelectedMatrixItemCode to null, so after
        // the preselection has been applied once, the next run skips the block instead of
        // selecting again.
        selectSubscribe(
            ProductDetailsState::matrixItemAttributesRaw,
            ProductDetailsState::preSelectedMatrixItemCode
        ) { attributes, preSelectedMatrixItemCode ->
            if (attributes.isNotEmpty() && preSelectedMatrixItemCode != null) {
                // The value comes from the attribute row whose matrixItemCode equals the
                // preselected code. The name comes from code1 of the first row, the same source
                // loadProduct used for matrixFirstAttributeName, so selectAttribute sees it as the
                // first attribute.
                val attribute1Value = getPreSelectedAttributeValue(attributes, preSelectedMatrixItemCode, 1)
                val attribute1Name = getAttributeName(attributes, 1)
                if (!attribute1Name.isNullOrEmpty() && !attribute1Value.isNullOrEmpty()) {
                    // Attribute 1 is selected before attribute 2, so the second pick can look up
                    // its row using the first value that was already chosen.
                    selectAttribute(attribute1Value, attribute1Name)
                }
                val attribute2Value = getPreSelectedAttributeValue(attributes, preSelectedMatrixItemCode, 2)
                val attribute2Name = getAttributeName(attributes, 2)
                if (!attribute2Name.isNullOrEmpty() && !attribute2Value.isNullOrEmpty()) {
                    selectAttribute(attribute2Value, attribute2Name)
                }
            }
        }

        // Any emission from the five flows rebuilds the login and price-visibility fields. Prices
        // already computed from markUpPercentage and isShowPriceMarkUp are not recalculated here,
        // so they change only on the next product load or kit selection.
        combine(
            settingsDataStore.observeHiddenPrice(),
            settingsDataStore.observeCustomerModeEnabled(),
            settingsDataStore.observeMarkUpPercentage(),
            commonDataStore.observeAuthToken(),
            teldevikUrlProvider.observeBaseUrl()
        ) { hiddenPriceEnabled,
            customerModeEnabled,
            percentage,
            authToken,
            baseAppUrl ->

            setState {
                // With the feature gate on, the stored customer-mode and hidden-price settings
                // decide. With it off, UserSession.isPriceHidden() is used for both.
                val (customerMode, hiddenPrice) = if (featureFlagManager.isCustomerModeEnabled()) {
                    Pair(customerModeEnabled, hiddenPriceEnabled)
                } else {
                    Pair(UserSession.isPriceHidden(), UserSession.isPriceHidden())
                }
                val isUserLoggedIn = !authToken.isNullOrEmpty()
                // Example: logged in, customer mode on, hidden price off gives hidePrices false
                // and showMarkedUpPrice true. Logged out always gives hidePrices true and
                // showMarkedUpPrice false. isShowPriceMarkUp follows customerMode, and
                // findQuantityPrice and applyMarkup later read it.
                copy(
                    isUserLoggedIn = isUserLoggedIn,
                    hidePrices = !isUserLoggedIn || customerMode && hiddenPrice,
                    isShowPriceMarkUp = customerMode,
                    markUpPercentage = percentage,
                    showMarkedUpPrice = isUserLoggedIn && customerMode && !hiddenPrice,
                    currentWebUrl = baseAppUrl,
                    baseAUWebUrl = teldevikUrlProvider.config().primaryUrl,
                    baseNZWebUrl = teldevikUrlProvider.config().secondaryUrl
                )
            }

        }.launchIn(viewModelScope)


        // Each emission passes the whole list and its size, so cartCount counts cart lines, not
        // units.
        viewModelScope.launch {
            cartRepository.observeCarts().collect { cartItems ->
                updateCart(cartItems, cartItems.size)
            }
        }

    }

    /**
     * Stores the old quantity in previousQuantity and recomputes subtotal from the pricing fields
     * already in state. With updateDisplay false, addedToCartQuantityDisplay is left alone;
     * setQuantity relies on this so the value being typed is not overwritten.
     */
    private fun updateQuantity(newQuantity: Int, updateDisplay: Boolean = true) {
        setState {
            val previousQuantity = addedToCartQuantity
            val displayQuantity = if (updateDisplay) newQuantity else addedToCartQuantityDisplay
            copy(
                subtotal = calculateTotalPrice(
                    itemType,
                    newQuantity,
                    quantityPricing,
                    kits,
                    isPromotional,
                    salesPrice,
                    markUpPercentage,
                    isShowPriceMarkUp
                ),
                addedToCartQuantity = newQuantity,
                addedToCartQuantityDisplay = displayQuantity,
                previousQuantity = previousQuantity
            )
        }
    }

    /**
     * The quantity logged is whatever the caller passes, which is the change and not the new
     * total. item_id is filled from itemDescription.
     */
    private fun logAddToCart(quantity: Int) {
        withState {
            analyticsManager.logEvent(
                AnalyticsEvent.ADD_TO_CART,
                bundleOf(
                    "item_id" to it.itemDescription,
                    "item_name" to it.itemName,
                    "item_list_name" to "Product Detail",
                    "quantity" to quantity
                )
            )
        }
    }

    /**
     * Raises the loading flag, leaving state as it is if the flag is already set. It then launches
     * the repository update for the current itemCode, or an empty string if there is none. Callers
     * are the debounced subject and the decrease, increase and price-break actions.
     */
    private fun updateCartQuantity(quantity: Int) {
        setState {
            if (isAddToCartLoading) copy() else copy(isAddToCartLoading = true)
        }
        withState { state ->
            viewModelScope.launch {
                // The repository keeps the previous quantity itself and restores it when the server
                // refuses the change.
                cartRepository.updateCartItem(state.itemCode.orEmpty(), quantity, "")
                // The flag is cleared once the suspend call returns, whatever its outcome.
                setState { copy(isAddToCartLoading = false) }
            }
        }
    }

    /**
     * Uses the same bundle as logAddToCart under the removal event, again with the change in
     * quantity.
     */
    private fun logRemoveFromCart(quantity: Int) {
        withState {
            analyticsManager.logEvent(
                AnalyticsEvent.REMOVE_FROM_CART,
                bundleOf(
                    "item_id" to it.itemDescription,
                    "item_name" to it.itemName,
                    "item_list_name" to "Product Detail",
                    "quantity" to quantity
                )
            )
        }
    }

    /**
     * Besides returning the result, this posts events when it refuses. A restrictedQuantity of 0,
     * the value used when the product lacks one, means no cap because 1 <= 0 fails. The cap is
     * checked before the phased-out stock.
     */
    private fun isQuantityAllowed(state: ProductDetailsState, newQuantity: Int): Boolean {
        val maxQuantity = state.restrictedQuantity
        var allowed = false
        // Example: with a max of 5, asking for 6 posts MAX_QUANTITY_REACHED with "5", then
        // SetQuantityEvent(5). events holds a single value, so the second setState replaces the
        // first in state.
        if (1 <= maxQuantity && maxQuantity < newQuantity) {
            setState {
                copy(
                    events = AddToCartResultEvent(
                        CartErrorType.MAX_QUANTITY_REACHED,
                        maxQuantity = state.restrictedQuantity.toString()
                    )
                )
            }
            setState { copy(events = SetQuantityEvent(state.restrictedQuantity)) }
        } else if (state.stockStatus == ItemStatus.PhasedOut && newQuantity > state.stockCount) {
            setState { copy(events = AddToCartResultEvent(CartErrorType.PHASED_OUT)) }
            setState { copy(events = SetQuantityEvent(state.stockCount)) }
        } else {
            allowed = true
        }
        return allowed
    }

    /**
     * Sets the loading flag before launching, so the UI shows progress while the add runs. A
     * non-kit add sends unit "each" and the current salesPrice.
     */
    private fun addToCartRequest(quantity: Int) {
        setState { copy(isAddToCartLoading = true) }
        withState { state ->
            viewModelScope.launch {
                // A kit goes with the items chosen in its groups; 0 is the quantity a failed add resets to.
                if (state.itemType == ItemType.Kit) addKitToCartAction(state, quantity, 0)
                else cartRepository.addToCart(state.itemCode.orEmpty(), quantity, "each", state.salesPrice, false)
                // Cleared after either path returns, whatever the outcome.
                setState { copy(isAddToCartLoading = false) }
            }
        }
    }

    /**
     * Kits price the selected items; everything else starts at 0.0 and is overridden in turn by
     * the price break, the bundle price and the promotional price. A quantity of 0 or less gives
     * 0.0. Example without markup: breaks 1–9 at 10.0 and 10–99 at 8.0 with a quantity of 12 give
     * 96.0.
     */
    private fun calculateTotalPrice(
        itemType: ItemType?,
        quantity: Int,
        quantityPricing: List<QuantityPrice> = emptyList(),
        kitGroup: List<Kit> = emptyList(),
        isPromotional: Boolean,
        salesPrice: Double,
        markUpPercentage: Int,
        isShowPriceMarkUp: Boolean
    ): Double {
        var totalPrice: Double
        if (itemType == ItemType.Kit) {
            // Markup is applied to one kit's total before multiplying, so a kit totalling 30.0 at
            // quantity 2 gives twice the marked-up 30.0.
            totalPrice = calculateMarkedUpPrice.applyMarkup(
                calculateKitTotal(kitGroup),
                markUpPercentage,
                isShowPriceMarkUp
            ) * quantity
        } else {
            // If no break matches, for example a quantity of 150 with breaks ending at 99, a plain
            // item stays at 0.0.
            totalPrice = 0.0
            if (quantity > 0) {
                if (quantityPricing.isNotEmpty()) {
                    val quantityPrice = findQuantityPrice(quantity, quantityPricing, isShowPriceMarkUp)
                    if (quantityPrice != null) {
                        totalPrice = quantity * calculateMarkedUpPrice.applyMarkup(
                            quantityPrice.salesPrice,
                            markUpPercentage,
                            isShowPriceMarkUp
                        )
                    }
                }
                // A bundle ignores price breaks and always uses salesPrice times quantity.
                if (itemType == ItemType.Bundle) {
                    totalPrice = quantity * calculateMarkedUpPrice.applyMarkup(
                        salesPrice,
                        markUpPercentage,
                        isShowPriceMarkUp
                    )
                }
                // A promotion wins when no break matches or the break costs more than salesPrice.
                // With a salesPrice of 9.0, a quantity of 5 (break price 10.0) gives 45.0, while a
                // quantity of 12 (break price 8.0) keeps 96.0.
                if (isPromotional) {
                    val quantityPrice = findQuantityPrice(quantity, quantityPricing, isShowPriceMarkUp)
                    if (quantityPrice == null || quantityPrice.salesPrice > salesPrice) {
                        totalPrice = calculateMarkedUpPrice.applyMarkup(
                            salesPrice,
                            markUpPercentage,
                            isShowPriceMarkUp
                        ) * quantity.toDouble()
                    }
                }
            }
        }
        return totalPrice
    }

    /**
     * Names are taken only from the first row: 1 gives code1, 2 gives code2. Any other number, or
     * a null or empty list, gives null.
     */
    private fun getAttributeName(attributes: List<ItemAttributes>?, attributeNum: Int): String? {
        var attributeName: String? = null
        if (!attributes.isNullOrEmpty()) {
            if (attributeNum == 1) {
                attributeName = attributes.first().code1
            } else if (attributeNum == 2) {
                attributeName = attributes.first().code2
            }
        }
        return attributeName
    }

    /**
     * Values appear in first-seen order with duplicates removed; a null value1Description can be
     * among them.
     */
    private fun getAttribute1Values(attributes: List<ItemAttributes>?): List<String?> {
        if (!attributes.isNullOrEmpty()) {
            return attributes.map { it.value1Description }.distinct().toList()
        }
        return emptyList()
    }

    /**
     * Lists the second values of the rows whose first value equals attribute1Value, without
     * removing duplicates. A null attribute1Value matches rows whose first value is null, and a
     * null list gives an empty one.
     */
    private fun getAttribute2Values(attributes: List<ItemAttributes>?, attribute1Value: String?): List<String?> {
        return attributes
            ?.filter { it.value1Description == attribute1Value }
            ?.map { it.value2Description }
            ?.toList()
            ?: emptyList()
    }

    /**
     * Reads itemCode from state at call time. The reducer runs for each request state, and it() is
     * null unless a result arrived, so downloadables is set to an empty list until a success fills
     * it.
     */
    private fun loadDownloads() {
        withState {
            NetworkRequest.service.getProductDownloads(it.itemCode)
                .compose(RequestTransformers.defaultSingleSchedulers())
                .execute {
                    copy(downloadables = it()?.result?.productDownloads ?: emptyList())
                }
        }
    }

    /**
     * A success with null data still fills the state, using zeros, empty lists and false. Kits
     * start at the quantity the cart holds, as other items do.
     */
    private fun loadProduct(itemCode: String?, itemCounter: String?) {
        // isDetailsLoading is set before the launch and cleared in both the Success branch and the
        // Error branch.
        setState { copy(isDetailsLoading = true) }
        viewModelScope.launch {
            when (val result = productRepositoryV2.getProductDetails(itemCode, itemCounter.orEmpty(), false, true)) {
                is Resource.Success -> {
                    val productDetails = result.data
                    // 0 when absent, which isQuantityAllowed treats as no limit.
                    val maxQuantity = productDetails?.restrictedQuantity ?: 0
                    val itemType = productDetails?.itemType
                    // The product data carries no minimum order quantity, so the page starts with
                    // the quantity of the item the cart holds, whether the cart answered first or not.
                    val minQuantity = productDetails?.totalCartCount ?: 0
                    // Null entries are dropped from quantity prices, kits and attributes, so later
                    // code can index and iterate them without null checks.
                    val pricing = productDetails?.quantityPrice?.filterNotNull() ?: emptyList()
                    val promotional = productDetails?.isPromotional ?: false
                    val productSalesPrice = productDetails?.salesPrice ?: 0.0
                    val kits = productDetails?.kits?.filterIsInstance<Kit>() ?: emptyList()
                    val attributes = productDetails?.itemAttributes?.filterIsInstance<ItemAttributes>() ?: emptyList()
                    // Images load independently of this state update, with any video appended at
                    // the end.
                    loadProductImages(productDetails?.itemCode, productDetails?.videoUrl)
                    // Example: a non-promotional item whose first break is 10.0 shows 10.0 before
                    // markup. A promotional one shows its salesPrice. A kit shows the sum of its
                    // selected items, and an item with no breaks shows 0.0.
                    val price = if (itemType == ItemType.Kit) {
                        calculateKitTotal(kits)
                    } else if (promotional) {
                        productSalesPrice
                    } else {
                        pricing.firstOrNull()?.salesPrice ?: 0.0
                    }
                    // The !! is reached only when itemType is Bundle, and itemType can only be
                    // Bundle when productDetails is non-null. A bundle's regular price is the sum
                    // of its parts, its sales price what the bundle costs.
                    val bundlePrice = if (itemType == ItemType.Bundle) productDetails!!.regularPrice else 0.0
                    val bundleSalesPrice = if (itemType == ItemType.Bundle) productDetails!!.salesPrice else 0.0
                    // Example: regular 120.0 and sales 100.0 give a saving of 20.0. Markup is then
                    // applied to 120.0, 100.0 and 20.0 separately below.
                    val bundleSaving = if (itemType == ItemType.Bundle) {
                        productDetails!!.regularPrice - productDetails.salesPrice
                    } else {
                        0.0
                    }
                    setState {
                        // Computed only for matrix groups; every other type gets null.
                        val priceRange = if (itemType == ItemType.MatrixGroup) {
                            formatPriceRange(productDetails?.matrixPrice)
                        } else {
                            null
                        }
                        // Subtotal and every marked-up price here use the markUpPercentage and
                        // isShowPriceMarkUp already in state, so they reflect whatever the
                        // combined settings flow has delivered by now. The quantity starts at
                        // totalCartCount for both the subtotal and the display.
                        // matrixGroupItemCode is taken from the itemCode parameter, not from
                        // state, and the third branch of selectAttribute returns to it.
                        copy(
                            itemCode = productDetails?.itemCode,
                            itemDescription = productDetails?.itemDescription,
                            itemName = productDetails?.itemName,
                            itemType = itemType,
                            stockCount = productDetails?.stockCount ?: 0,
                            innerCartonCount = productDetails?.innerCartonCount ?: 0,
                            outerCartonCount = productDetails?.outerCartonCount ?: 0,
                            stockStatus = productDetails?.itemStatus,
                            restrictedQuantity = maxQuantity,
                            salesPrice = productSalesPrice,
                            subtotal = calculateTotalPrice(
                                itemType,
                                minQuantity,
                                pricing,
                                kits,
                                isPromotional = promotional,
                                salesPrice = productSalesPrice,
                                markUpPercentage = markUpPercentage,
                                isShowPriceMarkUp = isShowPriceMarkUp
                            ),
                            isPromotional = promotional,
                            matrixFirstAttributeName = if (itemType == ItemType.MatrixGroup) {
                                // The attribute names, raw attributes and group code are replaced
                                // only for a matrix group. When a matrix item chosen through the
                                // selectors loads, the group's values stay, so the selectors keep
                                // working on the item page.
                                getAttributeName(attributes, 1)
                            } else {
                                matrixFirstAttributeName
                            },
                            matrixSecondAttributeName = if (itemType == ItemType.MatrixGroup) {
                                getAttributeName(attributes, 2)
                            } else {
                                matrixSecondAttributeName
                            },
                            matrixGroupItemCode = if (itemType == ItemType.MatrixGroup) itemCode else matrixGroupItemCode,
                            isImproved = productDetails != null && productDetails.isImproved,
                            isClearance = productDetails != null && productDetails.isClearance,
                            isNew = productDetails != null && productDetails.isNew,
                            canBePurchased = productDetails?.canBePurchased ?: false,
                            enableAddToCartButton = itemType != ItemType.MatrixGroup,
                            quantityPricing = pricing,
                            purchaseCount = productDetails?.purchaseCount ?: 0,
                            etaMessage = productDetails?.etaMessage.orEmpty(),
                            etaDeliveryAddress = productDetails?.etaDeliveryAddress.orEmpty(),
                            productUrl = productDetails?.productUrl,
                            showShareButton = !productDetails?.productUrl.isNullOrEmpty(),
                            matrixItemAttributesRaw = if (itemType == ItemType.MatrixGroup) attributes else matrixItemAttributesRaw,
                            kits = kits,
                            showLoginRegisterSection = !SessionManager.hasAuthToken(),
                            showCommunity = featureFlagManager.isTeldevikShareEnabled(),
                            showAddToListButton = productDetails?.itemType != ItemType.Kit &&
                                SessionManager.hasAuthToken() &&
                                productDetails?.itemType != ItemType.MatrixGroup &&
                                productDetails?.itemType != ItemType.Bundle &&
                                productDetails != null && productDetails.canBePurchased,
                            addedToCartQuantity = minQuantity,
                            addedToCartQuantityDisplay = minQuantity,
                            showBigPrice = itemType != ItemType.MatrixGroup && UserSession.getUserData() != null,
                            matrixGroupPricePreview = priceRange,
                            bigPrice = calculateMarkedUpPrice.applyMarkup(price, markUpPercentage, isShowPriceMarkUp),
                            smallPriceBefore = calculateMarkedUpPrice.applyMarkup(
                                bundlePrice,
                                markUpPercentage,
                                isShowPriceMarkUp
                            ),
                            smallPriceAfter = calculateMarkedUpPrice.applyMarkup(
                                bundleSalesPrice,
                                markUpPercentage,
                                isShowPriceMarkUp
                            ),
                            beforeAndAfterSavings = calculateMarkedUpPrice.applyMarkup(
                                bundleSaving,
                                markUpPercentage,
                                isShowPriceMarkUp
                            ),
                            priceBreak1 = calculateMarkedUpPrice.applyMarkup(
                                pricing.firstOrNull()?.salesPrice ?: 0.0,
                                markUpPercentage,
                                isShowPriceMarkUp
                            ),
                            isBundleItem = itemType == ItemType.Bundle,
                            shouldShowBundlePricing = itemType == ItemType.Bundle &&
                                productDetails!!.regularPrice - productDetails.salesPrice > 0.0,
                            technicalDescription = productDetails?.technicalDescription,
                            productDescription = productDetails?.productDetailDescription,
                            bundleComponents = productDetails?.bundleItemData?.filterIsInstance<BundleItem>() ?: emptyList(),
                            isDisplayingBundle = productDetails?.itemType == ItemType.Bundle,
                            isDetailsLoading = false
                        )
                    }
                }
                is Resource.Error -> {
                    // A failed load posts AddToCartResultEvent with its default arguments and
                    // keeps the previously loaded product fields.
                    setState {
                        copy(
                            events = AddToCartResultEvent(),
                            isDetailsLoading = false
                        )
                    }
                }
            }
        }
    }

    /**
     * Blank or null codes make no request. Up to 10 items are asked for. Each item is built with
     * the hidePrices, isShowPriceMarkUp and markUpPercentage in state when the reducer runs. A
     * non-success result stores only the request, so the previous list stays visible.
     */
    private fun loadViewedProducts(itemCode: String?) {
        if (!itemCode.isNullOrBlank()) {
            NetworkRequest.service.getViewedProducts(itemCode, 10)
                .compose(RequestTransformers.defaultSchedulers())
                .execute {
                    if (it is Success) {
                        val viewedItems = it()?.result?.alsoViewedItems?.map { item ->
                            ViewedItemsContainer.ViewedItem(
                                item!!,
                                hidePrices,
                                isShowPriceMarkUp,
                                calculateMarkedUpPrice.applyMarkup(item.salesPrice, markUpPercentage, isShowPriceMarkUp)
                            )
                        } ?: emptyList()
                        copy(viewedItems = viewedItems, getViewedItemsRequest = it)
                    } else {
                        copy(getViewedItemsRequest = it)
                    }
                }
        }
    }

    /**
     * Takes the first row whose matrixItemCode matches. It returns null when none matches, which
     * the init block then skips.
     */
    private fun getPreSelectedAttributeValue(
        attributes: List<ItemAttributes>,
        preSelectedMatrixItemCode: String,
        attributeNumber: Int
    ): String? {
        val attribute = attributes.firstOrNull { it.matrixItemCode == preSelectedMatrixItemCode }
        return if (attribute != null) {
            if (attributeNumber == 1) attribute.value1Description else attribute.value2Description
        } else {
            null
        }
    }

    /**
     * A missing price counts as 0.0 on both sides, so a null matrixPrice formats a single zero
     * amount. Different values join as "min - max", each formatted by CurrencyFormat.
     */
    private fun formatPriceRange(matrixPrice: MatrixPrice?): String {
        val minPrice = matrixPrice?.minPrice ?: 0.0
        val maxPrice = matrixPrice?.maxPrice ?: 0.0
        return if (minPrice == maxPrice) {
            CurrencyFormat.formatMoney(minPrice)
        } else {
            CurrencyFormat.formatMoney(minPrice) + " - " + CurrencyFormat.formatMoney(maxPrice)
        }
    }

    // In customer mode the price break for a single unit is used
    internal fun findQuantityPrice(
        quantity: Int,
        pricingList: List<QuantityPrice>,
        isShowPriceMarkUp: Boolean
    ): QuantityPrice? {
        // The list is searched from the end, so when ranges overlap the later entry wins. Example:
        // with 1–9 and 10–99, a quantity of 10 matches the second entry, and 100 matches nothing
        // and returns null.
        val lookupQuantity = if (isShowPriceMarkUp) 1 else quantity
        return pricingList.reversed().firstOrNull {
            lookupQuantity >= it.minQuantity && lookupQuantity <= it.maxQuantity
        }
    }

    /**
     * Adds totalRate of every selected item across all groups. A kit with nothing selected totals
     * 0.0, and quantity is left to the caller.
     */
    internal fun calculateKitTotal(kits: List<Kit>): Double {
        var total = 0.0
        for (kit in kits) {
            for (item in kit.kitItemData) {
                if (item.isSelected) {
                    total += item.totalRate
                }
            }
        }
        return total
    }

    /**
     * An empty cart resets the quantity to 0. Otherwise the quantity changes only when this item's
     * line holds a different amount. An item missing from a non-empty cart keeps its quantity.
     * Passing true overwrites the displayed quantity.
     */
    private fun updateCart(list: List<CartItem>, cartCount: Int) {
        setState { copy(cartCount = cartCount) }
        withState { state ->
            val cartItem = list.firstOrNull { it.itemCode == state.itemCode }
            if (cartCount == 0) {
                updateQuantity(0, true)
            } else if (cartItem != null && cartItem.quantity != state.addedToCartQuantity) {
                updateQuantity(cartItem.quantity, true)
            }
        }
    }

    /**
     * Seeds the keys that loadProductDetails reads. cartCount comes from the repository's cached
     * count until the cart flow emits.
     */
    fun setItemDetails(
        itemCode: String?,
        itemCounter: String?,
        preSelectedMatrixItemCode: String?,
        selectedAttribute1: String?
    ) {
        setState {
            copy(
                itemCode = itemCode,
                itemCounter = itemCounter,
                selectedMatrixFirstAttribute = selectedAttribute1,
                cartCount = cartRepository.getCachedCount(),
                preSelectedMatrixItemCode = preSelectedMatrixItemCode
            )
        }
    }

    /**
     * has_content is true when at least one cart line exists; status comes from the login flag.
     */
    fun logCartIconTapped() {
        withState { state ->
            analyticsManager.logEventWith(AnalyticsEvent.CART_ICON_TAPPED) {
                bundleOf(
                    "source" to ScreenName.PRODUCT_PAGE.title,
                    "num_items" to state.cartCount,
                    "has_content" to (state.cartCount > 0),
                    "status" to ListStatus.fromBoolean(state.isUserLoggedIn).label
                )
            }
        }
    }

    /**
     * Hands the lifecycle to the survey launcher under the product page screen name.
     */
    fun launchSurvey(lifecycle: Lifecycle) {
        surveyLauncher.attach(ScreenName.PRODUCT_PAGE, lifecycle)
    }

    fun logScreenView() {
        analyticsManager.trackScreen(ScreenName.PRODUCT_PAGE)
    }

    fun logLoginInitiated() {
        withState {
            analyticsManager.logEvent(
                AnalyticsEvent.LOGIN_INITIATED,
                bundleOf(
                    "source" to ScreenName.PRODUCT_PAGE.title,
                    "item_description" to it.itemDescription
                )
            )
        }
    }

    /**
     * item_id is filled from the name passed in, not from state.
     */
    fun logShare(itemName: String) {
        analyticsManager.logEvent(
            AnalyticsEvent.SHARE,
            bundleOf(
                "content_type" to "Item",
                "item_id" to itemName,
                "method" to "Product Detail"
            )
        )
    }

    fun logSignUpInitiated() {
        withState {
            analyticsManager.logEvent(
                AnalyticsEvent.SIGN_UP_INITIATED,
                bundleOf(
                    "source" to ScreenName.PRODUCT_PAGE.title,
                    "item_description" to it.itemDescription
                )
            )
        }
    }

    /**
     * Always adds exactly one unit. The request, the analytics event and the local quantity update
     * all run only when isQuantityAllowed accepts 1.
     */
    fun addToCart() {
        withState {
            if (isQuantityAllowed(it, 1)) {
                addToCartRequest(1)
                logAddToCart(1)
                updateQuantity(1)
            }
        }
    }

    /**
     * Only a success posts the bottom sheet event, with the current itemCode (or an empty string)
     * and the returned lists. Other request states just record the request.
     */
    fun getFavouriteLists() {
        NetworkRequest.service.getFavItems()
            .compose(RequestTransformers.defaultSchedulers())
            .execute {
                if (it is Success) {
                    val itemCode = itemCode ?: ""
                    val favouriteLists = it()?.Result ?: emptyList()
                    copy(
                        getListsRequest = it,
                        events = ShowMyListsBottomSheetEvent(true, itemCode, favouriteLists)
                    )
                } else {
                    copy(getListsRequest = it)
                }
            }
    }

    /**
     * A matrix item opens its group with the item preselected; for example, a bundle part of type
     * MatrixItem with code A1 in group A opens A with A1 chosen. Any other type opens its own code
     * with no preselection.
     */
    fun openProduct(item: BundleItem) {
        setState {
            var itemCode = item.itemCode
            val matrixItemCode: String?
            if (item.itemType == ItemType.MatrixItem) {
                itemCode = item.matrixGroupCode
                matrixItemCode = item.itemCode
            } else {
                matrixItemCode = null
            }
            copy(events = LaunchProductDetails(itemCode, matrixItemCode))
        }
    }

    /**
     * The tap is logged first in every case. Without a token the landing screen opens; otherwise a
     * non-empty cart navigates to it and an empty one shows the bottom sheet.
     */
    fun onCartIconClicked() {
        logCartIconTapped()
        if (!SessionManager.hasAuthToken()) {
            setState { copy(events = LaunchLandingEvent) }
        } else {
            withState {
                if (it.cartCount > 0) {
                    setState { copy(events = NavigateToCartEvent) }
                } else {
                    setState { copy(events = ShowBottomSheetEvent) }
                }
            }
        }
    }

    /**
     * isComplete is true for a success and also for a failure. FavID is empty when absent.
     */
    fun createFavouriteList(listName: String, quantity: Int) {
        // The reducer runs for every request state, so a ListCreatedEvent is also posted while the
        // request is in flight, with isSuccess and isComplete both false and an empty favouriteId.
        NetworkRequest.service.createFavouriteList(listName)
            .compose(RequestTransformers.defaultSchedulers())
            .execute {
                val message = it()?.Message
                val isSuccess = it is Success && it()?.Result?.IsSuccess == true
                val isComplete = it is Success || it is Fail
                val favouriteId = it()?.Result?.FavID?.toString() ?: ""
                copy(
                    createListRequest = it,
                    events = ListCreatedEvent(message, isSuccess, quantity, isComplete, favouriteId)
                )
            }
    }

    /**
     * The UI calls this after handling an event, so a later state emission does not deliver the
     * same event again.
     */
    fun clearEvent() {
        setState { copy(events = null) }
    }

    /** setState for addKitToCartAction, which as an extension can't reach the protected one. */
    internal fun applyStateUpdate(reducer: ProductDetailsState.() -> ProductDetailsState) = setState(reducer)

    fun sendProductPageEvent() {
        setState { copy(events = ProductPageEvent) }
    }

    /**
     * Within the chosen item's group, only that item stays selected; other groups are copied as
     * they are. Example: group A holding X at 5.0 (selected) and Y at 7.0 changes the total by
     * +2.0 when Y is chosen. The quantity resets to 0, so the next add goes through
     * addToCartRequest; bigPrice is recomputed but subtotal is not.
     */
    fun selectKitItem(selectedItem: KitItem) {
        setState {
            val updatedKits = kits.map { kit ->
                kit.copy(kitItemData = kit.kitItemData.map { item ->
                    if (kit.groupCode == selectedItem.groupCode) {
                        if (item.itemCode == selectedItem.itemCode) {
                            item.copy(isSelected = true)
                        } else {
                            item.copy(isSelected = false)
                        }
                    } else {
                        item.copy()
                    }
                })
            }
            copy(
                kits = updatedKits,
                addedToCartQuantity = 0,
                bigPrice = calculateMarkedUpPrice.applyMarkup(
                    calculateKitTotal(updatedKits),
                    markUpPercentage,
                    isShowPriceMarkUp
                )
            )
        }
    }

    /**
     * Sends the quantity as a string, and itemCode or an empty string. An AddedToListEvent is
     * posted for every request state, with an empty message until a response carries one.
     */
    fun addItemToList(listID: String, quantity: Int) {
        withState { state ->
            val service = NetworkRequest.service
            service.addItemFavouriteList(state.itemCode ?: "", quantity.toString(), listID)
                .compose(RequestTransformers.defaultSchedulers())
                .execute {
                    val message = it()?.Message ?: ""
                    copy(addToListRequest = it, events = AddedToListEvent(message))
                }
        }
    }

    /**
     * Viewed and related items need a non-null itemCode, but the product itself loads even without
     * one. loadDownloads runs outside this block and reads state on its own.
     */
    fun loadProductDetails() {
        withState { state ->
            val itemCode = state.itemCode
            if (itemCode != null) {
                loadViewedProducts(itemCode)
                loadRelatedItems(itemCode)
            }
            loadProduct(state.itemCode, state.itemCounter)
        }
        loadDownloads()
    }

    /**
     * Three cases. A code other than the first attribute name is treated as the second attribute,
     * and the row holding both chosen values is loaded. A first attribute in a one-attribute
     * matrix loads its row directly. A first attribute in a two-attribute matrix returns to the
     * group and clears the second choice. Example: choosing Red for the first attribute reloads
     * the group, and then choosing M loads the Red/M row. If no row matches, itemCode becomes
     * null.
     */
    fun selectAttribute(attributeValue: String, attributeCode: String) {
        withState {
            if (it.matrixFirstAttributeName != attributeCode) {
                val matrixItemCode = it.matrixItemAttributesRaw.firstOrNull { attribute ->
                    attribute.value1Description == it.selectedMatrixFirstAttribute && attribute.value2Description == attributeValue
                }?.matrixItemCode
                setState {
                    copy(
                        itemCode = matrixItemCode,
                        selectedMatrixSecondAttribute = attributeValue,
                        preSelectedMatrixItemCode = null
                    )
                }
                loadProductDetails()
            } else if (it.matrixSecondAttributeName.isNullOrEmpty()) {
                val matrixItemCode = it.matrixItemAttributesRaw.firstOrNull { attribute ->
                    attribute.value1Description == attributeValue
                }?.matrixItemCode
                setState {
                    copy(
                        itemCode = matrixItemCode,
                        selectedMatrixFirstAttribute = attributeValue,
                        preSelectedMatrixItemCode = null
                    )
                }
                loadProductDetails()
            } else {
                setState {
                    copy(
                        itemCode = matrixGroupItemCode,
                        selectedMatrixFirstAttribute = attributeValue,
                        selectedMatrixSecondAttribute = null,
                        preSelectedMatrixItemCode = null
                    )
                }
                loadProductDetails()
            }
        }
    }

    /**
     * Nothing is requested for a null code. A video URL that is not blank adds a ProductImage
     * flagged true at the end of the list. A failure stores only the request, so older images
     * remain.
     */
    fun loadProductImages(itemCode: String?, productVideo: String?) {
        if (itemCode == null) {
            return
        }
        productRepository.getItemStock(itemCode)
            .compose(RequestTransformers.defaultSingleSchedulers())
            .execute {
                if (it is Success) {
                    val images = ArrayList<ProductImage>()
                    images.addAll(it() ?: emptyList())
                    if (!productVideo.isNullOrBlank()) {
                        images.add(ProductImage(true, videoURL = productVideo))
                    }
                    copy(itemImages = images, imagesRequest = it)
                } else {
                    copy(imagesRequest = it)
                }
            }
    }

    /**
     * The first attribute offers all its distinct values; any other name offers only the values
     * under the currently selected first value.
     */
    fun openAttributeSelector(attributeName: String) {
        withState {
            val values = if (it.matrixFirstAttributeName == attributeName) {
                getAttribute1Values(it.matrixItemAttributesRaw)
            } else {
                getAttribute2Values(it.matrixItemAttributesRaw, it.selectedMatrixFirstAttribute)
            }
            setState { copy(events = LaunchMatrixAttributeSelector(attributeName, values)) }
        }
    }

    /**
     * Stops at 0 and sends the cart update at once, without the debounce. A decrease can still be
     * refused when the new quantity is above the cap or above the stock of a phased-out item.
     */
    fun decreaseQuantity() {
        withState {
            val newQuantity = it.addedToCartQuantity - 1
            if (newQuantity >= 0 && isQuantityAllowed(it, newQuantity)) {
                updateQuantity(newQuantity)
                updateCartQuantity(newQuantity)
                logRemoveFromCart(1)
            }
        }
    }

    /**
     * A failure or a pending request sets an empty list, because it() is null in those states.
     */
    fun loadRelatedItems(itemCode: String) {
        withState {
            productRepository.getAlternativeItems(itemCode)
                .compose(RequestTransformers.defaultSingleSchedulers())
                .execute {
                    copy(alternativeItems = it() ?: emptyList(), alternativeItemsRequest = it)
                }
        }
    }

    /**
     * it is the snapshot from before updateQuantity, so the branch below tests the old quantity: 0
     * means the item is not yet in the cart.
     */
    fun increaseQuantity() {
        withState {
            val newQuantity = it.addedToCartQuantity + 1
            if (isQuantityAllowed(it, newQuantity)) {
                updateQuantity(newQuantity)
                // As with a typed quantity, an item not yet in the cart is added.
                if (it.addedToCartQuantity > 0) updateCartQuantity(newQuantity) else addToCartRequest(newQuantity)
                logAddToCart(1)
            }
        }
    }

    /**
     * Breaks 1 to 3 map to the minQuantity of the first three price entries; any other number, or
     * a missing entry, adds 0. The amount is added to the current quantity, so 2 plus a break of
     * 10 gives 12. Here the cart call comes before the local update.
     */
    fun addPriceBreakQuantity(breakNumber: Int) {
        withState {
            val breakQuantity: Int? = when (breakNumber) {
                1 -> it.quantityPricing.getOrNull(0)?.minQuantity
                2 -> it.quantityPricing.getOrNull(1)?.minQuantity
                3 -> it.quantityPricing.getOrNull(2)?.minQuantity
                else -> 0
            }
            val quantityToAdd = breakQuantity ?: 0
            val newQuantity = it.addedToCartQuantity + quantityToAdd
            if (isQuantityAllowed(it, newQuantity)) {
                if (it.addedToCartQuantity > 0) {
                    updateCartQuantity(newQuantity)
                } else {
                    addToCartRequest(newQuantity)
                }
                logAddToCart(quantityToAdd)
                updateQuantity(newQuantity)
            }
        }
    }

    /**
     * A value equal to the current quantity is ignored. The display is not overwritten. An item
     * already in the cart goes through the debounce; otherwise it is added at once. Example: going
     * from 3 to 7 logs an add of 4, and from 7 to 2 logs a removal of 5.
     */
    fun setQuantity(newQuantity: Int) {
        withState {
            if (newQuantity != it.addedToCartQuantity && isQuantityAllowed(it, newQuantity)) {
                updateQuantity(newQuantity, false)
                if (it.addedToCartQuantity > 0) {
                    quantitySubject.onNext(newQuantity)
                } else {
                    addToCartRequest(newQuantity)
                }
                val difference = newQuantity - it.addedToCartQuantity
                if (difference > 0) {
                    logAddToCart(difference)
                } else {
                    logRemoveFromCart(abs(difference))
                }
            }
        }
    }

    /**
     * Matrix groups never post the event; copy() leaves state unchanged when nothing is posted.
     */
    fun checkPhasedOut() {
        setState {
            if (itemType != ItemType.MatrixGroup && stockStatus == ItemStatus.PhasedOut) {
                copy(events = PhasedOutEvent(stockCount))
            } else {
                copy()
            }
        }
    }

    /**
     * The full image list is passed, including any video entry at its end, so position indexes
     * that list.
     */
    fun openFullScreenImage(position: Int) {
        setState { copy(events = LaunchFullScreenImage(position, itemImages)) }
    }

    /**
     * Back (toolbar or system) leaves the page through NavigateBackEvent.
     */
    fun onBackClicked() {
        setState { copy(events = NavigateBackEvent) }
    }

    /**
     * A tap on the stock status shows how many are in stock.
     */
    fun onStockStatusClicked() {
        setState { copy(events = ShowStockTooltipEvent(stockCount)) }
    }

    /**
     * Mavericks builds the view model through this companion. The !! calls throw at creation if
     * the application has not set up those dependencies yet.
     */
    companion object :
        MavericksViewModelFactory<ProductDetailsViewModel, ProductDetailsState> {
        override fun create(
            viewModelContext: ViewModelContext,
            state: ProductDetailsState
        ): ProductDetailsViewModel {

            // The item repository serves as the interactor behind images and alternative items.
            // Each view model gets its own PriceCalculator and SurveyPresenter.
            val productRepository = TeldevikApp.getInstance().getRepositoryProvider().itemRepository
            val commonDataStore = TeldevikApp.getInstance().commonDataStore
            val settingsDataStore = TeldevikApp.getInstance().settingsDataStore
            val analyticsManager = TeldevikApp.getInstance().analyticsManager
            val featureFlagManager = TeldevikApp.getInstance().featureFlagManager
            val cartRepository = TeldevikApp.getInstance().cartRepository

            return ProductDetailsViewModel(
                initialState = state,
                productRepository = productRepository,
                settingsDataStore = settingsDataStore!!,
                commonDataStore = commonDataStore!!,
                analyticsManager = analyticsManager!!,
                featureFlagManager = featureFlagManager!!,
                cartRepository = cartRepository!!,
                calculateMarkedUpPrice = PriceCalculator(),
                surveyLauncher = SurveyPresenter(),
                productRepositoryV2 = TeldevikApp.getInstance().productRepository,
                teldevikUrlProvider = TeldevikApp.getInstance().teldevikUrlProvider
            )
        }
    }
}
