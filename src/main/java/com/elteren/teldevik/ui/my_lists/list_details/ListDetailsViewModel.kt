/*
 * Drives the screen for one saved list: it loads the list's items, tracks per-item quantity and
 * selection, and sends deletes, renames, moves, copies, quantity updates and add-to-cart requests
 * to the server. All data lives in one immutable ListDetailsState. Each change is made by a
 * reducer passed to setState, or by the reducer given to execute, which folds the Async result and
 * a uiEvent for the screen back into state. Whenever listItems changes, an onEach hook recomputes
 * prices, totals and selection figures into displayItems, so handlers only edit listItems.
 * Quantity edits show at once and reach the server after a per-item debounce, keeping the pre-edit
 * item so a failure can restore it.
 */
package com.elteren.teldevik.ui.my_lists.list_details

import analytics.Analytics
import analytics.AnalyticsEvent
import analytics.EventMapper
import analytics.logEventWith
import analytics.ScreenName
import analytics2.ListStatus
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import app.base.BaseMvRxViewModel
import app.cart.CartRepository
import app.cart3.AddToCartUseCase
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.elteren.teldevik.TeldevikApp
import com.elteren.teldevik.common.preferences.CommonDataStore
import com.elteren.teldevik.common.preferences.SettingsDataStore
import com.elteren.teldevik.network.requests.BulkMoveCopyFavouriteItemsRequestBody
import com.elteren.teldevik.network.response.FavouriteItem
import com.elteren.teldevik.network.response.FavouriteItemWrapper
import com.elteren.teldevik.network.response.ListItemsResponse
import com.elteren.teldevik.network.response.PojoSuccess
import com.elteren.teldevik.network.response.UpdateSavedItemResponse
import com.elteren.teldevik.network.retrofit.NetworkRequest
import com.elteren.teldevik.network.retrofit.RequestTransformers
import com.elteren.teldevik.ui.Saved.Modal.PojoRemoveItem
import events.CopyFailed
import events.EmptyCart
import events.ItemDeleted
import listdetails.ItemsRemoved
import events.ListDeleted
import events.ListRenamed
import events.MaxQuantity
import events.MoveFailed
import listdetails.OpenCart
import events.QuantityError
import listdetails.ToggleActionMode
import listdetails.ShowItemsAddedToCart
import app.cart.ui2.ShowError
import app.cart.ui2.ShowItemsCopiedMessage
import app.cart.ui2.ShowItemsMovedMessage
import listdetails.RefreshItem
import app.featureflag.FeatureGate
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import pricing.PriceCalculator
import utils.DisplayDefaults
import app.survey.SurveyLauncher
import app.survey.SurveyPresenter
import java.util.concurrent.TimeUnit

/**
 * Takes the stored settings, the feature gate and the cart repository only to derive state; the
 * request helpers used below come from NetworkRequest.service rather than from constructor
 * parameters.
 */
class ListDetailsViewModel(
        initialState: ListDetailsState,
        settingsDataStore: SettingsDataStore,
        commonDataStore: CommonDataStore,
        featureFlagManager: FeatureGate,
        private val addItemsToCart: AddToCartUseCase,
        private val calculateMarkedUpPrice: PriceCalculator,
        private val cartRepository: CartRepository,
        private val analyticsManager: Analytics,
        private val surveyLauncher: SurveyLauncher,
) :
                BaseMvRxViewModel<ListDetailsState>(
                        initialState
                ) {

    /**
     * Carries each accepted quantity edit as the item before the edit paired with the new
     * quantity; the debounced pipeline built in init is its only consumer.
     */
    private val quantityChanges = PublishSubject.create<Pair<FavouriteItem, Int>>()

    /**
     * Order matters here: the settings stream and the onEach hook are wired at construction, so
     * price flags and totals are ready before any user action arrives.
     */
    init {
        // Keep price visibility, mark-up and login state in sync with the stored settings
        combine(
                settingsDataStore.observeHiddenPrice(),
                settingsDataStore.observeCustomerModeEnabled(),
                settingsDataStore.observeMarkUpPercentage(),
                commonDataStore.observeAuthToken()
        ) { hiddenPrice, customerModeEnabled, markUpPercentage, authToken ->
            setState {
                // combine emits once all four flows have produced a value and again on any later
                // change, so price flags are refreshed whenever one of the settings or the login
                // token changes; a null token is treated as logged out.
                applyPriceSettings(featureFlagManager, customerModeEnabled, hiddenPrice, authToken.orEmpty(), markUpPercentage)
            }
        }.launchIn(viewModelScope)

        // Fetch list details
        fetchListDetails()

        // Seeds cartCount from the cached value so the badge has a number before the observed flow
        // emits.
        setState {
            copy(cartCount = cartRepository.getCachedCount())
        }

        viewModelScope.launch {
            // Only the second element of each emitted pair is used, and distinctUntilChanged stops
            // repeated counts from causing redundant state copies.
            cartRepository.observeCartCount().map { it.second }.distinctUntilChanged().collect { count ->
                setState { copy(cartCount = count) }
            }
        }


        // Setup quantity update debouncing
        val quantityUpdates = quantityChanges
                .groupBy { it.first.itemCode }
                .flatMap { group -> group.debounce(500, TimeUnit.MILLISECONDS) }
                .doOnNext {
                    // groupBy keys by itemCode and each group is debounced for 500 ms, so rapid
                    // taps on one item send only the last value (taps taking 3 to 4 to 5 within
                    // 500 ms send a single update for 5), while edits to different items do not
                    // delay each other.
                    handleQuantityChange(it)
                }
                .compose(RequestTransformers.defaultSchedulers())
        // The reducer returns the state unchanged; execute is used only to subscribe the pipeline
        // under this view model's lifecycle.
        quantityUpdates.execute { this }


        // Runs on every change to listItems, including the load result, selection toggles,
        // optimistic quantity edits and removals, so derived fields never have to be updated by
        // hand.
        onEach(ListDetailsState::listItems) {
            applyFavouriteItems(it)
        }


    }

    /**
     * The list ID is read from state at call time, so a caller must have set listID before this
     * runs; init relies on initialState for it.
     */
    private fun fetchListDetails() {
        withState { state ->
            NetworkRequest.service.getListDetails(state.listID)
                    .compose(RequestTransformers.defaultSingleSchedulers())
                    .execute {
                        // Passes both the state captured when the request started, which supplies
                        // the price flags for the new wrappers, and the current state at delivery,
                        // which receives the result.
                        handleListDetailsResult(state, this, it)
                    }
        }
    }


    /**
     * Only logs the analytics event; showing the cart is left to onCartOpened.
     */
    fun onCartIconTapped() {
        withState { state ->
            trackCartIconTap(state)


        }
    }


    /**
     * Sends only wrappers whose isSelected flag is set at the moment of the call.
     */
    fun onAddToCart() {
        withState { state ->
            addSelectedItemsToCart(state)
        }
    }

    /**
     * Logs the same analytics event as a cart icon tap before choosing which cart event to emit.
     */
    fun onCartOpened() {
        onCartIconTapped()
        // Emit the empty-cart or open-cart event
        withState { state ->
            updateEmptyState(state)
        }
    }


    /**
     * Selection is stored on the wrapper in listItems, so the onEach hook then recomputes counts
     * and the action-mode event.
     */
    fun onItemCheckedChanged(item: FavouriteItem, isChecked: Boolean) {
        setState {
            updateItemSelection(isChecked, item)
        }
    }

    /**
     * true marks the request as a copy: the items stay in this list.
     */
    fun onCopyItems(targetListID: String) {
        moveOrCopyItems(targetListID, true)
    }

    /**
     * Runs the delete with the list name held in state; see deleteFavouriteList2.
     */
    fun onDeleteList() {
        withState { state ->
            deleteFavouriteList2(state)
        }
    }

    /**
     * Clearing every isSelected flag makes the onEach hook report a selection count of zero, which
     * turns action mode off.
     */
    fun onClearSelection() {
        setState { copyItemWrappers() }
    }

    /** The selected items stay on the list: only the selection is cleared. */
    fun onKeepItems() {
        // Same reducer as onClearSelection; no request is sent.
        setState { copyItemWrappers() }
    }

    /**
     * The request uses the name held in state as the current name; on success state takes the new
     * one.
     */
    fun onRenameList(newName: String) {
        withState { state ->
            renameFavouriteList(newName, state)
        }
    }

    /**
     * Zero is allowed: a debounced quantity of zero is turned into a delete by
     * handleQuantityChange, so decrementing from 1 removes the item.
     */
    fun onDecrementQuantity(item: FavouriteItem) {
        // item is the wrapper's item before the edit, so its quantity is the value to restore if
        // the server rejects the change.
        val newQuantity = item.quantity - 1
        // validateQuantity may emit an error and push a capped quantity of its own; this path then
        // stops so the uncapped value is never queued.
        if (newQuantity >= 0 && validateQuantity(item, newQuantity)) {
            updateItemQuantityState(item.itemCode, newQuantity)
            quantityChanges.onNext(item to newQuantity)
        }
    }

    /**
     * false marks the request as a move: on success the selected items leave this list.
     */
    fun onMoveItems(targetListID: String) {
        moveOrCopyItems(targetListID, false)
    }

    /**
     * No lower bound is checked here because adding one cannot make the quantity negative.
     */
    fun onIncrementQuantity(item: FavouriteItem) {
        val newQuantity = item.quantity + 1
        if (validateQuantity(item, newQuantity)) {
            updateItemQuantityState(item.itemCode, newQuantity)
            quantityChanges.onNext(item to newQuantity)
        }
    }

    /**
     * An unchanged value is ignored, which also ends the re-entry made by validateQuantity when
     * the cap equals the current quantity.
     */
    fun onQuantityChanged(item: FavouriteItem, newQuantity: Int) {
        if (item.quantity != newQuantity && validateQuantity(item, newQuantity)) {
            updateItemQuantityState(item.itemCode, newQuantity)
            quantityChanges.onNext(item to newQuantity)
        }
    }


    /**
     * Called both from a debounced zero quantity and directly; the item passed in is what gets
     * restored if the delete fails.
     */
    fun onDeleteItem(item: FavouriteItem) {
        val request = NetworkRequest.service.deleteFavouriteItem(
                item.itemCode,
                item.id
        )
                .compose(RequestTransformers.defaultSchedulers())

        request.execute {

            handleDeleteItemResult(item, this, it)
        }
    }

    /**
     * Removes every selected item in one request; the result is handled by
     * handleRemoveItemsResult.
     */
    fun onDeleteSelectedItems() {
        withState { state ->
            removeSelectedItems(state)
        }
    }


    /**
     * Sets the select-all flag directly as well, although the onEach hook recomputes it from the
     * items right after.
     */
    fun onSelectAllChanged(isChecked: Boolean) {
        setState {
            setAllItemsSelected(isChecked)
        }
    }

    /**
     * Hands the screen name and lifecycle to the survey launcher; no analytics event is logged
     * here.
     */
    fun logScreenView(lifecycle: Lifecycle) {
        surveyLauncher.attach(
                ScreenName.LIST_DETAILS,
                lifecycle
        )
    }


    /**
     * The null second argument is passed as is to trackScreen.
     */
    fun logScreenOpen() {
        analyticsManager.trackScreen(
                ScreenName.LIST_DETAILS, null
        )
    }

    /**
     * Screens consume uiEvent once and call this so the same event is not handled again after a
     * later state emission.
     */
    fun clearError() {
        setState {
            copy(
                    uiEvent = null
            )
        }
    }


    /**
     * Resets the flag set by successful deletes, renames, moves, copies and quantity updates.
     */
    fun clearSuccess() {
        setState {
            copy(isSuccess = false)
        }
    }

    /**
     * Reads state once so the selection sent is the one present when the action was confirmed.
     */
    private fun moveOrCopyItems(targetListID: String, isCopy: Boolean) {
        withState { state ->
            sendMoveCopyRequest(targetListID, isCopy, state)
        }
    }

    // Private Methods
    private fun handleQuantityChange(changes: Pair<FavouriteItem, Int>) {
        // A target of zero means remove the item, so the server gets a delete rather than a
        // quantity update of zero.
        if (changes.second == 0) {
            onDeleteItem(changes.first)
        } else {
            updateSavedItemQuantity(changes.first, changes.second)
        }
    }

    /**
     * Receives listItems from the onEach hook and rebuilds all derived display fields in one
     * reducer.
     */
    private fun applyFavouriteItems(items: List<FavouriteItemWrapper>) {
        setState {
            recalculateTotals(items)
        }
    }


    /**
     * Applies the edit before any server call so the screen shows the new quantity at once; the
     * failure handlers put the old item back.
     */
    private fun updateItemQuantityState(itemCode: String, newQuantity: Int) {
        setState {
            withUpdatedQuantity(newQuantity, itemCode)
        }
    }

    /**
     * Returns true when the quantity may be applied; on false it has already set an error event
     * and tried the capped value. A missing or unparseable restrictedQty counts as 0, meaning no
     * cap. Example: restrictedQty "5" and newQuantity 6 emit MaxQuantity(5), then call
     * onQuantityChanged(item, 5), which queues 5 if it passes the stock check.
     */
    private fun validateQuantity(item: FavouriteItem, newQuantity: Int): Boolean {
        val maxQuantity = item.restrictedQty.toIntOrNull() ?: 0
        return when {
            maxQuantity != 0 && newQuantity > maxQuantity -> {
                // Reducers run in the order queued, so uiEvent ends as RefreshItem once both have
                // run.
                setState {
                    setRestrictedQuantityError(
                            maxQuantity
                    )
                }
                setState {
                    setStockError(item)
                }
                // Re-enters the change path with the cap so the item settles at the highest
                // allowed quantity instead of staying unchanged.
                onQuantityChanged(item, maxQuantity)
                false
            }

            // The free-stock limit applies only to items whose status equals P in any letter case;
            // other items are bounded only by restrictedQty.
            item.itemStatus.equals(
                    other = "P",
                    ignoreCase = true
            ) && newQuantity > item.freeStock -> {
                setState { setQuantityError() }
                setState {
                    setFreeStockError(item)
                }
                // As above, retries with the free stock as the quantity; when that equals the
                // current quantity, onQuantityChanged ignores it.
                onQuantityChanged(
                        item,
                        item.freeStock
                )
                false
            }

            else -> true
        }
    }

    /**
     * Requires item.id to parse as an Int for this request, while onDeleteItem passes the id
     * unconverted.
     */
    private fun updateSavedItemQuantity(item: FavouriteItem, newQuantity: Int) {
        val request = NetworkRequest.service.updateSavedItem(
                item.itemCode,
                newQuantity,
                item.id.toInt()
        )
                .compose(RequestTransformers.defaultSchedulers())

        request.execute {

            // newQuantity and the pre-edit item travel with the result so the handler can
            // recompute the line total or restore the item.
            handleUpdateQuantityResult(newQuantity, item, this, it)
        }
    }


    /**
     * Turns raw settings into display flags. When the feature gate reports customer mode as off,
     * both customer mode and price hiding take the defaults from DisplayDefaults instead of the
     * stored values.
     */
    private fun ListDetailsState.applyPriceSettings(
            featureFlagManager: FeatureGate,
            customerModeEnabled: Boolean,
            hiddenPrice: Boolean,
            authToken: String,
            markUpPercentage: Int
    ): ListDetailsState {
        val (isCustomerMode, isPriceHidden) = if (featureFlagManager.isCustomerModeEnabled()) {
            Pair(customerModeEnabled, hiddenPrice)
        } else {
            Pair(DisplayDefaults.defaultFlag(), DisplayDefaults.defaultFlag())
        }
        // Any non-empty token counts as logged in; the empty string from a null token counts as
        // logged out.
        val loggedIn = authToken.length > 0
        // Example: gate on, customer mode on, hidden price off, token present gives hidePrice
        // false and showMarkedUpPrice true. With an empty token, hidePrice is true and
        // showMarkedUpPrice false whatever the other settings are. Prices can never be hidden and
        // marked up at once.
        return copy(
                hidePrice = !loggedIn || isCustomerMode && isPriceHidden,
                markUpPercentage = markUpPercentage,
                showMarkedUpPrice = loggedIn && isCustomerMode && !isPriceHidden,
                userLoggedIn = loggedIn
        )
    }


    private fun handleListDetailsResult(
            state: ListDetailsState,
            currentState: ListDetailsState,
            result: Async<ListItemsResponse>
    ): ListDetailsState {
        // When the result carries no value, both lists fall back to empty, so listItems is
        // replaced by an empty list while nothing has been returned.
        val items = result()?.result?.items ?: emptyList()
        val wrappers = items.map {
            // The wrapper receives the price flags from the state captured at request time; the
            // displayed price itself is recomputed later by recalculateTotals from the current
            // state.
            FavouriteItemWrapper(it, state.hidePrice, state.showMarkedUpPrice, state.markUpPercentage)
        }
        val otherLists = result()?.result?.otherLists ?: emptyList()
        return currentState.copy(
                listItems = wrappers,
                otherLists = otherLists,
                listDetailsRequest = result
        )
    }


    // Applies the price settings to the items and recomputes totals and selection
    private fun ListDetailsState.recalculateTotals(items: List<FavouriteItemWrapper>): ListDetailsState {
        // displayPrice uses the marked-up single-unit price only when marked-up prices are shown;
        // otherwise it is the item's sales price. displaySubtotal always goes through applyMarkup
        // with the flag, leaving that call to decide whether a markup applies.
        val pricedItems = items.map { wrapper ->
            wrapper.copy(
                    displayPrice = if (showMarkedUpPrice) {
                        calculateMarkedUpPrice.applyMarkup(
                                wrapper.item.singleQuantityPrice,
                                markUpPercentage,
                                showMarkedUpPrice
                        )
                    } else {
                        wrapper.item.salesPrice
                    },
                    displaySubtotal = calculateMarkedUpPrice.applyMarkup(
                            wrapper.item.extPrice,
                            markUpPercentage,
                            showMarkedUpPrice
                    )
            )
        }
        // The total covers every item, selected or not, while the two selected sums below cover
        // only selected items.
        val totalPrice = pricedItems.sumOf { it.displaySubtotal }
        // Example: three items with two selected at quantities 2 and 5 give selectedCount 2,
        // selectedQuantity 7 and an unchecked select-all box.
        val selectedCount = items.count { it.isSelected }
        val selectedQuantity = pricedItems.filter { it.isSelected }.sumOf { it.item.quantity }
        val selectedSubtotal = pricedItems.filter { it.isSelected }.sumOf { it.displaySubtotal }
        // Each recalculation replaces uiEvent with a ToggleActionMode event, so action mode
        // follows the current selection. An empty list checks the select-all box, because 0
        // selected equals 0 items.
        return copy(
                displayItems = pricedItems,
                totalPrice = totalPrice,
                uiEvent = ToggleActionMode(selectedCount > 0),
                isSelectAllBoxChecked = selectedCount == items.size,
                hasSelectedItems = selectedCount > 0,
                selectedQuantity = selectedQuantity,
                selectedSubtotal = selectedSubtotal
        )
    }


    /**
     * Finds the wrapper by itemCode, copies it with the new flag and swaps it into a new list,
     * leaving the previous state's list untouched.
     */
    private fun ListDetailsState.updateItemSelection(isChecked: Boolean, item: FavouriteItem): ListDetailsState {
        val itemIndex = listItems.indexOfFirst {
            item.itemCode == it.item.itemCode
        }
        val updatedItem = listItems[itemIndex].copy(isSelected = isChecked)
        val updatedList = listItems.toMutableList()
        updatedList[itemIndex] = updatedItem
        return copy(listItems = updatedList)
    }


    /**
     * Only the item's quantity changes; prices stay until the server result updates them in
     * handleUpdateQuantityResult.
     */
    private fun ListDetailsState.withUpdatedQuantity(newQuantity: Int, itemCode: String): ListDetailsState {
        val itemIndex = listItems.indexOfFirst {
            it.item.itemCode == itemCode
        }
        // When the item is no longer in the list, for example after a delete, the state is
        // returned unchanged.
        if (itemIndex != -1) {
            val updatedItem = listItems[itemIndex].item.copy(quantity = newQuantity)
            val updatedList = listItems.toMutableList()
            updatedList[itemIndex] = updatedList[itemIndex].copy(item = updatedItem)
            return copy(listItems = updatedList)
        }
        return this
    }


    /**
     * Clears the selection on every wrapper and leaves the items themselves as they are.
     */
    private fun ListDetailsState.copyItemWrappers(): ListDetailsState {
        return copy(listItems = listItems.map { it.copy(isSelected = false) })
    }


    /**
     * Emits EmptyCart for the screen to act on; no other field changes.
     */
    private fun ListDetailsState.showEmptyState(): ListDetailsState {
        return copy(uiEvent = EmptyCart)
    }

    private fun ListDetailsState.hideEmptyState(): ListDetailsState {
        return copy(uiEvent = OpenCart)
    }


    /**
     * Applies the same flag to every wrapper and to the box so both agree before the onEach hook
     * recomputes them.
     */
    private fun ListDetailsState.setAllItemsSelected(isChecked: Boolean): ListDetailsState {
        return copy(
                listItems = listItems.map {
                    it.copy(isSelected = isChecked)
                },
                isSelectAllBoxChecked = isChecked
        )
    }


    /**
     * Example: a cartCount of 0 emits EmptyCart; any other count, such as 3, emits OpenCart.
     */
    private fun updateEmptyState(state: ListDetailsState) {
        if (state.cartCount == 0) {
            setState { showEmptyState() }
        } else {
            setState { hideEmptyState() }
        }
    }

    // Analytics methods
    private fun trackCartIconTap(state: ListDetailsState) {
        // The parameters are built through the EventMapper receiver that logEventWith supplies.
        analyticsManager.logEventWith(AnalyticsEvent.CART_ICON_TAPPED) {
            buildCartIconEventParams(state)
        }
    }


    /**
     * num_items is the cached cart count, has_content is true when that count is above zero, and
     * status is the label for the current login state.
     */
    private fun EventMapper.buildCartIconEventParams(state: ListDetailsState): Bundle {
        return bundleOf(
                "source" to ScreenName.LIST_DETAILS.title,
                "num_items" to state.cartCount,
                "has_content" to (state.cartCount > 0),
                "status" to ListStatus.fromBoolean(state.userLoggedIn).label
        )
    }

    /**
     * The selection is snapshotted here and passed to the result handler, so the handler works
     * from what was sent rather than from a selection changed since.
     */
    private fun sendMoveCopyRequest(
            targetListID: String,
            isCopy: Boolean,
            state: ListDetailsState
    ) {
        val selectedItems = state.listItems.filter { it.isSelected }
        // Each entry sends the item's code and its current quantity from state.
        val itemsToMove = selectedItems.map {
            BulkMoveCopyFavouriteItemsRequestBody.FavouriteItem(
                    it.item.itemCode,
                    it.item.quantity
            )
        }

        // isCopy is sent to the server, so one endpoint serves both moves and copies.
        val request = NetworkRequest.service.moveCopyItems(
                state.listID, targetListID, isCopy, itemsToMove
        )
                .compose(RequestTransformers.defaultSchedulers())

        request.execute {

            handleMoveCopyResult(selectedItems, state, isCopy, targetListID, this, it)
        }
    }

    private fun handleMoveCopyResult(
            selectedItems: List<FavouriteItemWrapper>,
            state: ListDetailsState,
            isCopy: Boolean,
            targetListID: String,
            currentState: ListDetailsState,
            result: Async<PojoSuccess>
    ): ListDetailsState {
        return when (result) {
            is Success -> {
                // A Success whose body does not report Result true is handled as a failure, with a
                // CopyFailed or MoveFailed error.
                if (result.invoke()?.Result == true) {
                    // Example: moving two items with quantities 2 and 3 reports 5 in the message.
                    val totalItems = selectedItems.sumOf { it.item.quantity }
                    // When the target ID is not among otherLists, the message gets an empty
                    // destination name.
                    val destName = state.otherLists
                            .find { it.id == targetListID }?.name.orEmpty()

                    val updatedList = if (!isCopy) {
                        // removeAll matches with equals against the wrappers captured when the
                        // request was sent.
                        currentState.listItems.toMutableList().apply { removeAll(selectedItems) }
                    } else {
                        // A copy keeps every item and only clears the selection.
                        currentState.listItems.map { it.copy(isSelected = false) }
                    }

                    currentState.copy(
                            listItems = updatedList,
                            uiEvent = if (isCopy) {
                                ShowItemsCopiedMessage(totalItems, destName)
                            } else {
                                ShowItemsMovedMessage(totalItems, destName)
                            },
                            isSuccess = true,
                            moveCopyRequest = result
                    )
                } else {
                    currentState.copy(
                            uiEvent = ShowError(errorType = if (isCopy) CopyFailed else MoveFailed),
                            moveCopyRequest = result
                    )
                }
            }

            else -> currentState.copy(moveCopyRequest = result)
        }
    }

    /**
     * Wrappers are passed to the use case as they are; the result handler counts quantities from
     * this same snapshot.
     */
    private fun addSelectedItemsToCart(state: ListDetailsState) {
        val selectedItems = state.listItems.filter { it.isSelected }

        val request = addItemsToCart.addToCart(selectedItems)
                .toObservable()
                .compose(RequestTransformers.defaultSchedulers())

        request.execute {

            handleAddToCartResult(selectedItems, this, it)
        }
    }


    /**
     * Generic over the result type because only success and the selected quantities matter here.
     * Example: quantities 1 and 4 report 5 items added.
     */
    private fun <T> handleAddToCartResult(
            selectedItems: List<FavouriteItemWrapper>,
            currentState: ListDetailsState,
            result: Async<T>
    ): ListDetailsState {
        return when (result) {
            is Success -> {
                val totalItems = selectedItems.sumOf { it.item.quantity }
                currentState.copy(
                        uiEvent = ShowItemsAddedToCart(
                                totalItems
                        ),
                        addToCartRequest = result
                )
            }

            else -> currentState.copy(addToCartRequest = result)
        }
    }


    /**
     * The delete call is keyed by the list name held in state, not by listID.
     */
    private fun deleteFavouriteList2(state: ListDetailsState) {
        val request = NetworkRequest.service.deleteFavouriteList(state.listName)
                .compose(RequestTransformers.defaultSchedulers())

        request.execute {

            // Only the current state is needed, because success sets a fixed event and the list
            // name is not changed.
            handleDeleteListResult(this, it)
        }
    }


    private fun handleDeleteListResult(
            currentState: ListDetailsState,
            result: Async<PojoSuccess>
    ): ListDetailsState {
        // Anything other than a Success with Result true, including Success with Result false,
        // only records the request status and sets no event.
        if (result is Success && result.invoke()?.Result == true) {
            return currentState.copy(
                    uiEvent = ListDeleted,
                    isSuccess = true,
                    deleteListRequest = result
            )
        }
        return currentState.copy(deleteListRequest = result)
    }

    /**
     * Both the old and the new name come from this call, so state must still hold the current
     * name.
     */
    private fun renameFavouriteList(newName: String, state: ListDetailsState) {
        val request = NetworkRequest.service.updateFavListName(state.listName, newName)
                .compose(RequestTransformers.defaultSchedulers())

        request.execute {

            handleRenameResult(newName, this, it)
        }
    }

    private fun handleRenameResult(
            newName: String,
            currentState: ListDetailsState,
            result: Async<PojoSuccess>
    ): ListDetailsState {
        // listName changes only on success, so later renames and deletes use the new name.
        if (result is Success && result.invoke()?.Result == true) {
            return currentState.copy(
                    listName = newName,
                    uiEvent = ListRenamed,
                    isSuccess = true,
                    renameListRequest = result
            )
        }
        return currentState.copy(renameListRequest = result)
    }

    /**
     * Handles deletes coming from both onDeleteItem and a debounced zero quantity. Success removes
     * every wrapper with the item's code; any failure puts back the wrapper holding the item that
     * was passed in, whose quantity is the value before the edit.
     */
    private fun handleDeleteItemResult(
            item: FavouriteItem,
            currentState: ListDetailsState,
            result: Async<PojoSuccess>
    ): ListDetailsState {
        return when (result) {
            is Success -> {
                when (result.invoke()?.Result == true) {
                    true -> {
                        // Filtering by itemCode drops every wrapper with that code, not only the
                        // first match.
                        val updatedList = currentState.listItems.filter {
                            it.item.itemCode != item.itemCode
                        }
                        currentState.copy(
                                listItems = updatedList,
                                uiEvent = ItemDeleted,
                                isSuccess = true,
                                deleteItemRequest = result
                        )
                    }

                    else -> {
                        // Example: decrementing from 1 shows 0 at once; if the delete is rejected,
                        // the wrapper gets the passed item back and shows 1 again.
                        val itemIndex = currentState.listItems.indexOfFirst {
                            it.item.itemCode == item.itemCode
                        }
                        val restoredItem = currentState.listItems[itemIndex].copy(
                                item = item.copy(quantity = item.quantity)
                        )
                        val restoredList = currentState.listItems.toMutableList().apply {
                            this[itemIndex] = restoredItem
                        }

                        currentState.copy(
                                listItems = restoredList,
                                uiEvent = ShowError(result.invoke()?.Message),
                                deleteItemRequest = result
                        )
                    }
                }
            }

            is Fail -> {
                // Same restore as the rejected case, but the error event carries no server
                // message.
                val itemIndex = currentState.listItems.indexOfFirst {
                    it.item.itemCode == item.itemCode
                }
                val restoredItem = currentState.listItems[itemIndex].copy(
                        item = item.copy(quantity = item.quantity)
                )
                val restoredList = currentState.listItems.toMutableList().apply {
                    this[itemIndex] = restoredItem
                }

                currentState.copy(
                        listItems = restoredList,
                        uiEvent = ShowError(),
                        deleteItemRequest = result
                )
            }

            else -> currentState.copy(deleteItemRequest = result)
        }
    }


    /**
     * Requires listID to parse as an Int for this request; items are identified only by itemCode.
     */
    private fun removeSelectedItems(state: ListDetailsState) {
        val selectedItems = state.listItems.filter { it.isSelected }
        val service = NetworkRequest.service
        val request = service.deleteItems(
                selectedItems.map {
                    PojoRemoveItem(it.item.itemCode)
                },
                state.listID.toInt()
        )
                .compose(RequestTransformers.defaultSchedulers())

        request.execute {

            handleRemoveItemsResult(
                    selectedItems,
                    this,
                    it
            )
        }
    }

    /**
     * Success removes the snapshotted wrappers by equals and reports the sum of their quantities.
     * Example: selected quantities 2 and 2 report ItemsRemoved(4).
     */
    private fun <T> handleRemoveItemsResult(
            selectedItems: List<FavouriteItemWrapper>,
            currentState: ListDetailsState,
            result: Async<T>
    ): ListDetailsState {
        return when (result) {
            is Success -> {
                currentState.copy(
                        listItems = currentState.listItems.toMutableList().apply {
                            removeAll(selectedItems)
                        },
                        uiEvent = ItemsRemoved(selectedItems.sumOf { it.item.quantity }),
                        isSuccess = true,
                        deleteItemRequest = result
                )
            }

            else -> currentState.copy(deleteItemRequest = result)
        }
    }


    /**
     * Used by the free-stock check before the RefreshItem event replaces this one.
     */
    private fun ListDetailsState.setQuantityError(): ListDetailsState {
        return copy(uiEvent = ShowError(errorType = QuantityError))
    }


    /**
     * Despite the name, this sets a RefreshItem event for the item rather than an error type.
     */
    private fun ListDetailsState.setStockError(item: FavouriteItem): ListDetailsState {
        return copy(uiEvent = RefreshItem(item))
    }

    /**
     * Sets the same RefreshItem event as setStockError; it is used by the free-stock branch.
     */
    private fun ListDetailsState.setFreeStockError(item: FavouriteItem): ListDetailsState {
        return copy(uiEvent = RefreshItem(item))
    }


    /**
     * The cap goes into the error so the screen can show the limit.
     */
    private fun ListDetailsState.setRestrictedQuantityError(maxQuantity: Int): ListDetailsState {
        return copy(uiEvent = ShowError(errorType = MaxQuantity(maxQuantity)))
    }


    // Puts the item back with its original quantity, if it is still in the list
    private fun restoreOriginalItem(
            item: FavouriteItem,
            items: List<FavouriteItemWrapper>
    ): List<FavouriteItemWrapper> {
        // Returns the list unchanged when no wrapper has the item's code, so a failed update for
        // an item already removed does nothing.
        val itemIndex = items.indexOfFirst {
            it.item.itemCode == item.itemCode
        }
        // indexOfFirst returns -1 or a valid index, so in practice this only excludes the
        // not-found case.
        if (itemIndex >= 0 && itemIndex < items.size) {
            val restoredItem = items[itemIndex].copy(
                    item = item.copy(quantity = item.quantity)
            )
            return items.toMutableList().apply {
                this[itemIndex] = restoredItem
            }
        }
        return items
    }


    /**
     * On success the wrapper's prices are rebuilt from the server's unit price; a missing Price
     * keeps the current sales price. Example: price 2.5 and newQuantity 4 give salesPrice 2.5 and
     * extPrice 10.0. The onEach hook then recomputes the display values.
     */
    private fun handleUpdateQuantityResult(
            newQuantity: Int,
            item: FavouriteItem,
            currentState: ListDetailsState,
            result: Async<UpdateSavedItemResponse>
    ): ListDetailsState {
        return when (result) {
            is Success -> {
                when (result.invoke()?.Result == true) {
                    true -> {
                        val itemIndex = currentState.listItems.indexOfFirst {
                            it.item.itemCode == item.itemCode
                        }

                        // If the item has left the list while the request was in flight, only the
                        // request status is recorded.
                        if (itemIndex != -1) {
                            val price = result.invoke()?.Price
                                    ?: currentState.listItems[itemIndex].item.salesPrice
                            val updatedList = currentState.listItems.toMutableList()
                            updatedList[itemIndex] = currentState.listItems[itemIndex].copy(
                                    item = currentState.listItems[itemIndex].item.copy(
                                            salesPrice = price,
                                            extPrice = price * newQuantity
                                    )
                            )

                            currentState.copy(
                                    listItems = updatedList,
                                    isSuccess = true,
                                    updateItemRequest = result
                            )
                        } else {
                            currentState.copy(updateItemRequest = result)
                        }
                    }

                    else -> {
                        // A rejected update puts back the pre-edit item and shows the server's
                        // message.
                        currentState.copy(
                                listItems = restoreOriginalItem(item, currentState.listItems),
                                uiEvent = ShowError(result.invoke()?.Message),
                                updateItemRequest = result
                        )
                    }
                }
            }

            is Fail -> {
                // A failed request restores the item the same way, with an error event that
                // carries no message.
                currentState.copy(
                        listItems = restoreOriginalItem(item, currentState.listItems),
                        uiEvent = ShowError(),
                        updateItemRequest = result
                )
            }

            else -> currentState.copy(updateItemRequest = result)
        }
    }

    /**
     * Mavericks uses this companion to build the view model and its first state.
     */
    companion object :
                    MavericksViewModelFactory<ListDetailsViewModel, ListDetailsState> {

        override fun create(
                viewModelContext: ViewModelContext,
                state: ListDetailsState
        ): ListDetailsViewModel {
            // Shared dependencies come from the application instance; the use case, price
            // calculator and survey presenter are created new for each view model.
            val dependencies = TeldevikApp.getInstance()


            return ListDetailsViewModel(
                    state,
                    settingsDataStore = dependencies.settingsDataStore,
                    commonDataStore = dependencies.commonDataStore,
                    featureFlagManager = dependencies.featureFlagManager,
                    addItemsToCart = AddToCartUseCase(dependencies.cartRepository),
                    calculateMarkedUpPrice = PriceCalculator(),
                    cartRepository = dependencies.cartRepository,
                    analyticsManager = dependencies.analyticsManager,
                    surveyLauncher = SurveyPresenter(),
            )
        }

        override fun initialState(viewModelContext: ViewModelContext): ListDetailsState {
            // The cast requires the view model to be created in a fragment context; the fragment
            // must be a ListDetailsFragment.
            val arguments = (viewModelContext as FragmentViewModelContext)
            // A missing list ID or name becomes an empty string; later requests use these values
            // as they are.
            return ListDetailsState(
                    listID = arguments.fragment<ListDetailsFragment>().listId ?: "",
                    listName = arguments.fragment<ListDetailsFragment>().listName ?: ""
            )
        }
    }
}
