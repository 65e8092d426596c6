/*
 * Keeps the state of a product list screen that works in three modes set by screenMode: 0 pages
 * through a category's products, 1 through frequently ordered items and 2 through search results.
 * Each public method reads the state with withState, starts a database, network or repository
 * call, and folds the result back through execute or setState. One-shot requests for navigation
 * and dialogs travel in the event field until clearEvent empties it. Rows are CategoryItemWrapper
 * values whose price fields the private pricing helpers recompute after quantity, markup, kit or
 * attribute changes.
 */
package com.elteren.teldevik.ui.search.products_list

import app.search.ItemListAdapter
import analytics.Analytics
import analytics.ScreenName
import androidx.lifecycle.Lifecycle
import app.cart.CartRepository
import app.category2.CategoryWithAttributes
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import com.airbnb.mvrx.appendAt
import com.elteren.teldevik.TeldevikApp
import com.elteren.teldevik.common.preferences.CommonDataStore
import com.elteren.teldevik.common.preferences.SettingsDataStore
import com.elteren.teldevik.network.requests.AttributeFiltersRequestBody
import com.elteren.teldevik.network.response.CategoryFilter
import com.elteren.teldevik.network.response.CategoryItem
import com.elteren.teldevik.network.response.ItemAttributes
import com.elteren.teldevik.network.response.KitGroup
import com.elteren.teldevik.network.response.KitItem
import com.elteren.teldevik.network.response.QuantityPricing
import com.elteren.teldevik.network.retrofit.NetworkRequest
import com.elteren.teldevik.network.retrofit.RequestTransformers
import app.featureflag.FeatureGate
import filters.AnalyticsLogger
import filters.CategoryAttribute
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.cart.model.CategoryItemWrapper
import itemlist.WebDescription
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import pricing.PriceCalculator
import products.ProductRepository
import kotlinx.coroutines.flow.map
import app.shared.RegionSettings
import app.shared.UserSession
import app.survey.SurveyLauncher
import app.survey.SurveyPresenter
import app.math.CurrencyFormat
import app.math.replaceWhere
import java.util.Locale
import kotlin.math.abs

/**
 * Mavericks view model whose state is ProductsListState; every change goes through a setState or
 * execute reducer. Mavericks runs queued setState reducers before withState blocks. That lets a
 * method reset paging with setState and then start a load whose withState already reads the reset
 * values. The companion object below is the factory that builds it.
 */
class ProductsListViewModel(
    initialState: ProductsListState,
    private val analyticsManager: Analytics,
    settingsDataStore: SettingsDataStore,
    commonDataStore: CommonDataStore,
    private val featureFlagManager: FeatureGate,
    internal val cartRepository: CartRepository,
    private val calculateMarkedUpPrice: PriceCalculator,
    private val surveyLauncher: SurveyLauncher,
    private val productRepository: ProductRepository
) :
    BaseMvRxViewModel<ProductsListState>(initialState) {

    /**
     * Shared by the log methods further down, which only forward their arguments to it.
     */
    private val analyticsLogger = AnalyticsLogger(analyticsManager)

    init {
        // Recomputes the price visibility flags whenever any of the four settings emits. combine
        // waits until each flow has produced a first value, so until then the flags keep their
        // initial values. Logged-out users always get isPriceHidden true and isCustomerModeActive
        // false. A logged-in user with the flag on, customer mode on and hidden price off gets
        // isPriceHidden false and isCustomerModeActive true. With customer mode and hidden price
        // both on, isPriceHidden is true instead.
        combine(
            settingsDataStore.observeHiddenPrice(),
            settingsDataStore.observeCustomerModeEnabled(),
            settingsDataStore.observeMarkUpPercentage(),
            commonDataStore.observeAuthToken(),
        ) { hiddenPrice, customerModeEnabled, markUpPercentage, authToken ->
            setState {
                // With the customer-mode flag on, markup and hiding follow the user's settings.
                // With it off, both take the session's price-hidden flag, as on the product page.
                val (isShowPriceMarkUp, isPriceHiddenSetting) = if (featureFlagManager.isCustomerModeEnabled()) {
                    customerModeEnabled to hiddenPrice
                } else {
                    // On this path both values are equal. isCustomerModeActive needs the first to
                    // be true and the second false, so it is always false here.
                    UserSession.isPriceHidden() to UserSession.isPriceHidden()
                }
                val isUserLoggedIn = !authToken.isNullOrEmpty()
                copy(
                    isPriceHidden = !isUserLoggedIn || isShowPriceMarkUp && isPriceHiddenSetting,
                    isShowPriceMarkUp = isShowPriceMarkUp,
                    markUpPercentage = markUpPercentage,
                    isCustomerModeActive = isUserLoggedIn && isShowPriceMarkUp && !isPriceHiddenSetting,
                    isUserLoggedIn = isUserLoggedIn
                )
            }
        }.launchIn(viewModelScope)

        viewModelScope.launch {
            // Only the second value of each cart-count emission is used, and distinctUntilChanged
            // drops repeats. updateCartCount therefore runs only when that count changes, and a
            // drop to 0 also resets each row's quantity.
            cartRepository.observeCartCount().map { it.second }
                .distinctUntilChanged()
                .collect {
                    updateCartCount(it)
                }
        }
    }

    /**
     * If the item is among the loaded rows and one unit passes the quantity limits, the row's
     * quantity is set to 1 in state, then addToCart runs and one unit is logged as added. Because
     * the quantity update is queued first, addToCart reads the updated row. Item codes not in the
     * list do nothing.
     */
    fun onItemRemoved(itemCode: String) {
        withState { state ->
            val foundItem = state.categoryItems.find { item -> item.categoryItem.itemCode == itemCode }
            if (foundItem != null && checkQuantityLimits(foundItem.categoryItem, 1)) {
                updateCartQuantityInState(itemCode, 1)
                addToCart(itemCode)
                logAddToCart(
                    productId = foundItem.categoryItem.itemName,
                    productName = foundItem.categoryItem.itemDescription,
                    quantity = 1,
                )
            }
        }
    }

    /**
     * Sets up the screen from its arguments. A null screenMode becomes 0 and a null search query
     * becomes an empty string. The cart count is seeded from the repository's cached value until
     * the cart flow emits.
     */
    fun setScreenState(screenMode: Int?, categoryCode: String?, categoryCounter: Int?, searchQuery: String?) {
        setState {
            copy(
                cartCount = cartRepository.getCachedCount(),
                screenMode = screenMode ?: 0,
                categoryCode = categoryCode,
                categoryCounter = categoryCounter,
                searchQuery = searchQuery ?: ""
            )
        }
    }

    /**
     * Requests favourite items. execute calls the reducer for every async state and stores each
     * one in favouriteItemsRequest. Only Success also raises the bottom-sheet event, passing the
     * returned Result list, or an empty list when it is null.
     */
    fun loadFavItems(itemCode: String) {
        NetworkRequest.service.getFavItems()
            .compose(RequestTransformers.defaultSchedulers())
            .execute {
                if (it is Success) {
                    copy(
                        event = ProductsListEvent.MyListsBottomSheet(
                            true,
                            itemCode,
                            it()?.Result ?: emptyList()
                        ),
                        favouriteItemsRequest = it
                    )
                } else {
                    copy(favouriteItemsRequest = it)
                }
            }
    }

    /**
     * Attaches the survey launcher for the screen matching the mode: 0 product list, 1 frequently
     * ordered items, 2 search results. Any other value, including null, attaches nothing.
     */
    fun trackScreen(screenMode: Int?, lifecycle: Lifecycle) {
        when (screenMode) {
            0 -> surveyLauncher.attach(ScreenName.PRODUCT_LIST, lifecycle)
            2 -> surveyLauncher.attach(ScreenName.SEARCH_RESULTS_PAGE, lifecycle)
            1 -> surveyLauncher.attach(ScreenName.FREQUENTLY_ORDERED_ITEMS_PAGE, lifecycle)
        }
    }

    /**
     * Reads a category from the local database and then its child categories. doOnSuccess first
     * stores the category's code, its attributes (all unselected), its titles and a highlight
     * event whose second argument is true for a category without children. The child lookup then
     * uses the category's own code as the preselected code.
     */
    fun loadCategory(categoryCode: String) {
        TeldevikApp.getInstance()
            .getDb()
            .categoryDao()
            .getCategoryWithAttributes(categoryCode, RegionSettings.countryName)
            .doOnSuccess { categoryWithAttributes ->
                setState {
                    val category = categoryWithAttributes.category
                    copy(
                        categoryCode = category.categoryCode,
                        categoryAttributes = categoryWithAttributes.attributes.map { CategoryAttribute(key = it) },
                        event = ProductsListEvent.HighlightCategoryFromDropdown(
                            category.categoryCode,
                            !category.hasChildCategories
                        ),
                        categoryTitle = category.descriptionText,
                        categorySubtitle = category.parentCategoryDesc
                    )
                }
            }
            .flatMap {
                getChildCategories(it.category.categoryCode, it.category.categoryCode).toSingle()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .execute {
                // An empty child list means a leaf category, so products are loaded through
                // refreshItems and the state is left as is. A pending or failed lookup also leaves
                // the state unchanged.
                val categoryEntities = it()
                if (categoryEntities != null) {
                    if (categoryEntities.isEmpty()) {
                        refreshItems()
                        copy()
                    } else {
                        copy(categoryEntities = categoryEntities)
                    }
                } else {
                    copy()
                }
            }
    }

    /**
     * Refreshes the titles and the category picker around the current category. Does nothing while
     * no category code is set.
     */
    private fun reloadCategory() {
        withState { state ->
            val categoryCode = state.categoryCode
            if (categoryCode != null) {
                TeldevikApp.getInstance()
                    .getDb()
                    .categoryDao()
                    .getByCode(categoryCode, RegionSettings.countryName)
                    .doOnSuccess { category ->
                        setState {
                            copy(
                                categoryTitle = category.descriptionText,
                                categorySubtitle = category.parentCategoryDesc
                            )
                        }
                    }
                    .flatMap { category ->
                        if (category.categoryCode == category.parentCategoryCode) {
                            // A category whose code equals its parent code is treated as top
                            // level, so the picker lists the root categories. Otherwise it lists
                            // the children of the parent, that is the category and its siblings.
                            // Either way the current category is preselected.
                            getTopLevelCategories(category.categoryCode).toSingle()
                        } else {
                            getChildCategories(category.parentCategoryCode, category.categoryCode).toSingle()
                        }
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .execute {
                        // This reducer also runs for the Loading state, where it() is null. The
                        // picker list is therefore emptied while the lookup runs and filled when
                        // it succeeds.
                        copy(categoryEntities = it() ?: emptyList())
                    }
            }
        }
    }

    /**
     * Opens an item directly when the query, upper-cased with Locale.ROOT, equals the name of a
     * row already loaded; for example "ab12" matches "AB12". Otherwise it resets paging and starts
     * a fresh search that also logs the search term.
     */
    fun searchItems(searchQuery: String) {
        withState { state ->
            val foundItem = state.categoryItems.find {
                it.categoryItem.itemName == searchQuery.uppercase(Locale.ROOT)
            }
            if (foundItem != null) {
                val item = foundItem.categoryItem
                setState {
                    // A matrix item opens with its group code first and its own code second. An
                    // item whose group code is null or empty opens with its own code and null.
                    val matrixGroupItemCode = item.matrixGroupItemCode
                    copy(
                        event = ProductsListEvent.ProductDetailsScreen(
                            matrixGroupItemCode?.takeIf { it.isNotEmpty() } ?: item.itemCode,
                            if (item.matrixGroupItemCode.isNullOrEmpty()) null else item.itemCode
                        )
                    )
                }
            } else {
                // maxPage -1 marks the page count as unknown, which loadMoreItems treats as more
                // pages being available.
                setState {
                    copy(
                        searchRequest = Uninitialized,
                        maxPage = -1,
                        totalResults = 0,
                        page = 0,
                        searchQuery = searchQuery
                    )
                }
                loadSearchResults(shouldLogSearchEvent = true)
            }
        }
    }

    /**
     * Fetches the category's items again from the repository. Each loaded row with a matching item
     * code gets the new item and price fields recomputed with the current markup. Rows without a
     * match stay as they are, and nothing happens without a category code.
     */
    fun refreshCurrentItem() {
        withState { state ->
            val categoryCode = state.categoryCode
            if (categoryCode != null) {
                viewModelScope.launch {
                    val updatedItems = productRepository.getCategoryItems(categoryCode)
                    setState {
                        copy(
                            categoryItems = categoryItems.map { wrapper ->
                                val updated = updatedItems.find { it.itemCode == wrapper.categoryItem.itemCode }
                                    ?: return@map wrapper
                                wrapper.copy(
                                    categoryItem = updated,
                                    bigPrice = getItemPrice(updated, markUpPercentage, isShowPriceMarkUp),
                                    subtotal = getItemTotal(updated, markUpPercentage, isShowPriceMarkUp),
                                    pricePreview = getItemPriceLabel(updated, markUpPercentage, isShowPriceMarkUp)
                                )
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Requests the next category page, sending page + 1 as the page number and only the attributes
     * marked selected as filters. pageSize is 10 unless refreshItems asks for more to reload
     * several pages in one call.
     */
    private fun loadItemsPage(pageSize: Int = 10) {
        withState { state ->
            // grab all the filters that have been selected
            val attributeFilters =
                state.categoryAttributes.filter { it.selected }.map { apiAttributes ->
                    AttributeFiltersRequestBody.AttributeFilter(
                        apiAttributes.key.attributeSourceFilterCode,
                        apiAttributes.key.attributeSourceFilterValue
                    )
                }
            NetworkRequest.service.getItems(
                state.categoryCode,
                pageSize,
                state.page + 1,
                AttributeFiltersRequestBody(attributeFilters)
            )
                .compose(RequestTransformers.defaultSchedulers())
                .execute { a ->
                    val webDescription = a()?.result?.webDescription
                        ?.takeIf { !it.isBlank() }
                        ?.let { WebDescription(it) }
                    // Each kit item's selection is set in place to its default before the item is
                    // copied. Kit prices therefore start from the default configuration.
                    val newItems = a()?.result?.categoryItems?.map { item ->
                        val kitGroups = item.kitGroups.toList()
                        kitGroups.forEach { group ->
                            group.kitItems.forEach { kitItem ->
                                kitItem.isSelected = kitItem.isDefault
                            }
                        }
                        // Kits are listed with a cart count of 0 whatever the server reports.
                        // quantityPricing is copied into a new list.
                        item.copy(
                            totalCartCount = if (item.itemType == "Kit") 0 else item.totalCartCount,
                            quantityPricing = item.quantityPricing.toList(),
                            kitGroups = kitGroups
                        )
                    }?.map { item ->
                        CategoryItemWrapper(
                            categoryItem = item,
                            shouldMarkUpPrice = state.isShowPriceMarkUp,
                            shouldHideProductPrice = state.isPriceHidden,
                            markUpPercentage = state.markUpPercentage,
                            bigPrice = getItemPrice(item, markUpPercentage, isShowPriceMarkUp),
                            priceBreak1 = calculateMarkedUpPrice.applyMarkup(
                                item.quantityPricing.firstOrNull()?.salesPrice?.toDouble() ?: 0.0,
                                markUpPercentage,
                                isShowPriceMarkUp
                            ),
                            matrixGroup = if (item.itemType == "Matrix Group") item else null,
                            subtotal = getItemTotal(item, state.markUpPercentage, state.isShowPriceMarkUp),
                            pricePreview = getItemPriceLabel(item, state.markUpPercentage, state.isShowPriceMarkUp),
                            pricePreviewDiscounted = calculateMarkedUpPrice.applyMarkup(
                                item.salesPrice,
                                state.markUpPercentage,
                                state.isShowPriceMarkUp
                            ),
                            savings = calculateMarkedUpPrice.applyMarkup(
                                item.regularPrice - item.salesPrice,
                                state.markUpPercentage,
                                state.isShowPriceMarkUp
                            )
                        )
                    }
                    // On Success, appendAt keeps the first categoryItems.size rows of the snapshot
                    // list and adds the new rows after them. A missing header gives maxPage -1 and
                    // keeps the current totalResults and page. A blank web description becomes
                    // null. Other async states only update itemsRequest, so the rows stay visible
                    // while loading or after a failure.
                    if (a is Success) {
                        copy(
                            categoryItems = state.categoryItems.appendAt(newItems, categoryItems.size),
                            itemsRequest = a,
                            maxPage = a()?.result?.pageHeader?.allPages ?: -1,
                            totalResults = a()?.result?.pageHeader?.rows ?: totalResults,
                            page = a()?.result?.pageHeader?.current ?: page,
                            webDescription = webDescription,
                            isFilterApplied = categoryAttributes.isNotEmpty()
                        )
                    } else {
                        copy(itemsRequest = a)
                    }
                }
        }
    }

    /**
     * Creates a new list and reports every async state through CreatedNewListEvent. isFinished is
     * true on Success or Fail, and isSuccess only when the response's IsSuccess is also true.
     * favId is an empty string when no id comes back. The Loading event therefore arrives with
     * isFinished false.
     */
    fun createFavouriteList(newListName: String, itemCode: String, quantity: Int) {
        NetworkRequest.service
            .createFavouriteList(newListName)
            .compose(RequestTransformers.defaultSchedulers())
            .execute {
                val message = it()?.Message
                val isSuccess = it is Success && it()?.Result?.IsSuccess == true
                val isFinished = it is Success || it is Fail
                val favId = it()?.Result?.FavID?.toString() ?: ""
                copy(
                    event = ProductsListEvent.CreatedNewListEvent(
                        itemCode,
                        message,
                        quantity,
                        isSuccess,
                        isFinished,
                        favId
                    ),
                    createListRequest = it
                )
            }
    }

    /**
     * Loads the next page for the current mode unless that mode's request is still loading or the
     * last page was reached. With maxPage 3 and page 3 the check 3 < 4 stops the load. With
     * maxPage -1 the count is unknown and the load goes ahead.
     */
    fun loadMoreItems() {
        withState { state ->
            when (state.screenMode) {
                0 -> {
                    if (state.itemsRequest is Loading<*>) return@withState
                    if (state.maxPage != -1 && state.maxPage < state.page + 1) return@withState
                    loadItemsPage()
                }

                1 -> {
                    if (state.frequentlyOrderedItemsRequest is Loading<*>) return@withState
                    if (state.maxPage != -1 && state.maxPage < state.page + 1) return@withState
                    loadFrequentlyOrdered()
                }

                2 -> {
                    if (state.searchRequest is Loading<*>) return@withState
                    if (state.maxPage != -1 && state.maxPage < state.page + 1) return@withState
                    loadSearchResults(appendItems = true, shouldLogSearchEvent = false)
                }
            }
        }
    }

    /**
     * Logs search result statistics only in search mode, with an empty term when the query is
     * null.
     */
    fun trackSearchResultsEvent() {
        withState { state ->
            if (state.screenMode == 2) {
                logSearchResults(
                    state.isUserLoggedIn,
                    state.totalResults,
                    state.maxPage,
                    state.page,
                    state.searchQuery ?: ""
                )
            }
        }
    }

    /**
     * Opens details for a row, taking the group code from the row's matrix group first and then
     * from the item's own group code. An item code not among the rows opens with that code, no
     * second code and no selected attribute.
     */
    fun openItemDetails(itemCode: String) {
        withState { state ->
            val foundItem = state.categoryItems.find { it.categoryItem.itemCode == itemCode }
            val groupCode = foundItem?.matrixGroup?.itemCode ?: foundItem?.categoryItem?.matrixGroupItemCode
            setState {
                copy(
                    event = ProductsListEvent.ProductDetailsScreen(
                        groupCode?.takeIf { it.isNotEmpty() } ?: itemCode,
                        if (groupCode.isNullOrEmpty()) null else itemCode,
                        foundItem?.selectedAttribute1
                    )
                )
            }
        }
    }

    /**
     * Starts a load for the current mode only when no rows are shown. In category mode the
     * category is looked up by code, or by title when there is no code, and reduceCartState
     * decides between showing subcategories and loading products. With neither a code nor a title
     * nothing happens.
     */
    fun reloadItemsIfEmpty() {
        withState { state ->
            when (state.screenMode) {
                0 -> if (state.categoryItems.isEmpty()) {
                    if (state.categoryCode != null) {
                        TeldevikApp.getInstance()
                            .getDb()
                            .categoryDao()
                            .getCategoryWithAttributes(state.categoryCode, RegionSettings.countryName)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .execute {
                                // For a leaf category both the picker and the first page are
                                // loaded. Both read state through withState, which Mavericks runs
                                // after pending reducers such as this one, so they see the
                                // category code set here.
                                val (newState, shouldLoadItems) = reduceCartState(this, it)
                                if (shouldLoadItems) {
                                    reloadCategory()
                                    loadItemsPage()
                                }
                                newState
                            }
                    } else if (state.categoryTitle != null) {
                        TeldevikApp.getInstance()
                            .getDb()
                            .categoryDao()
                            .getCategoryWithAttributesByTitle(state.categoryTitle, RegionSettings.countryName)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .execute {
                                val (newState, shouldLoadItems) = reduceCartState(this, it)
                                if (shouldLoadItems) {
                                    reloadCategory()
                                    loadItemsPage()
                                }
                                newState
                            }
                    }
                }

                1 -> if (state.categoryItems.isEmpty()) {
                    loadFrequentlyOrdered()
                }

                2 -> if (state.categoryItems.isEmpty()) {
                    loadSearchResults(shouldLogSearchEvent = true)
                }
            }
        }
    }

    /**
     * Opens the kit group picker with the kit items of one row's group. An unknown item or group
     * leaves the state unchanged.
     */
    fun setKitGroupSelection(itemCode: String, groupCode: String) {
        setState {
            val group = categoryItems.find { it.categoryItem.itemCode == itemCode }
                ?.categoryItem
                ?.kitGroups
                ?.find { it.groupCode == groupCode }
            if (group != null) {
                copy(
                    event = ProductsListEvent.ElroVioBottomSheet(itemCode, group.groupCode, group.kitItems)
                )
            } else {
                copy()
            }
        }
    }

    /**
     * Makes the given kit item the only selected one in its group, like a radio choice, and
     * recomputes the row's price fields. Other groups are copied unchanged and the row's cart
     * count is reset to 0.
     */
    fun selectKitItem(item: KitItem, productCode: String) {
        setState {
            val itemIndex = categoryItems.indexOfFirst { it.categoryItem.itemCode == productCode }
            val groupIndex = categoryItems[itemIndex].categoryItem.kitGroups
                .indexOfFirst { it.groupCode == item.groupCode }
            val updatedKitItems = categoryItems[itemIndex].categoryItem.kitGroups[groupIndex].kitItems.map {
                it.copy(isSelected = it.itemCode == item.itemCode)
            }
            val updatedGroup = categoryItems[itemIndex].categoryItem.kitGroups[groupIndex]
                .copy(kitItems = updatedKitItems)
            val updatedGroups = categoryItems[itemIndex].categoryItem.kitGroups.map {
                if (it.groupCode == updatedGroup.groupCode) updatedGroup else it.copy()
            }
            val updatedItem = categoryItems[itemIndex].categoryItem.copy(
                totalCartCount = 0,
                kitGroups = updatedGroups
            )
            val updatedWrapper = categoryItems[itemIndex].copy(
                categoryItem = updatedItem,
                shouldMarkUpPrice = isShowPriceMarkUp,
                shouldHideProductPrice = isPriceHidden,
                markUpPercentage = markUpPercentage,
                bigPrice = getItemPrice(updatedItem, markUpPercentage, isShowPriceMarkUp),
                priceBreak1 = calculateMarkedUpPrice.applyMarkup(
                    updatedItem.quantityPricing.firstOrNull()?.salesPrice?.toDouble() ?: 0.0,
                    markUpPercentage,
                    isShowPriceMarkUp
                ),
                pricePreview = getItemPriceLabel(updatedItem, markUpPercentage, isShowPriceMarkUp)
            )
            val newItems = categoryItems.toMutableList()
            newItems[itemIndex] = updatedWrapper
            copy(categoryItems = newItems)
        }
    }

    /**
     * Adds an item to a list. An item code that is not among the rows only emits an
     * AddedToListEvent with an empty message and sends no request. Otherwise the event carries the
     * server message, or an empty one, for every async state.
     */
    fun addItemToFavourite(itemCode: String, favId: String?, quantity: Int) {
        withState { state ->
            val itemIndex =
                state.categoryItems.indexOfFirst { it.categoryItem.itemCode == itemCode }
            if (itemIndex == -1) {
                setState {
                    copy(event = ProductsListEvent.AddedToListEvent(""))
                }
                return@withState
            }
            NetworkRequest.service
                .addItemFavouriteList(itemCode, quantity.toString(), favId)
                .compose(RequestTransformers.defaultSchedulers())
                .execute {
                    copy(
                        event = ProductsListEvent.AddedToListEvent(it()?.Message ?: ""),
                        addToFavouriteRequest = it
                    )
                }
        }
    }

    /**
     * Applies one matrix attribute choice in two steps. The reducer updates the row's selection,
     * then withState looks for the attribute row matching the whole selection and, if one exists,
     * loads that concrete item. The choice counts as primary when attributeCode equals
     * attributeCode1 of the first attribute row.
     */
    fun filterByAttribute(attributeValue: String, attributeCode: String, itemCode: String?) {
        setState {
            val itemIndex = categoryItems.indexOfFirst { it.categoryItem.itemCode == itemCode }
            if (itemIndex == -1) return@setState this

            val isPrimaryAttribute =
                categoryItems[itemIndex].categoryItem.itemAttributes.first().attributeCode1 == attributeCode
            val newItems = categoryItems.toMutableList()

            // A primary choice on a two-attribute item switches the row back to its matrix group
            // and clears the second choice. With rows (Red, S) and (Red, M), picking Red shows the
            // group and loads nothing; picking M afterwards matches (Red, M) and loads that item.
            val categoryItem = if (isPrimaryAttribute) {
                if (categoryItems[itemIndex].categoryItem.itemAttributes.first().attributeCode2.isNullOrEmpty()) {
                    categoryItems[itemIndex].categoryItem
                } else {
                    categoryItems[itemIndex].matrixGroup!!
                }
            } else {
                categoryItems[itemIndex].categoryItem
            }

            newItems[itemIndex] = categoryItems[itemIndex].copy(
                categoryItem = categoryItem,
                bigPrice = getItemPrice(categoryItem, markUpPercentage, isShowPriceMarkUp),
                priceBreak1 = calculateMarkedUpPrice.applyMarkup(
                    categoryItem.quantityPricing.firstOrNull()?.salesPrice?.toDouble() ?: 0.0,
                    markUpPercentage,
                    isShowPriceMarkUp
                ),
                selectedAttribute1 = if (isPrimaryAttribute) attributeValue else categoryItems[itemIndex].selectedAttribute1,
                selectedAttribute2 = if (!isPrimaryAttribute) attributeValue else null,
                subtotal = getItemTotal(categoryItem, markUpPercentage, isShowPriceMarkUp),
                pricePreview = getItemPriceLabel(categoryItem, markUpPercentage, isShowPriceMarkUp)
            )
            copy(categoryItems = newItems)
        }
        withState { state ->
            val itemIndex = state.categoryItems.indexOfFirst { it.categoryItem.itemCode == itemCode }
            if (itemIndex == -1) return@withState
            val wrapper = state.categoryItems[itemIndex]
            // find the attribute combination that matches the current selection
            val attributes = wrapper.categoryItem.itemAttributes.firstOrNull {
                // Single-attribute rows match on the first value alone; two-attribute rows need
                // both selected values to match.
                if (it.attributeCode2.isNullOrEmpty()) {
                    wrapper.selectedAttribute1 == it.attributeValue1Description
                } else {
                    wrapper.selectedAttribute1 == it.attributeValue1Description &&
                        wrapper.selectedAttribute2 == it.attributeValue2Description
                }
            }
            if (attributes != null) {
                loadAttributeItem(attributes, wrapper, itemIndex)
            }
        }
    }

    /**
     * Fetches the concrete matrix item and writes it into the row at itemIndex, keeping the
     * wrapper's attribute selections; a null result leaves the row as it is. priceBreak1 here uses
     * the price break for the item's cart count rather than the first break. All prices use the
     * markup from the state read when the call started.
     */
    private fun loadAttributeItem(attributes: ItemAttributes, wrapper: CategoryItemWrapper, itemIndex: Int) {
        withState { state ->
            viewModelScope.launch {
                val item = productRepository.getItem(attributes.matrixItemCode) ?: return@launch
                val pricing = findQuantityPricing(item.totalCartCount, item.quantityPricing, state.isShowPriceMarkUp)
                setState {
                    val newItems = categoryItems.toMutableList()
                    newItems[itemIndex] = wrapper.copy(
                        categoryItem = item,
                        bigPrice = getItemPrice(item, state.markUpPercentage, state.isShowPriceMarkUp),
                        priceBreak1 = calculateMarkedUpPrice.applyMarkup(
                            pricing?.salesPrice?.toDouble() ?: 0.0,
                            state.markUpPercentage,
                            state.isShowPriceMarkUp
                        ),
                        subtotal = getItemTotal(item, state.markUpPercentage, state.isShowPriceMarkUp),
                        pricePreview = getItemPriceLabel(item, state.markUpPercentage, state.isShowPriceMarkUp)
                    )
                    copy(categoryItems = newItems)
                }
            }
        }
    }

    /**
     * Builds the option list for an attribute picker. For the primary attribute it offers the
     * distinct first values of rows with that code. For the secondary attribute it offers the
     * second values of rows whose first value equals the current selection, so with Red selected
     * and rows (Red, S), (Red, M) and (Blue, L) the options are S and M.
     */
    fun selectAttributeOption(itemCode: String, attributeCode: String) {
        withState { state ->
            val itemIndex = state.categoryItems.indexOfFirst { it.categoryItem.itemCode == itemCode }
            if (itemIndex == -1) return@withState

            val isPrimaryAttribute =
                state.categoryItems[itemIndex].categoryItem.itemAttributes.first().attributeCode1 == attributeCode
            val options = state.categoryItems[itemIndex].categoryItem.itemAttributes
                .filter {
                    if (isPrimaryAttribute) {
                        it.attributeCode1 == attributeCode
                    } else {
                        state.categoryItems[itemIndex].selectedAttribute1 == it.attributeValue1Description
                    }
                }
                .map {
                    if (isPrimaryAttribute) it.attributeValue1Description else it.attributeValue2Description
                }
                .distinct()

            setState {
                copy(event = ProductsListEvent.MatrixAttributeSelectorBottomSheet(itemCode, attributeCode, options))
            }
        }
    }

    /**
     * Opens the filter screen. When every filter is selected, the selection is sent as an empty
     * list, so 4 of 4 selected arrives as none.
     */
    fun showCategoryFilters() {
        setState {
            copy(
                event = ProductsListEvent.FiltersScreen(
                    categoryFilters,
                    if (categoryFilters.size == selectedCategoryFilters.size) emptyList() else selectedCategoryFilters
                )
            )
        }
    }

    /**
     * Removes one unit from a row. A row at 0 is left alone because -1 fails the check. For status
     * P items, a lower quantity above freeStock is still refused. On success the row is updated in
     * state before updateCart reads it, and one unit is logged as removed.
     */
    fun decrementCart(itemCode: String) {
        withState { state ->
            val item = state.categoryItems.find { it.categoryItem.itemCode == itemCode }?.categoryItem
            if (item != null) {
                val newQuantity = item.totalCartCount - 1
                if (newQuantity >= 0 && checkQuantityLimits(item, newQuantity)) {
                    updateCartQuantityInState(itemCode, newQuantity)
                    updateCart(itemCode)
                    logRemoveFromCart(item.itemName, item.itemDescription, 1)
                }
            }
        }
    }

    /**
     * Adds one unit after the limit check, updating state before updateCart reads it and logging
     * one unit added.
     */
    fun incrementCart(itemCode: String) {
        withState { state ->
            val item = state.categoryItems.find { it.categoryItem.itemCode == itemCode }?.categoryItem
            if (item != null) {
                val newQuantity = item.totalCartCount + 1
                if (checkQuantityLimits(item, newQuantity)) {
                    updateCartQuantityInState(itemCode, newQuantity)
                    updateCart(itemCode)
                    logAddToCart(item.itemName, item.itemDescription, 1)
                }
            }
        }
    }

    /**
     * Marks as selected exactly those category attributes that equal an entry of filters and
     * unselects the rest, then reloads from the first page.
     */
    fun applyFilters(filters: List<CategoryAttribute>) {
        setState {
            copy(categoryAttributes = categoryAttributes.map { it.copy(selected = filters.contains(it)) })
        }
        refreshItems()
    }

    /**
     * Sets a row to an exact quantity; nothing happens for an unknown item, an unchanged quantity
     * or one the limits refuse. A row that was at 0 goes through addToCart, any other through
     * updateCart. The log gets the size of the change: 2 to 5 logs 3 added, and 5 to 2 logs 3
     * removed.
     */
    fun updateItemQuantity(itemCode: String, newQuantity: Int) {
        withState { state ->
            val item = state.categoryItems.find { it.categoryItem.itemCode == itemCode }?.categoryItem
            if (item != null && item.totalCartCount != newQuantity && checkQuantityLimits(item, newQuantity)) {
                updateCartQuantityInState(itemCode, newQuantity)
                if (item.totalCartCount > 0) {
                    updateCart(itemCode)
                } else {
                    addToCart(itemCode)
                }
                val difference = newQuantity - item.totalCartCount
                if (difference > 0) {
                    logAddToCart(item.itemName, item.itemDescription, difference)
                } else {
                    logRemoveFromCart(item.itemName, item.itemDescription, abs(difference))
                }
            }
        }
    }

    /**
     * Replaces the selected category filters, with null meaning none, then reloads from the first
     * page.
     */
    fun applyFilterSet(filters: ArrayList<CategoryFilter>?) {
        setState {
            copy(selectedCategoryFilters = filters?.toList() ?: emptyList())
        }
        refreshItems()
    }

    fun logAddToCart(productId: String, productName: String, quantity: Int) {
        analyticsLogger.trackAddToCart(productId, productName, quantity)
    }

    fun logCartCount(screenMode: Int?, cartCount: Int, isUserLoggedIn: Boolean) {
        analyticsLogger.trackCartCount(screenMode, cartCount, isUserLoggedIn)
    }

    fun logItemView(screenMode: Int?, itemName: String) {
        analyticsLogger.trackItemView(screenMode, itemName)
    }

    /**
     * A pending isRefreshRequired reloads all loaded pages from the server. Otherwise only the
     * price fields of the current rows are recomputed. The flag is cleared in the same update.
     */
    fun refreshCartState() {
        setState {
            if (isRefreshRequired) {
                refreshItems(true)
            } else {
                refreshCartItems()
            }
            copy(isRefreshRequired = false)
        }
    }

    fun logRemoveFromCart(productId: String, productName: String, quantity: Int) {
        analyticsLogger.trackRemoveFromCart(productId, productName, quantity)
    }

    fun logSearchResults(
        isLoggedIn: Boolean,
        totalResults: Int,
        totalPages: Int,
        pagesSeen: Int,
        searchTerm: String
    ) {
        analyticsLogger.trackSearchResults(isLoggedIn, totalResults, totalPages, pagesSeen, searchTerm)
    }

    /**
     * Clears rows and paging for the current mode and reloads from the first page. With refreshAll
     * and page above 0, the request size is 10 per loaded page, so a screen with 3 pages asks for
     * 30 rows in one call; otherwise it asks for 10. Category mode also clears banners and the web
     * description and refreshes items through the repository.
     */
    fun refreshItems(refreshAll: Boolean = false) {
        withState { state ->
            val size = if (refreshAll && state.page > 0) {
                10 * state.page
            } else {
                10
            }
            when (state.screenMode) {
                0 -> {
                    setState {
                        copy(
                            categoryItems = emptyList(),
                            itemsRequest = Uninitialized,
                            maxPage = -1,
                            totalResults = 0,
                            page = 0,
                            categoryBanners = emptyList(),
                            webDescription = null
                        )
                    }
                    refreshCurrentItem()
                    loadItemsPage(size)
                }

                1 -> {
                    setState {
                        copy(
                            categoryItems = emptyList(),
                            frequentlyOrderedItemsRequest = Uninitialized,
                            maxPage = -1,
                            totalResults = 0,
                            page = 0
                        )
                    }
                    loadFrequentlyOrdered(size)
                }

                2 -> {
                    setState {
                        copy(
                            categoryItems = emptyList(),
                            searchRequest = Uninitialized,
                            maxPage = -1,
                            totalResults = 0,
                            page = 0
                        )
                    }
                    loadSearchResults(pageSize = size, shouldLogSearchEvent = false)
                }
            }
        }
    }

    fun logItemSelection(screenMode: Int?, itemName: String) {
        analyticsLogger.trackItemSelection(screenMode, itemName)
    }

    fun logProductView(productId: String, productName: String) {
        analyticsLogger.trackProductView(productId, productName)
    }

    fun logCategorySelected(categoryCode: String) {
        analyticsLogger.trackCategorySelected(categoryCode)
    }

    fun logSearchTerm(searchTerm: String) {
        analyticsLogger.trackSearchTerm(searchTerm)
    }

    /**
     * Requests a page of frequently ordered items, filtered by the selected category codes joined
     * with " | ". Codes A and B give "A | B", and no selection gives an empty string. Each result
     * is converted into a CategoryItem with regularPrice 0.0, so the rows go through the same
     * wrapper and pricing code as the other modes.
     */
    private fun loadFrequentlyOrdered(pageSize: Int = 10) {
        withState { state ->
            NetworkRequest.service
                .getFrequentlyOrderedItems(
                    pageSize,
                    state.page + 1,
                    state.selectedCategoryFilters.joinToString(" | ") { filter -> filter.categoryCode }
                )
                .flatMap { response ->
                    val frequentlyOrderedItems =
                        response.Result.FrequentlyOrderedItems.map { frequentlyOrderedItem ->
                            CategoryItem(
                                itemCode = frequentlyOrderedItem.itemCode,
                                itemName = frequentlyOrderedItem.itemName,
                                categoryCode = frequentlyOrderedItem.categoryCode,
                                itemDescription = frequentlyOrderedItem.itemDescription,
                                iconImgURL = frequentlyOrderedItem.iconImgURL,
                                itemType = frequentlyOrderedItem.itemType,
                                etaMessage = frequentlyOrderedItem.etaMessage,
                                freeStock = frequentlyOrderedItem.freeStock,
                                status = frequentlyOrderedItem.status,
                                totalCartCount = frequentlyOrderedItem.totalCartCount,
                                restrictedQuantity = frequentlyOrderedItem.restrictedQuantity,
                                quantityPricing = frequentlyOrderedItem.quantityPricing.map { pricing ->
                                    QuantityPricing(
                                        pricing.salesPrice.toFloat(),
                                        pricing.itemCode,
                                        pricing.unitMeasureCode,
                                        pricing.minQuantity,
                                        pricing.maxQuantity,
                                        pricing.priceBreakText,
                                        pricing.isHighlighted
                                    )
                                },
                                salesPrice = frequentlyOrderedItem.salesPrice,
                                regularPrice = 0.0,
                                isPromotional = frequentlyOrderedItem.isPromotional,
                                isNew = frequentlyOrderedItem.isNew,
                                isClearance = frequentlyOrderedItem.isClearance,
                                isImproved = frequentlyOrderedItem.isImproved,
                                purchaseCount = frequentlyOrderedItem.purchaseCount,
                                matrixGroupItemCode = frequentlyOrderedItem.matrixGroupItemCode,
                            )
                        }
                    val result = response.Result
                    Single.just(Triple(result.PageHeader, frequentlyOrderedItems, result.CategoryFilters))
                }
                .compose(RequestTransformers.defaultSingleSchedulers())
                .execute {
                    val newItems = it()?.second?.map { item ->
                        item.copy(
                            totalCartCount = item.totalCartCount,
                            quantityPricing = item.quantityPricing.toList()
                        )
                    }?.map { item ->
                        CategoryItemWrapper(
                            categoryItem = item,
                            shouldMarkUpPrice = state.isShowPriceMarkUp,
                            shouldHideProductPrice = state.isPriceHidden,
                            markUpPercentage = state.markUpPercentage,
                            bigPrice = getItemPrice(item, markUpPercentage, isShowPriceMarkUp),
                            priceBreak1 = calculateMarkedUpPrice.applyMarkup(
                                item.quantityPricing.firstOrNull()?.salesPrice?.toDouble() ?: 0.0,
                                markUpPercentage,
                                isShowPriceMarkUp
                            ),
                            subtotal = getItemTotal(item, state.markUpPercentage, state.isShowPriceMarkUp),
                            pricePreview = getItemPriceLabel(item, state.markUpPercentage, state.isShowPriceMarkUp)
                        )
                    }
                    // Category filters are taken from the response only while the state has none,
                    // so later pages keep the list from the first response. This reducer runs for
                    // every async state; while loading, it() is null and appendAt adds nothing.
                    val filters = if (categoryFilters.isEmpty()) {
                        it()?.third ?: emptyList()
                    } else {
                        categoryFilters
                    }
                    copy(
                        categoryItems = state.categoryItems.appendAt(newItems, categoryItems.size),
                        categoryFilters = filters,
                        frequentlyOrderedItemsRequest = it,
                        maxPage = it()?.first?.AllPages ?: -1,
                        totalResults = it()?.first?.Rows ?: totalResults,
                        page = it()?.first?.Current ?: page
                    )
                }
        }
    }

    /**
     * Requests one page of search results at an offset of page times pageSize; page 2 with size 10
     * starts at row 20. The search term is logged only when asked and only on the first page.
     * Without session data, a fixed default entity code and an empty price level are sent.
     */
    private fun loadSearchResults(
        appendItems: Boolean = false,
        pageSize: Int = 10,
        shouldLogSearchEvent: Boolean = false
    ) {
        withState { state ->
            if (shouldLogSearchEvent && state.page == 0) {
                logSearchTerm(state.searchQuery ?: "")
            }
            val entityCode = UserSession.getUserData()?.EntityCode ?: "DefaultECommerceShopper"
            val priceLevel = UserSession.getUserData()?.PriceLevel ?: ""
            NetworkRequest.service
                .getSearchResults(state.searchQuery, "json-full", entityCode, priceLevel, pageSize, state.page * pageSize)
                .compose(RequestTransformers.defaultSchedulers())
                .execute { searchRequestState ->
                    if (searchRequestState !is Success) {
                        // Non-Success states only store the request, leaving rows and paging as
                        // they are.
                        return@execute copy(searchRequest = searchRequestState)
                    }
                    val resultItems = searchRequestState()?.result?.categoryItems ?: emptyList()
                    // The direct jump applies only on page 0. It leaves the rows untouched and
                    // passes keepScreen false with the details event.
                    if (resultItems.size == 1 && state.page == 0) {
                        // a single match opens the item directly
                        val matrixGroupItemCode = resultItems.first().matrixGroupItemCode
                        val itemCode = resultItems.first().itemCode
                        copy(
                            event = ProductsListEvent.ProductDetailsScreen(
                                matrixGroupItemCode?.takeIf { it.isNotEmpty() } ?: itemCode,
                                if (matrixGroupItemCode.isNullOrEmpty()) null else itemCode,
                                keepScreen = false
                            )
                        )
                    } else {
                        val newItems = resultItems.map { item ->
                            val kitGroups = item.kitGroups.toList()
                            kitGroups.forEach { group ->
                                group.kitItems.forEach { kitItem ->
                                    kitItem.isSelected = kitItem.isDefault
                                }
                            }
                            item.copy(
                                totalCartCount = if (item.itemType == "Kit") 0 else item.totalCartCount,
                                quantityPricing = item.quantityPricing.toList(),
                                kitGroups = kitGroups
                            )
                        }.map { item ->
                            CategoryItemWrapper(
                                categoryItem = item,
                                shouldMarkUpPrice = state.isShowPriceMarkUp,
                                shouldHideProductPrice = state.isPriceHidden,
                                markUpPercentage = state.markUpPercentage,
                                bigPrice = getItemPrice(item, markUpPercentage, isShowPriceMarkUp),
                                priceBreak1 = calculateMarkedUpPrice.applyMarkup(
                                    item.quantityPricing.firstOrNull()?.salesPrice?.toDouble() ?: 0.0,
                                    markUpPercentage,
                                    isShowPriceMarkUp
                                ),
                                subtotal = getItemTotal(item, state.markUpPercentage, state.isShowPriceMarkUp),
                                pricePreview = getItemPriceLabel(item, state.markUpPercentage, state.isShowPriceMarkUp),
                                pricePreviewDiscounted = calculateMarkedUpPrice.applyMarkup(
                                    item.salesPrice,
                                    state.markUpPercentage,
                                    state.isShowPriceMarkUp
                                ),
                                savings = calculateMarkedUpPrice.applyMarkup(
                                    item.regularPrice - item.salesPrice,
                                    state.markUpPercentage,
                                    state.isShowPriceMarkUp
                                )
                            )
                        }
                        // A fresh search or refresh replaces the rows, while loadMoreItems appends
                        // after the existing ones.
                        val items = if (appendItems) {
                            state.categoryItems.appendAt(newItems, categoryItems.size)
                        } else {
                            newItems
                        }
                        copy(
                            categoryItems = items,
                            searchRequest = searchRequestState,
                            maxPage = searchRequestState()?.result?.pageHeader?.allPages ?: maxPage,
                            totalResults = searchRequestState()?.result?.pageHeader?.rows ?: totalResults,
                            page = searchRequestState()?.result?.pageHeader?.current ?: page
                        )
                    }
                }
        }
    }

    /**
     * Sets the loading flag, then launches the cart call with the state read by withState. Because
     * pending reducers run first, that snapshot already holds the new row quantity written by
     * updateCartQuantityInState. Nothing is sent if the item is no longer listed. The flag is
     * cleared after addToCartCoroutine returns.
     */
    private fun addToCart(itemCode: String) {
        setState { copy(isAddToCartLoading = true) }
        withState { state ->
            viewModelScope.launch {
                val item = state.categoryItems.find { it.categoryItem.itemCode == itemCode }?.categoryItem
                if (item != null) {
                    addToCartCoroutine(state, item.itemCode)
                }
                setState { copy(isAddToCartLoading = false) }
            }
        }
    }

    /**
     * Same sequence as addToCart, but it calls updateCartCoroutine for rows already in the cart.
     */
    private fun updateCart(itemCode: String) {
        setState { copy(isAddToCartLoading = true) }
        withState { state ->
            viewModelScope.launch {
                val item = state.categoryItems.find { it.categoryItem.itemCode == itemCode }?.categoryItem
                if (item != null) {
                    updateCartCoroutine(state, item.itemCode)
                }
                setState { copy(isAddToCartLoading = false) }
            }
        }
    }

    /**
     * Stores the observed cart count. A nonzero count only updates cartCount. A count of 0 also
     * rewrites each row with a count of 0, recomputed bigPrice and priceBreak1, and a subtotal of
     * 0.0.
     */
    private fun updateCartCount(cartCount: Int) {
        setState {
            if (cartCount == 0) {
                // cart was emptied, reset every item's quantity
                copy(
                    cartCount = cartCount,
                    categoryItems = categoryItems.map { wrapper ->
                        val item = wrapper.categoryItem.copy(totalCartCount = 0)
                        wrapper.copy(
                            categoryItem = item,
                            shouldMarkUpPrice = isShowPriceMarkUp,
                            shouldHideProductPrice = isPriceHidden,
                            markUpPercentage = markUpPercentage,
                            bigPrice = getItemPrice(item, markUpPercentage, isShowPriceMarkUp),
                            priceBreak1 = calculateMarkedUpPrice.applyMarkup(
                                item.quantityPricing.firstOrNull()?.salesPrice?.toDouble() ?: 0.0,
                                markUpPercentage,
                                isShowPriceMarkUp
                            ),
                            subtotal = getItemTotal(item, markUpPercentage, isShowPriceMarkUp)
                        )
                    }
                )
            } else {
                copy(cartCount = cartCount)
            }
        }
    }

    /**
     * Writes a new cart quantity into one row and keeps the old one in previousQuantity. bigPrice,
     * priceBreak1 and subtotal are recomputed for the new count, and pricePreview is kept. The row
     * is replaced by equality with the found wrapper; an unknown item code leaves the state
     * unchanged.
     */
    internal fun updateCartQuantityInState(itemCode: String, newQuantity: Int) {
        setState {
            val foundItem = categoryItems.find { it.categoryItem.itemCode == itemCode }
            if (foundItem != null) {
                val previousQuantity = foundItem.categoryItem.totalCartCount
                val item = foundItem.categoryItem.copy(totalCartCount = newQuantity)
                val updatedItem = foundItem.copy(
                    categoryItem = item,
                    shouldMarkUpPrice = isShowPriceMarkUp,
                    shouldHideProductPrice = isPriceHidden,
                    markUpPercentage = markUpPercentage,
                    bigPrice = getItemPrice(item, markUpPercentage, isShowPriceMarkUp),
                    priceBreak1 = calculateMarkedUpPrice.applyMarkup(
                        item.quantityPricing.firstOrNull()?.salesPrice?.toDouble() ?: 0.0,
                        markUpPercentage,
                        isShowPriceMarkUp
                    ),
                    subtotal = getItemTotal(item, markUpPercentage, isShowPriceMarkUp),
                    previousQuantity = previousQuantity
                )
                copy(categoryItems = categoryItems.replaceWhere(updatedItem) { it == foundItem })
            } else {
                copy()
            }
        }
    }

    /**
     * Returns true when newQuantity may be used. A restrictedQuantity of 1 or more is a cap: with
     * a limit of 5, a request for 6 emits Error(1, "5") and then RefreshRow as two updates, and
     * the row is set to 5 through updateItemQuantity, whose own check passes because 5 < 5 is
     * false. A status of P, in any case, caps the quantity at freeStock the same way with
     * Error(2). A restrictedQuantity of 0 or less means no cap.
     */
    private fun checkQuantityLimits(item: CategoryItem, newQuantity: Int): Boolean {
        val restrictedQuantity = item.restrictedQuantity
        return if (1 <= restrictedQuantity && restrictedQuantity < newQuantity) {
            setState {
                copy(event = ProductsListEvent.Error(1, item.restrictedQuantity.toString()))
            }
            setState {
                copy(event = ProductsListEvent.RefreshRow(item.itemCode))
            }
            updateItemQuantity(item.itemCode, item.restrictedQuantity)
            false
        } else if (item.status.equals("P", ignoreCase = true) && newQuantity > item.freeStock) {
            setState {
                copy(event = ProductsListEvent.Error(2))
            }
            setState {
                copy(event = ProductsListEvent.RefreshRow(item.itemCode))
            }
            updateItemQuantity(item.itemCode, item.freeStock)
            false
        } else {
            true
        }
    }

    /**
     * Turns a category lookup into a new state plus a flag telling whether products should load. A
     * category with children emits CategoriesListScreen with its counter and returns false. A leaf
     * stores its code and unselected attributes and returns true. A failure emits
     * CategoryLoadFailed, and pending states return an unchanged copy with false.
     */
    private fun reduceCartState(
        state: ProductsListState,
        async: Async<CategoryWithAttributes>
    ): Pair<ProductsListState, Boolean> {
        return if (async is Success) {
            val categoryWithAttributes = async()
            if (categoryWithAttributes.category.hasChildCategories) {
                state.copy(
                    event = ProductsListEvent.CategoriesListScreen(
                        categoryWithAttributes.category.counter.toString()
                    )
                ) to false
            } else {
                state.copy(
                    categoryCode = categoryWithAttributes.category.categoryCode,
                    categoryAttributes = categoryWithAttributes.attributes.map { CategoryAttribute(key = it) }
                ) to true
            }
        } else if (async is Fail) {
            state.copy(event = ProductsListEvent.CategoryLoadFailed) to false
        } else {
            state.copy() to false
        }
    }

    /**
     * Computes a row's subtotal. Kits multiply the cart count by the summed kit price. For other
     * items with a count above 0, the total starts from the matching price break; bundles then use
     * salesPrice, and promotional items use salesPrice when no break matches or the break costs
     * more. With 12 units, a 10..49 break at 8.0 and a promotional salesPrice of 7.5, the total is
     * 12 × applyMarkup(7.5). A count of 0 gives 0.0.
     */
    internal fun getItemTotal(
        item: CategoryItem,
        markUpPercentage: Int,
        isShowPriceMarkUp: Boolean
    ): Double {
        return if (item.itemType == "Kit") {
            val price = calculateKitPrice(item.kitGroups, markUpPercentage, isShowPriceMarkUp)
            item.totalCartCount * price
        } else if (item.totalCartCount > 0) {
            var total = 0.0
            if (!item.quantityPricing.isNullOrEmpty()) {
                val pricing = findQuantityPricing(item.totalCartCount, item.quantityPricing, isShowPriceMarkUp)
                if (pricing != null) {
                    total = item.totalCartCount * calculateMarkedUpPrice.applyMarkup(
                        pricing.salesPrice.toDouble(),
                        markUpPercentage,
                        isShowPriceMarkUp
                    )
                }
            }
            if (item.itemType == "Bundle") {
                total = item.totalCartCount * calculateMarkedUpPrice.applyMarkup(
                    item.salesPrice,
                    markUpPercentage,
                    isShowPriceMarkUp
                )
            }
            if (item.isPromotional) {
                val pricing = findQuantityPricing(item.totalCartCount, item.quantityPricing, isShowPriceMarkUp)
                if (pricing == null || pricing.salesPrice > item.salesPrice) {
                    total = item.totalCartCount * calculateMarkedUpPrice.applyMarkup(
                        item.salesPrice,
                        markUpPercentage,
                        isShowPriceMarkUp
                    )
                }
            }
            total
        } else {
            0.0
        }
    }

    /**
     * Builds the price text on the row: the formatted kit price for kits, the marked-up
     * regularPrice for bundles, and one price or a range for matrix groups. A minimum of 5 and a
     * maximum of 9 give both formatted values joined by " - ". A missing range counts as 0.0, and
     * other item types get an empty string.
     */
    private fun getItemPriceLabel(
        item: CategoryItem,
        markUpPercentage: Int,
        isShowPriceMarkUp: Boolean
    ): String {
        return when (item.itemType) {
            "Kit" -> {
                val price = calculateKitPrice(item.kitGroups, markUpPercentage, isShowPriceMarkUp)
                CurrencyFormat.formatMoney(price)
            }

            "Bundle" -> {
                CurrencyFormat.formatMoney(
                    calculateMarkedUpPrice.applyMarkup(item.regularPrice, markUpPercentage, isShowPriceMarkUp)
                )
            }

            "Matrix Group" -> {
                val minPrice = calculateMarkedUpPrice.applyMarkup(
                    item.matrixPriceRange?.minPrice ?: 0.0,
                    markUpPercentage,
                    isShowPriceMarkUp
                )
                val maxPrice = calculateMarkedUpPrice.applyMarkup(
                    item.matrixPriceRange?.maxPrice ?: 0.0,
                    markUpPercentage,
                    isShowPriceMarkUp
                )

                if (minPrice == maxPrice) {
                    CurrencyFormat.formatMoney(minPrice)
                } else {
                    "${CurrencyFormat.formatMoney(minPrice)} - ${CurrencyFormat.formatMoney(maxPrice)}"
                }
            }

            else -> ""
        }
    }

    /**
     * Gives the main unit price. Kits use the summed kit price, whose items calculateKitPrice
     * marks up one by one. Promotional items use their salesPrice. Others use the break matching
     * the current cart count, or 0.0 when none matches. For non-kits the chosen price goes through
     * applyMarkup once.
     */
    private fun getItemPrice(
        item: CategoryItem,
        markUpPercentage: Int,
        isShowPriceMarkUp: Boolean
    ): Double {
        return if (item.itemType == "Kit") {
            calculateKitPrice(item.kitGroups, markUpPercentage, isShowPriceMarkUp)
        } else {
            val salesPrice = if (item.isPromotional) {
                item.salesPrice
            } else {
                findQuantityPricing(item.totalCartCount, item.quantityPricing, isShowPriceMarkUp)
                    ?.salesPrice?.toDouble() ?: 0.0
            }
            calculateMarkedUpPrice.applyMarkup(salesPrice, markUpPercentage, isShowPriceMarkUp)
        }
    }

    /**
     * Sums the marked-up totalRate of every selected kit item across all groups. Two selected
     * items at 10.0 and 4.0 give applyMarkup(10.0) + applyMarkup(4.0), and no selection gives 0.0.
     */
    private fun calculateKitPrice(
        kitGroup: List<KitGroup>,
        markUpPercentage: Int,
        isShowPriceMarkUp: Boolean
    ): Double {
        var kitTotalPrice = 0.0
        kitGroup.forEach { group ->
            group.kitItems.forEach { kitItem ->
                if (kitItem.isSelected) {
                    kitTotalPrice += calculateMarkedUpPrice.applyMarkup(
                        kitItem.totalRate,
                        markUpPercentage,
                        isShowPriceMarkUp
                    )
                }
            }
        }
        return kitTotalPrice
    }

    /**
     * Picks the price break whose minQuantity..maxQuantity range holds the quantity, searching
     * from the last break, so a later break wins where ranges overlap. With breaks 1..9, 10..49
     * and 50..999, quantity 12 gives 10..49. When markup is shown the quantity is treated as 1, so
     * the break containing 1 applies. Returns null when no range matches.
     */
    internal fun findQuantityPricing(
        quantity: Int,
        pricingList: List<QuantityPricing>,
        isShowPriceMarkUp: Boolean
    ): QuantityPricing? {
        val qty = if (isShowPriceMarkUp) 1 else quantity
        return pricingList.reversed()
            .firstOrNull { pricing ->
                qty.toLong() in pricing.minQuantity..pricing.maxQuantity
            }
    }

    /**
     * Adds a price tier's minimum quantity to the row. Tiers 1 to 3 read minQuantity of the first
     * three breaks, and any other tier adds 1. With 3 in the cart and a second break starting at
     * 10, tier 2 gives 13, logged as 10 added. An empty row goes through addToCart, any other
     * through updateCart.
     */
    fun changeTierQuantity(itemCode: String, tier: Int) {
        withState { state ->
            val item = state.categoryItems.find { it.categoryItem.itemCode == itemCode }?.categoryItem
            if (item != null) {
                val tierQuantity = when (tier) {
                    1 -> item.quantityPricing[0].minQuantity
                    2 -> item.quantityPricing[1].minQuantity
                    3 -> item.quantityPricing[2].minQuantity
                    else -> 1L
                }
                val previousQuantity = item.totalCartCount
                val newQuantity = item.totalCartCount + tierQuantity.toInt()
                if (checkQuantityLimits(item, newQuantity)) {
                    updateCartQuantityInState(itemCode, newQuantity)
                    if (previousQuantity > 0) {
                        updateCart(itemCode)
                    } else {
                        addToCart(itemCode)
                    }
                    val difference = newQuantity - previousQuantity
                    if (difference > 0) {
                        logAddToCart(item.itemName, item.itemDescription, difference)
                    } else {
                        logRemoveFromCart(item.itemName, item.itemDescription, abs(difference))
                    }
                }
            }
        }
    }

    /** Applies [reducer] to the latest state (the cart coroutines' updates after their request). */
    internal fun submitStateUpdate(reducer: (ProductsListState) -> ProductsListState) {
        setState { reducer(this) }
    }

    /**
     * Events stay in state, and so in each emitted state, until this sets the field back to null
     * after the screen has handled one.
     */
    fun clearEvent() {
        setState {
            copy(event = null)
        }
    }

    /**
     * Recomputes every row from the current markup and visibility settings without a network call.
     * Kit rows get a count of 0 and a subtotal of 0.0, with bigPrice taken from the unchanged kit
     * selection. Matrix items that have a group revert to the group and drop their attribute
     * choices. All other rows keep their item and get every price field recomputed.
     */
    fun refreshCartItems() {
        setState {
            copy(
                categoryItems = categoryItems.map { wrapper ->
                    val matrixGroup = wrapper.matrixGroup
                    when {
                        wrapper.categoryItem.itemType == "Kit" -> {
                            val item = wrapper.categoryItem.copy(totalCartCount = 0)
                            wrapper.copy(
                                categoryItem = item,
                                shouldMarkUpPrice = isShowPriceMarkUp,
                                shouldHideProductPrice = isPriceHidden,
                                markUpPercentage = markUpPercentage,
                                bigPrice = getItemPrice(wrapper.categoryItem, markUpPercentage, isShowPriceMarkUp),
                                priceBreak1 = calculateMarkedUpPrice.applyMarkup(
                                    wrapper.categoryItem.quantityPricing.firstOrNull()?.salesPrice?.toDouble() ?: 0.0,
                                    markUpPercentage,
                                    isShowPriceMarkUp
                                ),
                                subtotal = 0.0
                            )
                        }

                        wrapper.categoryItem.itemType == "Matrix Item" && matrixGroup != null -> {
                            wrapper.copy(
                                categoryItem = matrixGroup,
                                shouldMarkUpPrice = isShowPriceMarkUp,
                                shouldHideProductPrice = isPriceHidden,
                                markUpPercentage = markUpPercentage,
                                bigPrice = getItemPrice(matrixGroup, markUpPercentage, isShowPriceMarkUp),
                                priceBreak1 = calculateMarkedUpPrice.applyMarkup(
                                    matrixGroup.quantityPricing.firstOrNull()?.salesPrice?.toDouble() ?: 0.0,
                                    markUpPercentage,
                                    isShowPriceMarkUp
                                ),
                                selectedAttribute1 = null,
                                selectedAttribute2 = null,
                                subtotal = getItemTotal(matrixGroup, markUpPercentage, isShowPriceMarkUp),
                                pricePreview = getItemPriceLabel(matrixGroup, markUpPercentage, isShowPriceMarkUp)
                            )
                        }

                        else -> {
                            val item = wrapper.categoryItem
                            wrapper.copy(
                                shouldMarkUpPrice = isShowPriceMarkUp,
                                shouldHideProductPrice = isPriceHidden,
                                markUpPercentage = markUpPercentage,
                                bigPrice = getItemPrice(item, markUpPercentage, isShowPriceMarkUp),
                                priceBreak1 = calculateMarkedUpPrice.applyMarkup(
                                    item.quantityPricing.firstOrNull()?.salesPrice?.toDouble() ?: 0.0,
                                    markUpPercentage,
                                    isShowPriceMarkUp
                                ),
                                subtotal = getItemTotal(item, markUpPercentage, isShowPriceMarkUp),
                                pricePreview = getItemPriceLabel(item, markUpPercentage, isShowPriceMarkUp),
                                pricePreviewDiscounted = calculateMarkedUpPrice.applyMarkup(
                                    item.salesPrice,
                                    markUpPercentage,
                                    isShowPriceMarkUp
                                ),
                                savings = calculateMarkedUpPrice.applyMarkup(
                                    item.regularPrice - item.salesPrice,
                                    markUpPercentage,
                                    isShowPriceMarkUp
                                )
                            )
                        }
                    }
                }
            )
        }
    }

    /**
     * Reports the screen view for the current mode. Category mode also logs the category when a
     * code is set.
     */
    fun trackSearchResultsPage() {
        withState { state ->
            when (state.screenMode) {
                0 -> {
                    analyticsManager.trackScreen(ScreenName.PRODUCT_LIST)
                    val categoryCode = state.categoryCode
                    if (categoryCode != null) {
                        logCategorySelected(categoryCode)
                    }
                }

                2 -> {
                    analyticsManager.trackScreen(ScreenName.SEARCH_RESULTS_PAGE)
                }

                1 -> {
                    analyticsManager.trackScreen(ScreenName.FREQUENTLY_ORDERED_ITEMS_PAGE)
                }
            }
        }
    }

    /**
     * Maps the child categories of parentCategoryCode into picker rows, with the code as title and
     * the description as subtitle. Only rows whose code equals preSelectCategoryCode are selected,
     * so a null code selects none.
     */
    private fun getChildCategories(
        parentCategoryCode: String,
        preSelectCategoryCode: String?,
    ) = TeldevikApp.getInstance()
        .getDb()
        .categoryDao()
        .getChildCategories(parentCategoryCode, RegionSettings.countryName)
        .map { categoryEntities ->
            val items = mutableListOf<ItemListAdapter.SelectableItem>()
            for (entity in categoryEntities) {
                val code = entity.code
                val selectableItem = ItemListAdapter.SelectableItem()
                selectableItem.setSubtitle(entity.description)
                selectableItem.setTitle(code)
                selectableItem.setSelected(code == preSelectCategoryCode)
                items.add(selectableItem)
            }
            items
        }

    /**
     * Same row mapping as getChildCategories, over the root categories for
     * RegionSettings.countryName.
     */
    private fun getTopLevelCategories(
        preSelectCategoryCode: String?,
    ) = TeldevikApp.getInstance()
        .getDb()
        .categoryDao()
        .getRootCategories(RegionSettings.countryName)
        .map { categoryEntities ->
            val items = mutableListOf<ItemListAdapter.SelectableItem>()
            for (entity in categoryEntities) {
                val code = entity.code
                val selectableItem = ItemListAdapter.SelectableItem()
                selectableItem.setSubtitle(entity.description)
                selectableItem.setTitle(code)
                selectableItem.setSelected(code == preSelectCategoryCode)
                items.add(selectableItem)
            }
            items
        }

    /**
     * Mavericks calls create to build the view model. The app-level dependencies are read from the
     * application instance and each must be non-null, because !! throws a NullPointerException
     * otherwise. A new price calculator, survey presenter and product repository is created for
     * each view model.
     */
    companion object : MavericksViewModelFactory<ProductsListViewModel, ProductsListState> {

        override fun create(
            viewModelContext: ViewModelContext,
            state: ProductsListState
        ): ProductsListViewModel {
            val analyticsManager = TeldevikApp.getInstance().analyticsManager
            val commonDataStore = TeldevikApp.getInstance().commonDataStore
            val settingsDataStore = TeldevikApp.getInstance().settingsDataStore
            val featureFlagManager = TeldevikApp.getInstance().featureFlagManager
            val cartRepository = TeldevikApp.getInstance().cartRepository
            return ProductsListViewModel(
                state,
                analyticsManager!!,
                settingsDataStore!!,
                commonDataStore!!,
                featureFlagManager!!,
                cartRepository!!,
                calculateMarkedUpPrice = PriceCalculator(),
                surveyLauncher = SurveyPresenter(),
                productRepository = ProductRepository()
            )
        }
    }
}
