/*
 * Drives the cart screen as a Mavericks view model: it holds a CartState and changes it only
 * through setState reducers, while Rx and coroutine calls to the cart repository and network
 * service fill it in. The init block wires the flow: settings and auth flows set price visibility,
 * and subscriptions on state fields chain further loads. Loaded defaults lead to loyalty and
 * accessories, a changed total leads to gift options and free-shipping progress, and a finished
 * delete or gift reset leads to a cart refresh. Quantity edits update the local list first, then
 * go to the server through a per-row debounced subject, and a failure rolls the row back. One-shot
 * UI requests travel in the state's event field, which stays set until clearCartEvent is called.
 */
package com.elteren.teldevik.ui.cart

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import app.base.BaseMvRxViewModel
import account.data.AccountDetailsRepository as AccountRepository
import analytics.Analytics
import analytics.ScreenName
import androidx.lifecycle.Lifecycle
import app.result2.Result2
import app.cart.CartRepository
import app.cart.events.CartAnalyticsTracker
import app.cart.events.CartEmptyItem
import app.cart.events.CreatedNewListEvent
import app.cart.events.InsufficientStock
import app.cart.events.LaunchGiftsScreen
import app.cart.events.RestrictedQuantity
import app.cart.events.RewardAction
import app.cart.events.ShowBackOrderTooltip
import app.cart.events.ShowClearAfterAddingToListDialog
import app.cart.events.ShowError
import app.cart.events.ShowMyListsBottomSheet
import cartui.AccessoryAdded
import cartui.GiftsNotQualified
import cartui.ItemQuantityAdjusted
import cartui.LoginRequired
import cartui.ShowTopic
import com.elteren.teldevik.TeldevikApp
import com.elteren.teldevik.common.preferences.CommonDataStore
import com.elteren.teldevik.common.preferences.SettingsDataStore
import com.elteren.teldevik.common.preferences.model.AppConfig
import com.elteren.teldevik.data.cart.remote.api.request.FavouriteItem
import com.elteren.teldevik.data.cart.remote.api.response.GetCartItemsResponse
import com.elteren.teldevik.data.cart.remote.api.response.UpdateCartItemResponse
import com.elteren.teldevik.network.mapper.toCartItemsResponse
import com.elteren.teldevik.network.response.CartDefaultsResponse
import com.elteren.teldevik.network.response.CartItem2
import com.elteren.teldevik.network.response.CartItemsResponse
import com.elteren.teldevik.network.response.CreateListResponse
import com.elteren.teldevik.network.response.GiftsOptionsResponse
import com.elteren.teldevik.network.response.PojoFavouriteItem
import com.elteren.teldevik.network.response.RecommendedAccessory
import com.elteren.teldevik.network.retrofit.NetworkRequest
import com.elteren.teldevik.network.retrofit.RequestTransformers
import app.featureflag.FeatureGate
import app.math.CurrencyFormat
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import loyalty.LoyaltyRepository
import pricing.PriceCalculator
import app.loyalty3.LoyaltySection
import app.survey.SurveyPresenter
import app.survey.SurveyLauncher
import app.shared.DateFormatter
import app.shared.SessionManager
import utils.DisplayDefaults
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * Implements CartAnalytics by forwarding its log methods to analyticsTracker; settingsDataStore
 * and commonDataStore are read only in init, to feed the price display state.
 */
class CartViewModel constructor(
    initialState: CartState,
    private val accountRepository: AccountRepository,
    internal val cartRepository: CartRepository,
    private val analyticsManager: Analytics,
    settingsDataStore: SettingsDataStore,
    commonDataStore: CommonDataStore,
    private val featureFlagManager: FeatureGate,
    private val calculateMarkedUpPrice: PriceCalculator,
    private val surveyLauncher: SurveyLauncher,
    private val loyaltyRepository: LoyaltyRepository
) : BaseMvRxViewModel<CartState>(initialState), CartAnalytics {

    /**
     * Wraps the injected Analytics so cart events (add, remove, view item, closing accessories) go
     * through one tracker built once per view model.
     */
    private val analyticsTracker = CartAnalyticsTracker(analyticsManager)

    // Local quantity changes are pushed here and sent to the server after a short pause
    private val itemSubject: PublishSubject<Pair<CartItem2, Int>> = PublishSubject.create()

    /**
     * Subscriptions registered here live as long as the view model, and several of them call
     * refreshCart or loadRecommendedAccessories, so one state change can start more than one
     * network call.
     */
    init {
        // Combine hiddenPrice, customerModeOn, markUpPercentage, authToken, and appConfig into the price display state
        combine(
            settingsDataStore.observeHiddenPrice(),
            settingsDataStore.observeCustomerModeEnabled(),
            settingsDataStore.observeMarkUpPercentage(),
            commonDataStore.observeAuthToken(),
            commonDataStore.observeAppConfig()
        ) { hiddenPrice, customerModeEnabled, markUpPercentage, authToken, appConfig ->
            setState {
                // When the customer-mode feature is off, the stored settings are ignored and both
                // flags come from DisplayDefaults instead.
                val (customerModeOn, priceHidden) = if (featureFlagManager.isCustomerModeEnabled()) {
                    customerModeEnabled to hiddenPrice
                } else {
                    DisplayDefaults.defaultFlag() to DisplayDefaults.defaultFlag()
                }
                // A null or empty token counts as logged out, which hides prices whatever the
                // settings. Example: logged in, customer mode on and price hidden false gives
                // hidePrices false and isShowPriceMarkUp true; with price hidden true both flip,
                // so prices are hidden and no markup is shown.
                val isLoggedIn = !authToken.isNullOrEmpty()
                // A null appConfig falls back to AppConfig.EMPTY for the three low-value-order
                // fields.
                copy(
                    hidePrices = !isLoggedIn || (customerModeOn && priceHidden),
                    isCustomerModeOn = customerModeOn,
                    markUpPercentage = markUpPercentage,
                    isShowPriceMarkUp = isLoggedIn && customerModeOn && !priceHidden,
                    lowValueOrderTitle = (appConfig ?: AppConfig.EMPTY).lowValueOrderTitle,
                    lowValueOrderMessage = (appConfig ?: AppConfig.EMPTY).lowValueOrderMessage,
                    lowValueOrderThreshold = (appConfig ?: AppConfig.EMPTY).lowValueOrderThreshold
                )
            }
        }.launchIn(viewModelScope)

        // Totals are recomputed only once loadDataRequest holds a Success, so edits before the
        // first successful load leave totalPrice and totalQuantity as they are; after that, every
        // change to cartItems, including optimistic quantity edits, recomputes both.
        selectSubscribe(CartState::cartItems, CartState::loadDataRequest) { items, request ->
            if (request is Success) {
                setState { applyItems(items) }
            }
        }
        // Fires whenever the summed quantity becomes 0, including after clearCartItems, so the
        // screen receives CartEmptyItem through the event field.
        selectSubscribe(CartState::totalQuantity) { cartCount ->
            if (cartCount == 0) {
                setState { copy(event = CartEmptyItem.INSTANCE) }
            }
        }
        // Also keyed on isUpdateCartItemLoading, so gift options and shipping progress are
        // refreshed when a server update starts and again when it ends, even if the total did not
        // change.
        selectSubscribe(CartState::totalPrice, CartState::isUpdateCartItemLoading) { totalPrice, _ ->
            setGiftOptionsTotal(totalPrice)
            updateFreeShippingProgress()
        }
        // Only a false value triggers this branch. With loyalty on, the whole cart is reloaded;
        // otherwise only the accessories are fetched.
        selectSubscribe(CartState::isCustomerModeOn) { isCustomerModeOn ->
            if (isCustomerModeOn == false) {
                if (featureFlagManager.isLoyaltyEnabled()) refreshCart()
                else loadRecommendedAccessories()
            }
        }

        // Rapid taps are debounced for 500 ms per cart row so only the last quantity of each row in
        // a burst reaches the server. The local list is already updated optimistically before each emission.
        itemSubject
            .groupBy { it.first.itemCode to it.first.shoppingCartRecGUID }
            .flatMap { group -> group.debounce(500L, TimeUnit.MILLISECONDS) }
            .doOnNext { pair -> updateItemQuantityRemote(pair.first, pair.second) }
            .compose(RequestTransformers.defaultSchedulers())
            .execute { this }

        // Only the second component of each emission from the repository's count flow is used; a
        // count of 0 clears the local list through updateCartCount.
        viewModelScope.launch {
            cartRepository.observeCartCount().collect { (_, cartCount) ->
                updateCartCount(cartCount)
                // Fetches accessories only while the state holds none.
                reloadRecommendedAccessories()
            }
        }

        // Both delete outcomes set the flag back to false, so a reload follows success and failure
        // alike; Mavericks also delivers the current value on subscribe, so an initial false
        // starts a refresh too.
        selectSubscribe(CartState::isDeleteItemLoading) { isDeleteItemLoading ->
            if (isDeleteItemLoading == false) {
                refreshCart()
            }
        }
        // Same branching as the customer-mode subscription, run when prices become visible.
        selectSubscribe(CartState::hidePrices) { hidePrices ->
            if (hidePrices == false) {
                if (featureFlagManager.isLoyaltyEnabled()) refreshCart()
                else loadRecommendedAccessories()
            }
        }
        // A successful gift reset reloads the cart so the list matches the server after the reset.
        selectSubscribe(CartState::resetGiftRequest) { request ->
            if (request is Success) {
                refreshCart()
            }
        }
        // Loyalty status and accessories wait for cart defaults, so their requests start only
        // after loadCartDefaults succeeds.
        selectSubscribe(CartState::defaultsRequest) { request ->
            if (request is Success) {
                loadLoyaltyStatus()
                loadRecommendedAccessories()
            }
        }
    }

    /** Reducer: recalculate total price and item count from the given items. */
    private fun CartState.applyItems(items: List<CartItem2>): CartState =
        copy(
            totalPrice = calculateCartTotal(items, markUpPercentage, isShowPriceMarkUp),
            totalQuantity = items.sumOf { it.quantity }
        )

    /** Reducer: reset cart items and count for an empty cart. */
    private fun CartState.clearCartItems(): CartState = copy(cartItems = emptyList(), totalQuantity = 0)

    /** Single: fetch cart items from the repository. */
    private fun loadCartItems() =
        rxSingle(Dispatchers.IO) {
            // The false and three null arguments are passed as given; the map runs inside the
            // Single, so a repository error becomes an Rx error and reaches execute as Fail.
            cartRepository.getCartItems(false, null, null, null)
        }.map { mapCartItems(it) }

    /** Map repository result to response if success; else throw error. */
    private fun mapCartItems(it: Result2<GetCartItemsResponse>): CartItemsResponse =
        when (it) {
            is Result2.Success -> it.data.toCartItemsResponse()
            is Result2.Error -> throw it.throwable ?: Exception(it.message ?: "getCartItems failed")
        }

    /** Add a recommended accessory to the cart. */
    private fun addRecommendedAccessory(c: RecommendedAccessory) {
        // Quantity is fixed at 1 and a missing unit measure becomes "each"; the loading flag is
        // cleared on both result branches.
        viewModelScope.launch {
            setState { copy(isAddAccessoryToCartLoading = true) }
            when (val result = cartRepository.addToCart(c.itemCode, 1, c.unitMeasureCode ?: "each", c.salesPrice)) {
                is Result2.Error -> setState {
                    copy(isAddAccessoryToCartLoading = false, event = ShowError(errorMessage = result.message))
                }

                is Result2.Success -> setState {
                    copy(isAddAccessoryToCartLoading = false, event = AccessoryAdded)
                }
            }
        }
    }

    /** Reset gifts, then fetch gift options for the current total. */
    private fun resetGifts(state: CartState) {
        // Gift options are requested with the total from the state passed in, which is captured
        // before the reset call and not read again after it.
        NetworkRequest.service.resetGifts()
            .flatMap { fetchGiftOptions(state) }
            .compose(RequestTransformers.defaultSingleSchedulers())
            .execute { handleGiftResponse(it) }
    }

    /** Send an updated quantity to the server. */
    private fun updateItemQuantityRemote(c: CartItem2, quantity: Int) {
        // Receives the last pair of a debounced burst; c.quantity, the quantity carried by the
        // emitted item, is what a failure rolls back to.
        viewModelScope.launch {
            setState { copy(isUpdateCartItemLoading = true) }
            // Lines whose itemType is "Kit" are updated by their cart record GUID; all others go
            // by item code and unit measure, and their returned price is applied by
            // updateItemResult.
            if (c.itemType != "Kit") {
                val result = cartRepository.updateCartItem(c.itemCode, quantity, c.unitMeasureCode)
                setState { updateItemResult(result, c) }
            } else {
                val result = cartRepository.updateKitCartItem(
                    c.itemCode, quantity, c.unitMeasureCode, c.shoppingCartRecGUID
                )
                // For kits a success keeps the optimistic quantity without touching the price,
                // while an error rolls back through updateCartItemQuantity, which queues its own
                // setState; no error event is raised on this path.
                setState {
                    when (result) {
                        is Result2.Success -> Unit
                        // Roll back to the previous quantity
                        is Result2.Error ->
                            updateCartItemQuantity(c.itemCode, c.quantity, c.shoppingCartRecGUID)
                    }
                    copy(isUpdateCartItemLoading = false)
                }
            }
        }
    }

    /** Reducer: apply the price returned by the update, or roll back the quantity on error. */
    private fun CartState.updateItemResult(result: Result2<UpdateCartItemResponse>, c: CartItem2): CartState =
        when (result) {
            is Result2.Success -> {
                // Matches the first row with the same item code; a null price in the response
                // keeps that row's current price.
                val index = cartItems.indexOfFirst { it.itemCode == c.itemCode }
                val list = if (index != -1) {
                    val price = result.data?.price ?: cartItems[index].productPrice
                    cartItems.toMutableList().apply {
                        this[index] = cartItems[index].copy(productPrice = price)
                    }
                } else cartItems
                copy(cartItems = list, isUpdateCartItemLoading = false)
            }

            is Result2.Error -> {
                // The rollback, matched by item code only, runs as its own queued state update;
                // the copy returned here clears the loading flag and raises a generic error.
                updateCartItemQuantity(c.itemCode, c.quantity)
                copy(isUpdateCartItemLoading = false, event = ShowError())
            }
        }

    /** Fetch gift options with state total. */
    private fun fetchGiftOptions(ctx: CartState) =
        NetworkRequest.service.getGiftOptions(ctx.totalPrice)

    /**
     * Uses the per-unit singleQuantityPrice when markup is shown, otherwise productPrice, passes
     * it through applyMarkup and multiplies by quantity; an empty list gives 0.0. Example: if
     * applyMarkup yields 11.0 and 5.5 for rows with quantities 2 and 1, the total is 22.0 + 5.5 =
     * 27.5.
     */
    private fun calculateCartTotal(items: List<CartItem2>, markUpPercentage: Int, isShowPriceMarkUp: Boolean): Double = items.fold(0.0) { acc, item ->
        val price = if (isShowPriceMarkUp) item.singleQuantityPrice
        else item.productPrice
        acc + (calculateMarkedUpPrice.applyMarkup(price, markUpPercentage, isShowPriceMarkUp) * item.quantity)
    }

    /** Reducer: reduce gift options response after resetting gifts. */
    private fun CartState.handleGiftResponse(it: Async<GiftsOptionsResponse>): CartState {
        // The reset request is always stored; a gift event is raised only on success while no add,
        // delete or quantity update is in flight, so the gifts screen does not open over a pending
        // cart change.
        val st = copy(resetGiftRequest = it)
        if (it is Success &&
            isAddAccessoryToCartLoading != true &&
            isDeleteItemLoading != true &&
            isUpdateCartItemLoading != true
        ) {
            val result = it()?.result
            // A null result and a non-qualified one both lead to GiftsNotQualified.
            return if (result != null && result.isQualified) {
                st.copy(event = LaunchGiftsScreen(result.convertedPoints, result.qualifiedItemsTotal))
            } else st.copy(event = GiftsNotQualified)
        }
        return st
    }

    /** Fetch and apply cart items. */
    internal fun refreshCart() {
        // Each call starts a new request; its Async lands in loadDataRequest, and a Success there
        // drives the totals subscription in init.
        loadCartItems()
            .compose(RequestTransformers.defaultSingleSchedulers())
            .execute { applyCartItems(it) }
    }

    /** Reducer: apply cart items into CartState. */
    private fun CartState.applyCartItems(it: Async<CartItemsResponse>): CartState {
        // An empty successful result leaves cartItems unchanged and only records the request. The
        // low-value banner shows when the new list's total is below lowValueOrderThreshold, e.g. a
        // total of 18.0 against a threshold of 20.0.
        if (it is Success) {
            val list = it()?.Result ?: emptyList()
            if (list.isNotEmpty()) {
                return copy(
                    cartItems = list,
                    isLowValueOrderBannerVisible = calculateCartTotal(list, markUpPercentage, isShowPriceMarkUp) < lowValueOrderThreshold,
                    loadDataRequest = it,
                    isInitialLoadDone = true
                )
            }
        }
        // isInitialLoadDone becomes true on any Success, even an empty one, and once true it stays
        // true; Loading and Fail leave it as it was.
        return copy(loadDataRequest = it, isInitialLoadDone = isInitialLoadDone || it is Success)
    }

    /** Update free shipping progress and text from state. */
    private fun updateFreeShippingProgress() {
        // The reducer runs against the latest state, so it reads the totalPrice already set by
        // applyItems.
        setState {
            updateFreeShippingText()
        }
    }

    /** Load loyalty offers when feature is on and mark loaded state. */
    private fun loadLoyaltyStatus() {
        // With loyalty off, the fetch is skipped but doneFetchingLoyaltyOffer is still set, so the
        // state shows the loyalty step as finished.
        if (featureFlagManager.isLoyaltyEnabled().not()) {
            setState { copy(doneFetchingLoyaltyOffer = true) }
            return
        }
        viewModelScope.launch {
            // runCatching turns thrown exceptions into failures alongside returned errors; every
            // path marks the fetch done, and only a Success stores the banner info.
            runCatching { loyaltyRepository.getOffers() }
                .onSuccess { result ->
                    when (result) {
                        is Result2.Success -> setState {
                            copy(loyaltyBannerInfo = result.data, doneFetchingLoyaltyOffer = true)
                        }

                        is Result2.Error -> setState { copy(doneFetchingLoyaltyOffer = true) }
                    }
                }.onFailure {
                    setState { copy(doneFetchingLoyaltyOffer = true) }
                }
        }
    }

    /** Reducer: update free shipping text/progress. */
    private fun CartState.updateFreeShippingText(): CartState {
        // Nothing changes while showFreeShipping is false.
        if (!showFreeShipping) return this
        // The "{0}" placeholder in the min-spend message receives the formatted shortfall: a
        // threshold of 50.0 and a total of 35.0 put the formatted 15.0 in its place.
        val message = if (totalPrice < freeShippingThreshold) {
            val remaining = freeShippingThreshold - totalPrice
            freeShippingMinSpendMessage.replace("{0}", CurrencyFormat.formatMoney(remaining))
        } else {
            freeShippingQualifiedMessage
        }
        // Progress is the truncated percentage of the threshold, capped at 100: 35.0 of 50.0 gives
        // 70, and 60.0 gives 120, capped to 100. With a threshold of 0.0 the Double division
        // yields infinity or NaN, which toInt turns into Int.MAX_VALUE (then capped) or 0.
        return copy(
            currentFreeShippingSectionMessage = message,
            freeShippingProgress = kotlin.math.min(
                (totalPrice * 100 / freeShippingThreshold).toInt(),
                100
            )
        )
    }

    /** Reload accessories list unless the state already has them. */
    private fun reloadRecommendedAccessories() {
        // Guarded by hasRecommendedAccessories, so repeated cart count emissions do not refetch
        // once a list is held; the response goes through the reducer that applies it regardless of
        // the cart's contents.
        withState { state ->
            if (!state.hasRecommendedAccessories) {
                NetworkRequest.service.getRecommendedAccessories()
                    .compose(RequestTransformers.defaultSchedulers())
                    .execute { applyRecommendedAccessoriesAlt(it) }
            }
        }
    }

    /** Initial load of recommended accessories. */
    private fun loadRecommendedAccessories() {
        // Fetches on every call; the result is applied only if the cart has items when the
        // response arrives.
        NetworkRequest.service.getRecommendedAccessories()
            .compose(RequestTransformers.defaultSchedulers())
            .execute { applyRecommendedAccessories(it) }
    }

    /** Reducer: apply recommended accessories only when the cart has items. */
    private fun CartState.applyRecommendedAccessories(it: Async<RecommendedAccessoriesResponse>): CartState {
        if (it is Success) {
            val accessories = it()?.result ?: emptyList()
            if (cartItems.isNotEmpty()) {
                return copy(accessoriesList = accessories)
            }
        }
        // For a non-Success or an empty cart, copy() returns an equal state, so the accessories
        // list stays as it was.
        return copy()
    }

    /** Reducer variant applying accessories list unconditionally. */
    private fun CartState.applyRecommendedAccessoriesAlt(it: Async<RecommendedAccessoriesResponse>): CartState =
        if (it is Success) copy(accessoriesList = it()?.result ?: emptyList()) else this

    /** Update the cart count, clearing the items when it drops to zero. */
    internal fun updateCartCount(cartCount: Int) {
        // A count of 0 clears the items and total quantity and stops there; otherwise only a count
        // that differs from totalQuantity is written, so an equal count leaves the state
        // untouched.
        withState { state ->
            if (cartCount == 0) {
                setState { clearCartItems() }
                return@withState
            }
            if (state.totalQuantity != cartCount) {
                setState { copy(totalQuantity = cartCount) }
            }
        }
    }

    /** Save the cart to a favourites list, optionally clearing the cart afterwards. */
    fun saveToFavourites(favId: String, listName: String, shouldClearAfter: Boolean) {
        // The loading flag is set before the state is read for the request.
        setState { copy(isLoading = true) }
        withState { state ->
            viewModelScope.launch {
                // A non-numeric favId is sent as 0, and each line goes over as its item code and
                // quantity. The cart is cleared only when asked and the save succeeded; an error
                // just ends the loading state without an event.
                val result = cartRepository.saveCartToFavourites(
                    favId.toIntOrNull() ?: 0, state.cartItems.map { FavouriteItem(it.itemCode, it.quantity) }, false
                )
                setState { copy(isLoading = false) }
                if (shouldClearAfter && result is Result2.Success) {
                    clearCart()
                }
            }
        }
    }

    /** Launch the cart survey for the given lifecycle. */
    fun onSurveyStart(lifecycle: Lifecycle) {
        // Attaches the survey to the given lifecycle under the cart screen name.
        surveyLauncher.attach(ScreenName.CART, lifecycle)
    }

    /** Lets the delete and list extensions reduce the state. */
    internal fun updateState(reducer: (CartState) -> CartState) {
        // Gives callers outside this class a way to run a reducer through setState.
        setState { reducer(this) }
    }

    /** Analytics: view Cart page. */
    fun trackCartView() {
        analyticsManager.trackScreen(ScreenName.CART, null)
    }

    /** Analytics: cart items event. */
    fun trackCartItems(items: List<CartItem2>) {
        // Reports every given item as removed; clearCart passes the whole current list here before
        // clearing.
        analyticsTracker.trackRemoveCartItems(items)
    }

    /** Model builder: cart item UI model. */
    fun createCartItemModel(
        item: CartItem2,
        state: CartState
    ) = CartItemRow.Model(
        cartItem = item,
        hidePrices = state.hidePrices,
        isCustomerModeOn = state.isCustomerModeOn,
        isShowPriceMarkup = state.isShowPriceMarkUp,
        priceWithMarkup = calculateMarkedUpPrice.applyMarkup(
            if (state.isShowPriceMarkUp) item.singleQuantityPrice else item.productPrice,
            state.markUpPercentage,
            state.isShowPriceMarkUp
        ),
        totalProductPrice = calculateMarkedUpPrice.applyMarkup(
            if (state.isShowPriceMarkUp) item.singleQuantityPrice else item.productPrice,
            state.markUpPercentage,
            state.isShowPriceMarkUp
        ) * item.quantity
    )

    /** Model builder: recommended accessory UI model. */
    fun createRecommendedItemModel(
        item: RecommendedAccessory,
        state: CartState
    ) = RecommendedAccessoryRow.Model(
        recommendedAccessory = item,
        hidePrices = state.hidePrices,
        isShowPriceMarkup = state.isShowPriceMarkUp,
        priceWithMarkup = calculateMarkedUpPrice.applyMarkup(item.salesPrice, state.markUpPercentage, state.isShowPriceMarkUp)
    )

    /** Add recommended accessory and log analytics. */
    fun addRecommendedToCart(accessory: RecommendedAccessory) {
        // Logged before the add request starts, so the event is recorded whether or not the add
        // succeeds.
        logAddToCartAnalyticsEvent(
            accessory.itemName,
            accessory.itemDescription,
            1,
            "Recommended Accessories",
            accessory.recommendedFor
        )
        addRecommendedAccessory(accessory)
    }

    /** Load favourite items list. */
    fun loadFavItems() {
        // On success the lists arrive in a ShowMyListsBottomSheet event with false as its first
        // argument, and a null Result becomes an empty list.
        NetworkRequest.service.getFavItems()
            .compose(RequestTransformers.defaultSchedulers())
            .execute { applyFavItems(it) }
    }

    /** Reducer: apply favourite items into state. */
    private fun CartState.applyFavItems(it: Async<PojoFavouriteItem>): CartState =
        if (it is Success) {
            val items = it()?.Result ?: emptyList()
            copy(getListsRequest = it, event = ShowMyListsBottomSheet(false, items))
        } else copy(getListsRequest = it)

    /**
     * Removal analytics for every current line are sent before the server call, so they are logged
     * even if the clear fails.
     */
    fun clearCart() {
        withState { trackCartItems(it.cartItems) }
        viewModelScope.launch {
            setState {
                copy(isLoading = true)
            }
            when (val result = cartRepository.clearCart()) {
                is Result2.Success -> setState {
                    // Emptying cartItems lets the init subscription recompute totals, once a load
                    // has succeeded, which in turn can raise CartEmptyItem.
                    copy(cartItems = emptyList(), isLoading = false)
                }

                is Result2.Error -> setState {
                    // On error the list is left unchanged and the repository message is shown.
                    copy(event = ShowError(errorMessage = result.message), isLoading = false)
                }
            }
        }
    }

    fun onClearCartClicked() {
        // Only sets a flag; the confirmation and any later clearCart call depend on what observes
        // the state.
        setState { copy(clearCartConfirmationRequested = true) }
    }

    fun loadCartDefaults() {
        // Without a stored auth token, LoginRequired is raised and no request is made.
        val loggedIn = SessionManager.hasAuthToken()
        if (loggedIn.not()) setState { copy(event = LoginRequired) }
        else NetworkRequest.service.getCartDefaults()
            .compose(RequestTransformers.defaultSingleSchedulers())
            .execute { handleCartDefaults(it) }
    }

    /** Reducer: apply cart defaults. */
    private fun CartState.handleCartDefaults(it: Async<CartDefaultsResponse>): CartState =
        if (it is Success) {
            // Missing fields default to empty strings and 0.0, and accessories are on only when a
            // result exists and says so. Every outcome clears isLoading and stores
            // defaultsRequest, whose Success triggers loyalty and accessory loading in init.
            val result = it()?.result
            copy(
                freeShippingMinSpendMessage = result?.freeShippingMessages?.minSpendMessage ?: "",
                freeShippingQualifiedMessage = result?.freeShippingMessages?.qualifiedMessage ?: "",
                freeShippingTopicCode = result?.freeShippingTopicCode ?: "",
                freeShippingThreshold = result?.freeShippingAmount?.threshold ?: 0.0,
                shippingCharge = result?.freeShippingAmount?.aboveThresholdCharge ?: 0.0,
                isRecommendedAccessoriesFeatureOn = result != null && result.showRecommendedAccessories,
                isLoading = false,
                defaultsRequest = it
            )
        } else {
            copy(isLoading = false, defaultsRequest = it)
        }

    /** Refresh defaults and flags. */
    fun refreshCartState() {
        // Defaults load asynchronously, while the feature flags are read at once into state.
        loadCartDefaults()
        setState { refreshFeatureFlags() }
    }

    /** Reducer: refresh feature flags. */
    private fun CartState.refreshFeatureFlags() =
        copy(
            isMyOffersEnabled = featureFlagManager.isMyOffersEnabled(),
            isMyRewardsEnabled = featureFlagManager.isMyRewardsEnabled()
        )

    /** Handle gift reminder CTA actions. */
    fun handleCta(cta: RewardAction) {
        // Only REDEEM_NOW starts redemption; any other action opens the gifts topic stored by
        // handleGiftOptions.
        if (cta == RewardAction.REDEEM_NOW) {
            redeemGifts()
        } else {
            setState { copy(event = ShowTopic(giftsTopicCode)) }
        }
    }

    /** Show the free shipping topic. */
    fun showFreeShippingInfo() {
        setState { copy(event = ShowTopic(freeShippingTopicCode)) }
    }

    /** Trigger gift redemption flow. */
    fun redeemGifts() {
        // The state at the time of the call, including its totalPrice, is what resetGifts later
        // uses for the gift options request.
        withState { resetGifts(it) }
    }

    fun requestCheckout() {
        // Only sets a flag for the screen to act on.
        setState { copy(checkoutRequested = true) }
    }

    /** Clear the pending cart event. */
    fun clearCartEvent() {
        // Events stay in state until this runs, so a handled event remains set until the screen
        // clears it.
        setState { copy(event = null) }
    }

    /** Hide the low value order notice. */
    fun dismissLowValueOrder() {
        setState { copy(isLowValueOrderBannerVisible = false) }
    }

    fun setFavouriteListName(favId: String, listName: String) {
        // The list id and name pass through unchanged, with a trailing 0.
        setState { copy(event = ShowClearAfterAddingToListDialog(favId, listName, 0)) }
    }

    /**
     * With cartRecID null, the first row with the item code changes; otherwise both code and
     * record GUID must match, and no match leaves the state as is. Example: with rows A/g1 and
     * A/g2, calling with A, 3 and g2 changes only the second row.
     */
    private fun updateCartItemQuantity(itemCode: String, newQuantity: Int, cartRecID: String? = null) {
        setState {
            val index = cartItems.indexOfFirst {
                if (cartRecID == null)
                    it.itemCode == itemCode
                else
                    it.itemCode == itemCode && it.shoppingCartRecGUID == cartRecID
            }
            if (index == -1) return@setState this
            val item = cartItems[index]
            val updated = item.copy(quantity = newQuantity)
            val newList = cartItems.toMutableList()
            newList[index] = updated
            copy(cartItems = newList)
        }
    }

    // --- Helper functions for complex cart updates ---
    private fun validateQuantity(item: CartItem2, newQuantity: Int): Boolean {
        // Checks the quantity restriction first, then back-order stock. On failure it sets two
        // events in turn, each replacing the one before in state, clamps the row through
        // setQuantityValue and returns false so the caller stops. Example: restrictedQuantity 5
        // and a request for 7 sets the row to 5.
        return when {
            item.isQuantityRestricted() && newQuantity > item.restrictedQuantity -> {
                setState { copy(event = ShowError(predefinedError = RestrictedQuantity(item.restrictedQuantity))) }
                setState { copy(event = ItemQuantityAdjusted(item)) }
                setQuantityValue(item, item.restrictedQuantity)
                false
            }
            item.isBackOrderItem() && newQuantity > item.freeStock -> {
                setState { copy(event = ShowError(predefinedError = InsufficientStock)) }
                setState { copy(event = ItemQuantityAdjusted(item)) }
                setQuantityValue(item, item.freeStock)
                false
            }
            else -> true
        }
    }

    /**
     * A value of 0 or less means no restriction.
     */
    private fun CartItem2.isQuantityRestricted() = restrictedQuantity >= 1

    /**
     * Status "P", in any letter case, marks a back-order item whose quantity is bounded by
     * freeStock.
     */
    private fun CartItem2.isBackOrderItem() = status.equals("P", true)

    private fun CartState.withBackOrderDate(item: CartItem2): CartState =
        when {
            // The tooltip applies to non-"P" items with no free stock and a back-order date; the
            // index comes from an equality lookup, so it is -1 when no row equals the passed item.
            !item.status.equals("P", true) && item.freeStock <= 0 && !item.backOrderDate.isNullOrEmpty() -> {
                val index = cartItems.indexOf(item)
                val formattedDate = DateFormatter.formatDate(item.backOrderDate)
                copy(event = ShowBackOrderTooltip(index, formattedDate))
            }

            else -> this
        }

    /**
     * Returns early on an unchanged quantity or a failed validation, which has already clamped the
     * row. Zero deletes the row; other values update locally and queue the debounced server
     * update. Example: 3 to 5 logs an add of 2, 5 to 3 a removal of 2, and 3 to 0 nothing here,
     * since removeCartItem tracks its own removal.
     */
    fun setQuantityValue(cartItem: CartItem2, newQuantity: Int) {
        if (cartItem.quantity == newQuantity || !validateQuantity(cartItem, newQuantity)) return
        if (newQuantity == 0) {
            removeCartItem(cartItem)
        } else {
            updateCartItemQuantity(cartItem.itemCode, newQuantity, cartItem.shoppingCartRecGUID)
            itemSubject.onNext(cartItem to newQuantity)
        }
        val diffQuantity = newQuantity - cartItem.quantity
        when {
            diffQuantity > 0 -> {
                logAddToCartAnalyticsEvent(cartItem.itemName, cartItem.itemDescription, diffQuantity, "Cart", null)
            }
            newQuantity != 0 -> {
                trackItemRemoval(cartItem.itemName, cartItem.itemDescription, abs(diffQuantity))
            }
        }
    }

    fun increaseQuantity(cartItem: CartItem2) {
        // Each tap logs an add of 1 at once, while the server only sees the last quantity of the
        // burst after the debounce.
        val added = cartItem.quantity + 1
        if (!validateQuantity(cartItem, added)) return
        updateCartItemQuantity(cartItem.itemCode, added, cartItem.shoppingCartRecGUID)
        itemSubject.onNext(cartItem to added)
        logAddToCartAnalyticsEvent(cartItem.itemName, cartItem.itemDescription, 1, "Cart", null)
    }

    fun decreaseQuantity(cartItem: CartItem2) {
        val added = cartItem.quantity - 1
        // A decrease from 0 is ignored; reaching 0 deletes the line instead of queueing an update,
        // and removal tracking is left to removeCartItem.
        if (added < 0 || !validateQuantity(cartItem, added)) return
        if (added == 0) {
            removeCartItem(cartItem)
        } else {
            updateCartItemQuantity(cartItem.itemCode, added, cartItem.shoppingCartRecGUID)
            itemSubject.onNext(cartItem to added)
            trackItemRemoval(cartItem.itemName, cartItem.itemDescription, 1)
        }
    }

    fun removeCartItem(itemToDelete: CartItem2) {
        // Lines whose rewardType equals the MyOffer label are deleted without removal analytics.
        if (itemToDelete.rewardType != LoyaltySection.MyOffer.label)
            trackItemRemoval(itemToDelete.itemName, itemToDelete.itemDescription, itemToDelete.quantity)
        // The flag is set before the async delete; its return to false makes the init subscription
        // reload the cart.
        setState { copy(isDeleteItemLoading = true) }
        withState {
            deleteCartItemAsync(itemToDelete)
        }
    }

    private fun deleteCartItemAsync(itemToDelete: CartItem2) {
        viewModelScope.launch {
            // On failure the item's quantity is restored and an error is shown. A kit line is
            // deleted by its cart record, as one item code can stand in several kit lines.
            val result = if (itemToDelete.itemType == "Kit") cartRepository.deleteKitFromCart(
                itemToDelete.itemCode, itemToDelete.unitMeasureCode, itemToDelete.shoppingCartRecGUID
            ) else cartRepository.deleteFromCart(itemToDelete.itemCode, itemToDelete.unitMeasureCode)
            // Success only clears the flag, and the restore on error clears it too, so both paths
            // reach the refresh in init.
            when (result) {
                is Result2.Success -> setState { copy(isDeleteItemLoading = false) }
                is Result2.Error -> setState { addCartItem(this, itemToDelete) }
            }
        }
    }

    private fun replaceCartItem(
        removedItem: CartItem2,
        oldItems: List<CartItem2>
    ): List<CartItem2> {
        // Only the quantity of the first row with the same item code is restored; a missing row
        // leaves the list unchanged.
        val index = oldItems.indexOfFirst { it.itemCode == removedItem.itemCode }
        if (index == -1) return oldItems
        return oldItems.toMutableList().apply {
            this[index] = oldItems[index].copy(quantity = removedItem.quantity)
        }
    }

    /** Restore the item after a failed delete and report an error. */
    internal fun addCartItem(state: CartState, deletedItem: CartItem2): CartState {
        return state.copy(
            cartItems = replaceCartItem(deletedItem, state.cartItems),
            isDeleteItemLoading = false,
            event = ShowError()
        )
    }

    // --- Analytics helpers ---
    fun trackItemRemoval(productId: String, productName: String, quantity: Int) {
        // Callers pass itemName then itemDescription into these two parameters.
        analyticsTracker.trackRemoveFromCart(productId, productName, quantity)
    }

    /**
     * Both CartAnalytics overrides forward their arguments unchanged to analyticsTracker.
     */
    override fun logAddToCartAnalyticsEvent(
        productId: String,
        productName: String,
        quantity: Int,
        source: String,
        recommendedFor: List<Any?>?
    ) {
        analyticsTracker.logAddToCartAnalyticsEvent(
            productId,
            productName,
            quantity,
            source,
            recommendedFor
        )
    }

    override fun logViewItemEvent(
        productId: String,
        productName: String,
        source: String,
        recommendedFor: List<Any?>?
    ) {
        analyticsTracker.logViewItemEvent(
            productId,
            productName,
            source,
            recommendedFor
        )
    }

    fun trackCloseRecommendedAccessories() {
        analyticsTracker.trackCloseRecommendedAccessories()
    }

    fun createFavouriteList(listName: String) {
        // The list name is handed to the reducer so the result event can carry it.
        NetworkRequest.service.createFavouriteList(listName)
            .compose(RequestTransformers.defaultSchedulers())
            .execute { applyCreateFavList(listName, it) }
    }

    private fun CartState.applyCreateFavList(
        listName: String,
        it: Async<CreateListResponse>
    ): CartState {
        // Data is read whatever the Async state, so Loading or Fail gives a null message and an
        // empty favId. status is true only for a Success with IsSuccess true, isDone marks any
        // finished request, and the event is rebuilt on every emission, Loading included.
        val data = it()
        val message = data?.Message
        val favId = data?.Result?.FavID?.toString() ?: ""
        val status = when (it) {
            is Success -> it()?.Result?.IsSuccess == true
            else -> false
        }
        val isDone = (it is Success) || (it is Fail)
        return copy(
            createListRequest = it,
            event = CreatedNewListEvent(message, 0, status, isDone, favId, listName)
        )
    }

    fun onBackOrder(cartItem: CartItem2) {
        // Raises the tooltip event only when the conditions in withBackOrderDate hold.
        setState { withBackOrderDate(cartItem) }
    }

    /**
     * Called from init whenever totalPrice or the update flag changes, so several requests can be
     * in flight at once.
     */
    private fun setGiftOptionsTotal(totalPrice: Double) {
        NetworkRequest.service.getGiftOptions(totalPrice)
            .compose(RequestTransformers.defaultSingleSchedulers())
            .execute {
                // An answer for a total the cart no longer has (an earlier request finishing
                // last) is dropped; the current total's own answer sets the reminder.
                if (it is Success && this.totalPrice != totalPrice) this else handleGiftOptions(
                    it
                )
            }
    }

    private fun CartState.handleGiftOptions(it: Async<GiftsOptionsResponse>): CartState =
        when (it) {
            is Success -> {
                val result = it()?.result
                // The gift feature is enabled only on an explicit true; a missing message or topic
                // keeps the current ones, and Loading or Fail only store the request.
                val isEnabled = result?.isGiftEnabled == true
                // Qualified selects REDEEM_NOW, which handleCta turns into redemption; false or
                // missing gives LEARN_MORE.
                val cta = if (result?.isQualified == true)
                    RewardAction.REDEEM_NOW
                else RewardAction.LEARN_MORE
                copy(
                    isGiftsFeatureEnabled = isEnabled,
                    giftsReminderMessage = result?.giftMessage ?: giftsReminderMessage,
                    giftsReminderCTA = cta,
                    giftsTopicCode = result?.topicCode ?: giftsTopicCode,
                    reminderForGiftsRequest = it
                )
            }

            else -> copy(reminderForGiftsRequest = it)
        }

    companion object : MavericksViewModelFactory<CartViewModel, CartState> {
        /**
         * Mavericks passes in the initial or restored state; dependencies come from the
         * application singleton, while PriceCalculator and SurveyPresenter are created fresh for
         * each view model.
         */
        override fun create(viewModelContext: ViewModelContext, state: CartState): CartViewModel {
            return CartViewModel(
                initialState = state,
                accountRepository = TeldevikApp.getInstance().accountRepository,
                cartRepository = TeldevikApp.getInstance().cartRepository,
                analyticsManager = TeldevikApp.getInstance().analyticsManager,
                settingsDataStore = TeldevikApp.getInstance().settingsDataStore,
                commonDataStore = TeldevikApp.getInstance().commonDataStore,
                featureFlagManager = TeldevikApp.getInstance().featureFlagManager,
                calculateMarkedUpPrice = PriceCalculator(),
                surveyLauncher = SurveyPresenter(),
                loyaltyRepository = TeldevikApp.getInstance().loyaltyRepository
            )
        }
    }
}
