/*
 * Keeps the product page's UI state in a StateFlow and sends one-off snackbar messages through a
 * conflated channel. At construction it begins collecting the auth token, the cart count and the
 * web base URL into that state. Selecting or opening a product stores its code, counter and reward
 * flag in the state and then collects the product-details flow, which toggles loading and either
 * stores the details or sends an error message. Cart add and delete calls go through
 * CartRepository and, on success, reload the stored selection through retryPendingAdd, so
 * onBackPressed clearing that selection stops the reload.
 */
package productdetails2

import analytics.Analytics
import analytics.AnalyticsEvent
import analytics.ScreenName
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cart.CartRepository
import com.elteren.teldevik.common.preferences.CommonDataStore
import baseurl.BaseUrlProvider as VoltexUrlProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import app.mapping.toResult
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import com.elteren.teldevik.R
import app.result2.Result2
import app.snackbar.SnackbarState
import analytics2.ListStatus
import app.survey.SurveyLauncher
import app.product3.ProductFlowProvider

/**
 * Hilt supplies every constructor argument; the base URL provider is used only during init, so it
 * is not kept as a field.
 */
@HiltViewModel
class ProductPageViewModel @Inject constructor(
    private val analyticsManager: Analytics,
    teldevikUrlProvider: VoltexUrlProvider,
    /**
     * Luncher for surveys in this screen
     * */
    private val surveyLauncher: SurveyLauncher,
    private val cartRepository: CartRepository,
    private val getProductDetailsUseCase: ProductFlowProvider,
    private val commonDataStore: CommonDataStore
) : ViewModel() {

    /**
     * Several collectors write to this state at once, so each write goes through update with copy
     * and changes only its own fields, leaving the fields the others set untouched.
     */
    private val _uiState = MutableStateFlow(ProductDetailsUiState.empty())
    val uiState = _uiState.asStateFlow()

    /**
     * CONFLATED keeps only the newest unread message, so two errors sent before the UI collects
     * show only the second; receiveAsFlow hands each message to one collector, once, and trySend
     * never suspends here.
     */
    private val _eventFlow = Channel<SnackbarState>(Channel.CONFLATED)
    val eventFlow = _eventFlow.receiveAsFlow()

    // Clears the loading state and reports the failure as a message
    private val exceptionHandler = CoroutineExceptionHandler { context, throwable ->
        _uiState.update { it.copy(loading = false) }
        // A throwable with no message falls back to the generic error string resource.
        throwable.message?.let {
            _eventFlow.trySend(SnackbarState.error(it))
        } ?: _eventFlow.trySend(SnackbarState.errorFromRes(R.string.generic_error))
    }

    init {
        // The base URL collection runs with exceptionHandler, so a failure there clears loading
        // and shows a message instead of being thrown out of the ViewModel scope.
        observeAuthToken2()
        observeCart()
        analyticsManager.trackScreen(ScreenName.PRODUCT_PAGE, null)
        teldevikUrlProvider.observeBaseUrl().onEach { baseUrl ->
            _uiState.update { state -> state.copy(baseWebUrl = baseUrl) }
        }.launchIn(viewModelScope + exceptionHandler)
    }

    private fun addToCart(
        itemCode: String,
        itemCounter: String?,
        reward: Boolean
    ) {
        // Despite its name, this loads product details: it asks the provider for the item's flow
        // and mirrors each result into the state.
        viewModelScope.launch(exceptionHandler) {
            val flow =
                getProductDetailsUseCase.loadProducts(
                    itemCode = itemCode,
                    itemCounter = itemCounter,
                    reward = reward
                )
            // onStart sets loading before the first emission arrives, and collectLatest drops work
            // on an older result when a newer one comes.
            flow.onStart {
                _uiState.update { state -> state.copy(loading = true) }
            }.collectLatest {
                when (it) {
                    is Result2.Error -> {
                        _uiState.update { state -> state.copy(loading = false) }
                        _eventFlow.trySend(it.toResult())
                    }
                    is Result2.Success -> {
                        _uiState.update { state ->
                            state.copy(
                                loading = false,
                                productDetails = it.data
                            )
                        }
                    }
                }
            }

        }

    }

    /**
     * num_items is the raw count and may be null before the cart flow emits; has_content treats
     * null as 0, so null gives false and 3 gives true.
     */
    fun logCartIconTapped() {
        analyticsManager.logEvent(
            AnalyticsEvent.CART_ICON_TAPPED,
            bundleOf(
                "source" to ScreenName.PRODUCT_PAGE.title,
                "num_items" to _uiState.value.cartCount,
                "has_content" to ((_uiState.value.cartCount ?: 0) > 0),
                "status" to ListStatus.fromBoolean(_uiState.value.isLoggedIn).label
            )
        )
    }

    private fun observeAuthToken2() {
        viewModelScope.launch {
            commonDataStore.observeAuthToken().collectLatest {
                // An empty or missing token counts as logged out.
                _uiState.update { state -> state.copy(isLoggedIn = !it.isNullOrEmpty()) }
            }
        }
    }

    private fun observeCart() {
        viewModelScope.launch {
            // The first component of each emitted value is ignored; only the count goes into the
            // state.
            cartRepository.observeCartCount().collectLatest { (_, count) ->
                _uiState.update { state -> state.copy(cartCount = count) }
            }
        }
    }

    fun retryAddCurrentItem() {
        // With no loaded details there is nothing to add, so the call does nothing.
        val currentProduct = _uiState.value.productDetails ?: return

        // Loading is set before the coroutine starts so the UI shows progress at once.
        _uiState.update { it.copy(loading = true) }

        viewModelScope.launch {

            // Adds one unit at the loaded sales price with the stored reward flag; on success the
            // product is reloaded so its details reflect the cart.
            cartRepository.addToCart(
                itemCode = currentProduct.itemCode,
                quantity = 1,
                salesPrice = currentProduct.salesPrice,
                isReward = _uiState.value.isReward,
            ).let { result ->
                when (result) {
                    is Result2.Success -> retryPendingAdd()
                    is Result2.Error -> {
                        _uiState.update { it.copy(loading = false) }
                        _eventFlow.trySend(result.toResult())
                    }
                }
            }
        }
    }


    fun selectItem(itemCode: String, itemCounter: String?, reward: Boolean) {

        // The selection is stored before loading so retryPendingAdd can load the same item again
        // later.
        _uiState.update { currentState ->
            currentState.copy(
                itemCode = itemCode,
                itemCounter = itemCounter,
                isReward = reward
            )
        }

        addToCart(itemCode, itemCounter, reward)

    }

    /**
     * Opens the product page on [productId]: the view is counted with where it was opened from, then
     * the product is loaded, with its reward details when it is opened as a reward ([isReward]).
     */
    fun loadProduct(productId: String, source: String?, sourceDetail: String?, isReward: Boolean = false) {
        analyticsManager.logEvent(
            AnalyticsEvent.VIEW_PRODUCT_PAGE,
            bundleOf("item_code" to productId, "source" to source, "source_detail" to sourceDetail)
        )
        // A freshly opened product has no item counter, so null is passed.
        selectItem(productId, null, isReward)
    }

    /** Leaving the page drops the selected item, so no later retry adds it again. */
    fun onBackPressed() {
        _uiState.update { it.copy(itemCode = null, itemCounter = null, loading = false) }
    }

    fun retryPendingAdd() {
        // Returns silently once onBackPressed has cleared the item code.
        val itemCode = _uiState.value.itemCode ?: return
        addToCart(itemCode, _uiState.value.itemCounter, _uiState.value.isReward)
    }

    fun removeFromCart() {


        val currentProduct = _uiState.value.productDetails ?: return

        _uiState.update { it.copy(loading = true) }

        viewModelScope.launch {
            // The unit measure code comes from the first entry of the product's quantity prices.
            cartRepository.deleteFromCart(
                itemCode = currentProduct.itemCode,
                unitMeasureCode = currentProduct.quantityPrice[0]!!.unitMeasureCode
            ).let { result ->
                when (result) {
                    is Result2.Success -> retryPendingAdd()
                    is Result2.Error -> {
                        _uiState.update { it.copy(loading = false) }
                        _eventFlow.trySend(result.toResult())
                    }
                }
            }
        }
    }

    /**
     * Register [surveyLauncher] for the current screen life-cycle
     * @param lifecycle The lifecycle of the screen
     * */
    fun registerSurveyLifecycle(lifecycle: Lifecycle) {
        // The launcher is tied to this screen's name and to the given lifecycle.
        surveyLauncher.attach(ScreenName.PRODUCT_PAGE, lifecycle)

    }

}
