package com.elteren.teldevik.ui.details

import C3.j_2
import analytics.Analytics
import analytics.AnalyticsEvent
import analytics.ScreenName
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import app.cart.CartRepository
import com.airbnb.mvrx.BaseMvRxViewModel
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
import events.AddedToListEvent
import app.shopping.ui.LaunchFullScreenImage
import app.shopping.ui.LaunchMatrixAttributeSelector
import app.shopping.ui.LaunchProductDetails
import app.shopping.ui.ListCreatedEvent
import events.MessageType
import events.NavigateToCartEvent
import events.NavigateToLoginEvent
import events.PhasedOutEvent
import events.ProductPageEvent
import app.shopping.ui.SetQuantityEvent
import events.ShowEmptyCartEvent
import events.ShowMessageEvent
import app.shopping.ui.ShowMyListsBottomSheetEvent
import app.featureflag.FeatureGate
import app.math.CurrencyFormat
import app.interactors.AlternativeItemInteractor
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import app.catalog.BundleItem
import app.catalog.ItemAttributes2
import app.catalog.ItemStatus
import app.catalog.ItemType
import app.catalog.Kit
import app.catalog.KitItem2
import app.catalog.MatrixPrice
import app.catalog.QuantityPrice
import pricing.PriceCalculator
import app.product.ProductRepository2
import app.result2.Result2
import app.shared.SessionManager
import app.shared.UserSession
import app.survey.SurveyLauncher
import app.survey.SurveyPresenter
import tracking.LoginStatus
import baseurl.BaseUrlProvider as VoltexUrlProvider
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * Mavericks view model for the product page. It holds price display rules, quantity and cart sync,
 * matrix attribute selection, kit selection and analytics for a single item.
 */
@Deprecated("")
class ProductDetailsViewModel(
    initialState: ProductDetailsState,
    private val productRepository: AlternativeItemInteractor,
    settingsDataStore: SettingsDataStore,
    commonDataStore: CommonDataStore,
    private val analyticsManager: Analytics,
    private val featureFlagManager: FeatureGate,
    private val cartRepository: CartRepository,
    private val calculateMarkedUpPrice: PriceCalculator,
    private val surveyLauncher: SurveyLauncher,
    private val productRepositoryV2: ProductRepository2,
    teldevikUrlProvider: VoltexUrlProvider
) : BaseMvRxViewModel<ProductDetailsState>(initialState) {

    /**
     * Receives quantities typed in by the user. Only setQuantity feeds it; the +/- buttons and
     * price-break buttons call updateCartQuantity directly.
     */
    private val quantitySubject = PublishSubject.create<Int>()

    /**
     * The 500 ms debounce keeps only the last value of a burst. Typing 1, 12, 120 quickly sends
     * one cart update for 120.
     */
    init {

        // Quantity changes are debounced before the cart is updated
        quantitySubject
            .debounce(500L, TimeUnit.MILLISECONDS)
            .doOnNext { quantity -> updateCartQuantity(quantity!!) }
            .compose(RequestTransformers.defaultSchedulers())
            .execute { this }

        // Re-runs whenever the attribute list or the pre-selected matrix code changes.
        // selectAttribute clears preSelectedMatrixItemCode, so this acts once per pre-selection.
        selectSubscribe(
            ProductDetailsState::matrixAttributes,
            ProductDetailsState::preSelectedMatrixItemCode
        ) { attributes, preSelectedMatrixItemCode ->
            if (attributes.isNotEmpty() && preSelectedMatrixItemCode != null) {
                // Attribute 1 is selected before attribute 2 because the attribute-2 branch of
                // selectAttribute matches rows on selectedAttribute1.
                val attribute1Value = getPreSelectedAttributeValue(attributes, preSelectedMatrixItemCode, 1)
                val attribute1Name = getAttributeName(attributes, 1)
                if (!attribute1Name.isNullOrEmpty() && !attribute1Value.isNullOrEmpty()) {
                    selectAttribute(attribute1Value, attribute1Name)
                }
                val attribute2Value = getPreSelectedAttributeValue(attributes, preSelectedMatrixItemCode, 2)
                val attribute2Name = getAttributeName(attributes, 2)
                if (!attribute2Name.isNullOrEmpty() && !attribute2Value.isNullOrEmpty()) {
                    selectAttribute(attribute2Value, attribute2Name)
                }
            }
        }

        // Emits again whenever any of the five sources changes, so the price visibility flags
        // follow settings and login live.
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
                // With the price-settings flag off, customer mode and hidden price both take the
                // session default. Stored user choices are then ignored.
                val (customerMode, hiddenPrice) = if (featureFlagManager.isPriceSettingsEnabled()) {
                    Pair(customerModeEnabled, hiddenPriceEnabled)
                } else {
                    Pair(UserSession.priceSettingsDefault(), UserSession.priceSettingsDefault())
                }
                // Logged in means a non-empty auth token.
                val isUserLoggedIn = authToken.length > 0
                copy(
                    isLoggedIn = isUserLoggedIn,
                    hidePrice = !isUserLoggedIn || customerMode && hiddenPrice,
                    isShowPriceMarkUp = customerMode,
                    markUpPercentage = percentage,
                    showMarkedUpPrice = isUserLoggedIn && customerMode && !hiddenPrice,
                    baseAppUrl = baseAppUrl,
                    primaryUrl = teldevikUrlProvider.config().primaryUrl,
                    secondaryUrl = teldevikUrlProvider.config().secondaryUrl
                )
            }

        }.launchIn(viewModelScope)


        // Every cart emission refreshes the badge count and pulls this item's quantity from the
        // cart.
        viewModelScope.launch {
            cartRepository.observeCart().collect { cartItems ->
                updateCart(cartItems, cartItems.size)
            }
        }

    }

    /**
     * Recomputes the total from the current state's pricing. previousQuantity is the quantity
     * before this change, which later cart requests send. updateDisplay = false leaves the entry
     * field alone while the user is typing.
     */
    private fun updateQuantity(newQuantity: Int, updateDisplay: Boolean = true) {
        setState {
            val previousQuantity = quantity
            val displayQuantity = if (updateDisplay) newQuantity else displayQuantity
            copy(
                totalPrice = calculateTotalPrice(
                    itemType,
                    newQuantity,
                    quantityPricing,
                    kitGroups,
                    isPromotional,
                    salesPrice,
                    markUpPercentage,
                    isShowPriceMarkUp
                ),
                quantity = newQuantity,
                displayQuantity = displayQuantity,
                previousQuantity = previousQuantity
            )
        }
    }

    /**
     * item_id carries the description, not the item code.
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
     * Sets the busy flag, then sends the cart request with the previousQuantity from the state at
     * the time of the call. The flag clears after the repository call returns.
     */
    private fun updateCartQuantity(quantity: Int) {
        setState {
            // copy() with no changes is used when the flag is already set.
            if (isUpdatingCart) copy() else copy(isUpdatingCart = true)
        }
        withState { state ->
            val previousQuantity = state.previousQuantity
            viewModelScope.launch {
                cartRepository.updateQuantity(state.itemCode, quantity, previousQuantity)
                setState { copy(isUpdatingCart = false) }
            }
        }
    }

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
     * Besides returning the verdict, this pushes a message event and a SetQuantityEvent clamping
     * the field to the limit. A maxOrderQuantity below 1 means no maximum. Example: max 5, request
     * 6 gives MAX_QUANTITY_REACHED with "5", then the field is set to 5. Phased-out items are
     * capped at phasedOutStock.
     */
    private fun isQuantityAllowed(state: ProductDetailsState, newQuantity: Int): Boolean {
        val maxQuantity = state.maxOrderQuantity
        var allowed = false
        // The max check comes first, so a phased-out item over both limits gets only the
        // max-quantity message.
        if (1 <= maxQuantity && maxQuantity < newQuantity) {
            setState {
                copy(
                    event = ShowMessageEvent(
                        MessageType.MAX_QUANTITY_REACHED,
                        value = state.maxOrderQuantity.toString()
                    )
                )
            }
            setState { copy(event = SetQuantityEvent(state.maxOrderQuantity)) }
        } else if (state.itemStatus == ItemStatus.PhasedOut && newQuantity > state.phasedOutStock) {
            setState { copy(event = ShowMessageEvent(MessageType.PHASED_OUT)) }
            setState { copy(event = SetQuantityEvent(state.phasedOutStock)) }
        } else {
            allowed = true
        }
        return allowed
    }

    /**
     * Used when the item is not yet in the cart (quantity 0). updateCartQuantity covers later
     * changes.
     */
    private fun addToCartRequest(quantity: Int) {
        setState { copy(isUpdatingCart = true) }
        withState { state ->
            val previousQuantity = state.previousQuantity
            viewModelScope.launch {
                cartRepository.addToCart(state.itemCode, quantity, previousQuantity)
                setState { copy(isUpdatingCart = false) }
            }
        }
    }

    /**
     * Kit: marked-up total of the selected kit items times quantity, so quantity 0 gives 0. Other
     * items start at 0.0 and only get a price when quantity > 0. Later steps override earlier
     * ones: first the quantity break, then the bundle sales price, then the promotional price.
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
            // Mark-up is applied to the unit price before multiplying by quantity.
            totalPrice = calculateMarkedUpPrice.calculate(
                calculateKitTotal(kitGroup),
                markUpPercentage,
                isShowPriceMarkUp
            ) * quantity
        } else {
            totalPrice = 0.0
            if (quantity > 0) {
                if (quantityPricing.isNotEmpty()) {
                    // If no break covers the quantity, the total stays 0.0 unless a later step
                    // sets it.
                    val quantityPrice = findQuantityPrice(quantity, quantityPricing, isShowPriceMarkUp)
                    if (quantityPrice != null) {
                        totalPrice = quantity * calculateMarkedUpPrice.calculate(
                            quantityPrice.price,
                            markUpPercentage,
                            isShowPriceMarkUp
                        )
                    }
                }
                // Bundles always price at salesPrice and replace any break price.
                if (itemType == ItemType.Bundle) {
                    totalPrice = quantity * calculateMarkedUpPrice.calculate(
                        salesPrice,
                        markUpPercentage,
                        isShowPriceMarkUp
                    )
                }
                // The promotional price wins only when it is cheaper than the matching break, or
                // when there is no break. Example: break 9.50, sales 8.00, qty 3 gives 24.00
                // before mark-up. A break of 7.00 keeps 21.00.
                if (isPromotional) {
                    val quantityPrice = findQuantityPrice(quantity, quantityPricing, isShowPriceMarkUp)
                    if (quantityPrice == null || quantityPrice.price > salesPrice) {
                        totalPrice = calculateMarkedUpPrice.calculate(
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
     * Attribute names are read from the first row only; every row is taken to share the same
     * names. attributeNum other than 1 or 2 yields null.
     */
    private fun getAttributeName(attributes: List<ItemAttributes2>?, attributeNum: Int): String? {
        var attributeName: String? = null
        if (!attributes.isNullOrEmpty()) {
            if (attributeNum == 1) {
                attributeName = attributes.first().attribute1Name
            } else if (attributeNum == 2) {
                attributeName = attributes.first().attribute2Name
            }
        }
        return attributeName
    }

    /**
     * Distinct values keep the order of their first appearance. Null values can be included.
     */
    private fun getAttribute1Values(attributes: List<ItemAttributes2>?): List<String?> {
        if (!attributes.isNullOrEmpty()) {
            return attributes.map { it.attribute1Value }.distinct().toList()
        }
        return emptyList()
    }

    /**
     * Values come from the rows whose attribute 1 matches the current selection, and they are not
     * de-duplicated. A null list gives an empty list.
     */
    private fun getAttribute2Values(attributes: List<ItemAttributes2>?, attribute1Value: String?): List<String?> {
        return attributes
            ?.filter { it.attribute1Value == attribute1Value }
            ?.map { it.attribute2Value }
            ?.toList()
            ?: emptyList()
    }

    /**
     * Reads itemCode from the current state, so it must run after setItemDetails or
     * selectAttribute has set it.
     */
    private fun loadDownloads() {
        withState {
            NetworkRequest.getService().getProductDownloads(it.itemCode)
                .compose(RequestTransformers.defaultSingleSchedulers())
                .execute {
                    copy(downloads = it()?.result?.productDownloads ?: emptyList())
                }
        }
    }

    /**
     * A success with null data still fills the state, using zeros, empty lists and false. Kits
     * start at quantity 0. Other items start at their minimum order quantity.
     */
    private fun loadProduct(itemCode: String?, itemCounter: String?) {
        setState { copy(isLoading = true) }
        viewModelScope.launch {
            when (val result = productRepositoryV2.getProductDetails(itemCode, itemCounter)) {
                is Result2.Success -> {
                    val productDetails = result.data
                    val maxQuantity = productDetails?.maxOrderQuantity ?: 0
                    val itemType = productDetails?.itemType
                    val minQuantity =
                        if (itemType == ItemType.Kit || productDetails == null) 0 else productDetails.minOrderQuantity
                    val pricing = productDetails?.quantityPricing ?: emptyList()
                    val promotional = productDetails?.isPromotional ?: false
                    val productSalesPrice = productDetails?.salesPrice ?: 0.0
                    val kits = productDetails?.kitGroups ?: emptyList()
                    val attributes = productDetails?.matrixAttributes ?: emptyList()
                    // Images load in parallel with the state update below.
                    loadProductImages(productDetails?.itemCode, productDetails?.productVideo)
                    // Headline unit price: kit selection total, promotional sales price, or the
                    // first break price. Mark-up is applied when it is stored.
                    val price = if (itemType == ItemType.Kit) {
                        calculateKitTotal(kits)
                    } else if (promotional) {
                        productSalesPrice
                    } else {
                        pricing.firstOrNull()?.price ?: 0.0
                    }
                    // The !! is reached only when itemType is Bundle, and itemType can only be
                    // Bundle when productDetails is non-null.
                    val bundlePrice = if (itemType == ItemType.Bundle) productDetails!!.bundlePrice else 0.0
                    val bundleSalesPrice = if (itemType == ItemType.Bundle) productDetails!!.salesPrice else 0.0
                    val bundleSaving = if (itemType == ItemType.Bundle) {
                        productDetails!!.bundlePrice - productDetails.salesPrice
                    } else {
                        0.0
                    }
                    setState {
                        // A matrix group shows a min-max range instead of a single total.
                        val priceRange = if (itemType == ItemType.MatrixGroup) {
                            formatPriceRange(productDetails?.matrixPrice)
                        } else {
                            null
                        }
                        copy(
                            itemCode = productDetails?.itemCode,
                            itemDescription = productDetails?.itemDescription,
                            itemName = productDetails?.itemName,
                            itemType = itemType,
                            stockQuantity = productDetails?.stockQuantity ?: 0,
                            packQuantity = productDetails?.packQuantity ?: 0,
                            phasedOutStock = productDetails?.phasedOutStock ?: 0,
                            itemStatus = productDetails?.itemStatus,
                            maxOrderQuantity = maxQuantity,
                            salesPrice = productSalesPrice,
                            totalPrice = calculateTotalPrice(
                                itemType,
                                minQuantity,
                                pricing,
                                isPromotional = promotional,
                                salesPrice = productSalesPrice,
                                markUpPercentage = markUpPercentage,
                                isShowPriceMarkUp = isShowPriceMarkUp
                            ),
                            isPromotional = promotional,
                            attribute1Name = if (itemType == ItemType.MatrixGroup) {
                                // Matrix attribute names and rows are replaced only when a group
                                // is loaded. Loading a matrix item keeps the group's values so the
                                // selectors stay filled.
                                getAttributeName(attributes, 1)
                            } else {
                                attribute1Name
                            },
                            attribute2Name = if (itemType == ItemType.MatrixGroup) {
                                getAttributeName(attributes, 2)
                            } else {
                                attribute2Name
                            },
                            matrixGroupCode = if (itemType == ItemType.MatrixGroup) itemCode else matrixGroupCode,
                            isFeatured = productDetails != null && productDetails.isFeatured,
                            isClearance = productDetails != null && productDetails.isClearance,
                            isNewArrival = productDetails != null && productDetails.isNewArrival,
                            isPurchasable = productDetails?.isPurchasable ?: false,
                            quantityPricing = pricing,
                            brand = productDetails?.brand,
                            unitOfMeasure = productDetails?.unitOfMeasure,
                            matrixAttributes = if (itemType == ItemType.MatrixGroup) attributes else matrixAttributes,
                            kitGroups = kits,
                            promotionText = productDetails?.promotionText,
                            showPromotionText = if (SessionManager.isLoggedIn()) {
                                // Promotion text shows only to logged-in users, and only when it
                                // is non-empty.
                                !productDetails?.promotionText.isNullOrEmpty()
                            } else {
                                false
                            },
                            showLoginPrompt = !SessionManager.isLoggedIn(),
                            canAddToList = productDetails?.itemType != ItemType.Kit &&
                                SessionManager.isLoggedIn() &&
                                productDetails?.itemType != ItemType.MatrixGroup &&
                                productDetails?.itemType != ItemType.Bundle &&
                                productDetails != null && productDetails.isPurchasable,
                            quantity = minQuantity,
                            displayQuantity = minQuantity,
                            showAccountPricing = itemType != ItemType.MatrixGroup && UserSession.currentAccount() != null,
                            priceRange = priceRange,
                            displayPrice = calculateMarkedUpPrice.calculate(price, markUpPercentage, isShowPriceMarkUp),
                            isKit = itemType == ItemType.Kit,
                            bundlePrice = calculateMarkedUpPrice.calculate(
                                bundlePrice,
                                markUpPercentage,
                                isShowPriceMarkUp
                            ),
                            bundleSalesPrice = calculateMarkedUpPrice.calculate(
                                bundleSalesPrice,
                                markUpPercentage,
                                isShowPriceMarkUp
                            ),
                            bundleSaving = calculateMarkedUpPrice.calculate(
                                bundleSaving,
                                markUpPercentage,
                                isShowPriceMarkUp
                            ),
                            firstBreakPrice = calculateMarkedUpPrice.calculate(
                                pricing.firstOrNull()?.price ?: 0.0,
                                markUpPercentage,
                                isShowPriceMarkUp
                            ),
                            isBundle = itemType == ItemType.Bundle,
                            hasBundleSaving = itemType == ItemType.Bundle &&
                                productDetails!!.bundlePrice - productDetails.salesPrice > 0.0,
                            specifications = productDetails?.specifications ?: "",
                            features = productDetails?.features ?: "",
                            availableStock = productDetails?.availableStock ?: 0,
                            accessories = productDetails?.accessories ?: emptyList(),
                            showBundleItems = productDetails?.itemType == ItemType.Bundle,
                            showStockNotification = featureFlagManager.isStockNotificationEnabled() &&
                                productDetails != null && productDetails.isStockNotificationAvailable,
                            isLoading = false
                        )
                    }
                }
                is Result2.Failure -> {
                    // A failure leaves the previously shown product data in place and only clears
                    // loading.
                    setState {
                        copy(
                            event = ShowMessageEvent(isError = true),
                            isLoading = false
                        )
                    }
                }
            }
        }
    }

    /**
     * Fetches up to 10 "also viewed" items. Prices are marked up with the settings current at the
     * moment of the response.
     */
    private fun loadViewedProducts(itemCode: String?) {
        if (!itemCode.isNullOrBlank()) {
            NetworkRequest.getService().getViewedProducts(itemCode, 10)
                .compose(RequestTransformers.defaultSchedulers())
                .execute {
                    // Earlier items are kept while a request is loading or has failed; only the
                    // request status changes.
                    if (it is Success) {
                        val viewedItems = it()?.result?.alsoViewedItems?.map { item ->
                            ProductListItem.ViewedProduct(
                                item!!,
                                hidePrice,
                                isShowPriceMarkUp,
                                calculateMarkedUpPrice.calculate(item.salesPrice, markUpPercentage, isShowPriceMarkUp)
                            )
                        } ?: emptyList()
                        copy(viewedItems = viewedItems, viewedItemsRequest = it)
                    } else {
                        copy(viewedItemsRequest = it)
                    }
                }
        }
    }

    /**
     * Returns null when the pre-selected code is not among the rows, and null for any
     * attributeNumber other than 1 that has no second value.
     */
    private fun getPreSelectedAttributeValue(
        attributes: List<ItemAttributes2>,
        preSelectedMatrixItemCode: String,
        attributeNumber: Int
    ): String? {
        val attribute = attributes.firstOrNull { it.itemCode == preSelectedMatrixItemCode }
        return if (attribute != null) {
            if (attributeNumber == 1) attribute.attribute1Value else attribute.attribute2Value
        } else {
            null
        }
    }

    /**
     * Missing prices count as 0.0. Example: 12.5 and 30 gives "<12.5> - <30>" in currency format.
     * Equal values give a single price.
     */
    private fun formatPriceRange(matrixPrice: MatrixPrice?): String {
        val minPrice = matrixPrice?.minPrice ?: 0.0
        val maxPrice = matrixPrice?.maxPrice ?: 0.0
        return if (minPrice == maxPrice) {
            CurrencyFormat.format(minPrice)
        } else {
            CurrencyFormat.format(minPrice) + " - " + CurrencyFormat.format(maxPrice)
        }
    }

    // In customer mode the price break for a single unit is used
    private fun findQuantityPrice(
        quantity: Int,
        pricingList: List<QuantityPrice>,
        isShowPriceMarkUp: Boolean
    ): QuantityPrice? {
        val lookupQuantity = if (isShowPriceMarkUp) 1 else quantity
        return pricingList.reversed().firstOrNull {
            lookupQuantity >= it.minQuantity && lookupQuantity <= it.maxQuantity
        }
    }

    /**
     * Only selected items count. An empty or unselected kit totals 0.0.
     */
    private fun calculateKitTotal(kits: List<Kit>): Double {
        var total = 0.0
        for (kit in kits) {
            for (item in kit.items) {
                if (item.isSelected) {
                    total += item.price
                }
            }
        }
        return total
    }

    /**
     * An empty cart resets this item to 0. Otherwise the quantity changes only when this item is
     * in the cart and differs, so an item not in a non-empty cart keeps its local quantity.
     */
    private fun updateCart(list: List<CartItem>, cartCount: Int) {
        setState { copy(cartCount = cartCount) }
        withState { state ->
            val cartItem = list.firstOrNull { it.itemCode == state.itemCode }
            if (cartCount == 0) {
                updateQuantity(0, true)
            } else if (cartItem != null && cartItem.quantity != state.quantity) {
                updateQuantity(cartItem.quantity, true)
            }
        }
    }

    /**
     * Must be called before loadProductDetails, which reads these codes from the state.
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
                selectedAttribute1 = selectedAttribute1,
                cartCount = cartRepository.cartCount(),
                preSelectedMatrixItemCode = preSelectedMatrixItemCode
            )
        }
    }

    fun logCartIconTapped() {
        withState { state ->
            analyticsManager.logEventWith(AnalyticsEvent.CART_ICON_TAPPED) {
                bundleOf(
                    "source" to ScreenName.PRODUCT_PAGE.value,
                    "num_items" to state.cartCount,
                    "has_content" to (state.cartCount > 0),
                    "status" to LoginStatus.from(state.isLoggedIn).value
                )
            }
        }
    }

    /**
     * Delegates to the survey launcher for the product page.
     */
    fun launchSurvey(lifecycle: Lifecycle) {
        surveyLauncher.launchSurvey(ScreenName.PRODUCT_PAGE, lifecycle)
    }

    fun logScreenView() {
        analyticsManager.logScreenView(ScreenName.PRODUCT_PAGE)
    }

    fun logLoginInitiated() {
        withState {
            analyticsManager.logEvent(
                AnalyticsEvent.LOGIN_INITIATED,
                bundleOf(
                    "source" to ScreenName.PRODUCT_PAGE.value,
                    "item_description" to it.itemDescription
                )
            )
        }
    }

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
                    "source" to ScreenName.PRODUCT_PAGE.value,
                    "item_description" to it.itemDescription
                )
            )
        }
    }

    /**
     * Adds a single unit and shows 1, subject to the same limits as other changes.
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
     * The bottom sheet event is raised only on success. Other statuses just record the request.
     */
    fun getFavouriteLists() {
        NetworkRequest.getService().getFavItems()
            .compose(RequestTransformers.defaultSchedulers())
            .execute {
                if (it is Success) {
                    val itemCode = itemCode ?: ""
                    val favouriteLists = it()?.Result ?: emptyList()
                    copy(
                        favouriteListsRequest = it,
                        event = ShowMyListsBottomSheetEvent(true, itemCode, favouriteLists)
                    )
                } else {
                    copy(favouriteListsRequest = it)
                }
            }
    }

    /**
     * A matrix item opens its group page with the item pre-selected. Other items open directly.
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
            copy(event = LaunchProductDetails(itemCode, matrixItemCode))
        }
    }

    /**
     * Logs the tap before routing. Logged-out users go to login whatever the cart holds.
     */
    fun onCartIconClicked() {
        logCartIconTapped()
        if (!SessionManager.isLoggedIn()) {
            setState { copy(event = NavigateToLoginEvent) }
        } else {
            withState {
                if (it.cartCount > 0) {
                    setState { copy(event = NavigateToCartEvent) }
                } else {
                    setState { copy(event = ShowEmptyCartEvent) }
                }
            }
        }
    }

    /**
     * isComplete is true for a success and also for a j_2 status. FavID is empty when absent.
     */
    fun createFavouriteList(listName: String, quantity: Int) {
        NetworkRequest.getService().createFavouriteList(listName)
            .compose(RequestTransformers.defaultSchedulers())
            .execute {
                val message = it()?.Message
                val isSuccess = it is Success && it()?.Result?.IsSuccess == true
                val isComplete = it is Success || it is j_2
                val favouriteId = it()?.Result?.FavID?.toString() ?: ""
                copy(
                    createListRequest = it,
                    event = ListCreatedEvent(message, isSuccess, quantity, isComplete, favouriteId)
                )
            }
    }

    fun clearEvent() {
        setState { copy(event = null) }
    }

    fun sendProductPageEvent() {
        setState { copy(event = ProductPageEvent) }
    }

    /**
     * Selection is single-choice within the chosen item's group; other groups are copied
     * unchanged. Quantity resets to 0 because the kit price changed.
     */
    fun selectKitItem(selectedItem: KitItem2) {
        setState {
            val updatedKits = kitGroups.map { kit ->
                kit.copy(items = kit.items.map { item ->
                    if (kit.groupId == selectedItem.groupId) {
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
                kitGroups = updatedKits,
                quantity = 0,
                displayPrice = calculateMarkedUpPrice.calculate(
                    calculateKitTotal(updatedKits),
                    markUpPercentage,
                    isShowPriceMarkUp
                )
            )
        }
    }

    /**
     * A null item code is sent as an empty string.
     */
    fun addItemToList(listID: String, quantity: Int) {
        withState { state ->
            val service = NetworkRequest.getService()
            service.addItemFavouriteList(state.itemCode ?: "", quantity.toString(), listID)
                .compose(RequestTransformers.defaultSchedulers())
                .execute {
                    val message = it()?.Message ?: ""
                    copy(addToListRequest = it, event = AddedToListEvent(message))
                }
        }
    }

    /**
     * Viewed and related items load only for a known code. The product and downloads load in any
     * case.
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
     * Three cases. A value for the second attribute picks the row matching both selections. A
     * value for a single-attribute group picks the row directly. A new first value, when there is
     * a second attribute, goes back to the group and clears the second selection. Each case
     * reloads the page. A value with no matching row sets itemCode to null.
     */
    fun selectAttribute(attributeValue: String, attributeCode: String) {
        withState {
            if (it.attribute1Name != attributeCode) {
                val matrixItemCode = it.matrixAttributes.firstOrNull { attribute ->
                    attribute.attribute1Value == it.selectedAttribute1 && attribute.attribute2Value == attributeValue
                }?.itemCode
                setState {
                    copy(
                        itemCode = matrixItemCode,
                        selectedAttribute2 = attributeValue,
                        preSelectedMatrixItemCode = null
                    )
                }
                loadProductDetails()
            } else if (it.attribute2Name.isNullOrEmpty()) {
                val matrixItemCode = it.matrixAttributes.firstOrNull { attribute ->
                    attribute.attribute1Value == attributeValue
                }?.itemCode
                setState {
                    copy(
                        itemCode = matrixItemCode,
                        selectedAttribute1 = attributeValue,
                        preSelectedMatrixItemCode = null
                    )
                }
                loadProductDetails()
            } else {
                setState {
                    copy(
                        itemCode = matrixGroupCode,
                        selectedAttribute1 = attributeValue,
                        selectedAttribute2 = null,
                        preSelectedMatrixItemCode = null
                    )
                }
                loadProductDetails()
            }
        }
    }

    /**
     * A non-blank video is appended after the images as a video entry. Without an item code
     * nothing is requested.
     */
    fun loadProductImages(itemCode: String?, productVideo: String?) {
        if (itemCode == null) {
            return
        }
        productRepository.getProductImages(itemCode)
            .compose(RequestTransformers.defaultSingleSchedulers())
            .execute {
                if (it is Success) {
                    val images = ArrayList<ProductImage>()
                    images.addAll(it() ?: emptyList())
                    if (!productVideo.isNullOrBlank()) {
                        images.add(ProductImage(true, videoUrl = productVideo))
                    }
                    copy(images = images, imagesRequest = it)
                } else {
                    copy(imagesRequest = it)
                }
            }
    }

    /**
     * Any name other than attribute 1 is treated as attribute 2 and filtered by the current first
     * selection.
     */
    fun openAttributeSelector(attributeName: String) {
        withState {
            val values = if (it.attribute1Name == attributeName) {
                getAttribute1Values(it.matrixAttributes)
            } else {
                getAttribute2Values(it.matrixAttributes, it.selectedAttribute1)
            }
            setState { copy(event = LaunchMatrixAttributeSelector(attributeName, values)) }
        }
    }

    /**
     * Never goes below 0. Each step logs a removal of one unit.
     */
    fun decreaseQuantity() {
        withState {
            val newQuantity = it.quantity - 1
            if (newQuantity >= 0 && isQuantityAllowed(it, newQuantity)) {
                updateQuantity(newQuantity)
                updateCartQuantity(newQuantity)
                logRemoveFromCart(1)
            }
        }
    }

    fun loadRelatedItems(itemCode: String) {
        withState {
            productRepository.getRelatedItems(itemCode)
                .compose(RequestTransformers.defaultSingleSchedulers())
                .execute {
                    copy(relatedItems = it() ?: emptyList(), relatedItemsRequest = it)
                }
        }
    }

    /**
     * Each step logs an addition of one unit.
     */
    fun increaseQuantity() {
        withState {
            val newQuantity = it.quantity + 1
            if (isQuantityAllowed(it, newQuantity)) {
                updateQuantity(newQuantity)
                updateCartQuantity(newQuantity)
                logAddToCart(1)
            }
        }
    }

    /**
     * Adds the minimum quantity of break 1, 2 or 3. Any other number, or a missing break, adds 0.
     * Example: quantity 5 plus break 2 with min 10 gives 15.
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
            val newQuantity = it.quantity + quantityToAdd
            if (isQuantityAllowed(it, newQuantity)) {
                // An item already in the cart is updated at once, without the debounce. Otherwise
                // it is added.
                if (it.quantity > 0) {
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
     * Repeat values are ignored. The field is not redrawn because the user is typing. Cart updates
     * for items already in the cart go through the debounce.
     */
    fun setQuantity(newQuantity: Int) {
        withState {
            if (newQuantity != it.quantity && isQuantityAllowed(it, newQuantity)) {
                updateQuantity(newQuantity, false)
                if (it.quantity > 0) {
                    quantitySubject.onNext(newQuantity)
                } else {
                    addToCartRequest(newQuantity)
                }
                // Uses the quantity from before the change. Example: 4 to 10 logs an add of 6; 10
                // to 4 logs a removal of 6.
                val difference = newQuantity - it.quantity
                if (difference > 0) {
                    logAddToCart(difference)
                } else {
                    logRemoveFromCart(abs(difference))
                }
            }
        }
    }

    fun checkPhasedOut() {
        setState {
            // Matrix groups never raise the phased-out event; their own items can.
            if (itemType != ItemType.MatrixGroup && itemStatus == ItemStatus.PhasedOut) {
                copy(event = PhasedOutEvent(phasedOutStock))
            } else {
                copy()
            }
        }
    }

    /**
     * Passes the full image list, including any video entry, along with the tapped position.
     */
    fun openFullScreenImage(position: Int) {
        setState { copy(event = LaunchFullScreenImage(position, images)) }
    }

    companion object :
        MavericksViewModelFactory<ProductDetailsViewModel, ProductDetailsState> {
        override fun create(
            viewModelContext: ViewModelContext,
            state: ProductDetailsState
        ): ProductDetailsViewModel {

            // The !! calls fail at creation if the application has not set these dependencies.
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
