/*
 * The view model backs a screen for creating a stock post. On creation it loads the account's
 * address and records the screen view; the user then picks a product, a place and a quantity, and
 * validateAndSubmit sends the post. All state the UI sees lives in one MutableStateFlow, and each
 * change is made with copy, so a step touches only the fields it names. The account load, the
 * existing-post check and the submit each run in viewModelScope and share one exception handler.
 * In each of them an ApiError shows the server's message and an ErrorResult shows the generic
 * error string.
 */
package createpost

import account.data.AccountRepository
import analytics.Analytics
import analytics.ScreenName
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.feed.StockRequestAddress
import app.mapper.toAccountDetailsModel
import app.mapper.toAddressModel
import app.math.CountryNames
import app.result.ApiError
import app.result.ErrorResult
import app.result.DataResult
import app.ixnoria.StockProduct
import app.ixnoria.IxnoRiaDataStore
import app.ixnoria.IxnoRiaRepository
import app.survey.SurveyLauncher
import com.google.android.libraries.places.api.model.Place
import com.elteren.teldevik.common.preferences.PreferencesManager
import com.elteren.teldevik.common.networking.models.response.CheckExistingPostResponse
import com.elteren.teldevik.data.account.api.response.AccountDetailsResponseV2
import ixnoria.R
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * dataStore and analyticsManager are not kept as properties; they are used only during
 * construction, for ixnoRiaFlow and for the screen tracking in init.
 */
internal class CreatePostViewModel constructor(
    private val accountDataSource: AccountRepository,
    private val ixnoRiaDataSource: IxnoRiaRepository,
    private val preferencesManager: PreferencesManager,
    dataStore: IxnoRiaDataStore,
    analyticsManager: Analytics,
    private val surveyLauncher: SurveyLauncher
) : ViewModel() {

    /**
     * Starts at EMPTY; uiState exposes the same flow read-only, so only this class can change it.
     */
    private val state = MutableStateFlow(CreatePostUiState.EMPTY)
    val uiState: StateFlow<CreatePostUiState> = state
    /**
     * Passed straight through from the data store for the UI to collect; nothing in this class
     * reads it.
     */
    val ixnoRiaFlow = dataStore.dataFlow

    /** The place detail asked of the picker: setPlace builds the address from its components. */
    val placeField = Place.Field.ADDRESS_COMPONENTS

    /**
     * Any exception that escapes a launched block ends here: loading stops, errorMessage and the
     * toast are cleared, and the generic error resource is shown instead. An example is a failed
     * cast on a response.
     */
    private val exceptionHandler = object :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            state.update {
                it.copy(
                    isLoading = false,
                    defaultErrorMessageRes = R.string.common_something_went_wrong,
                    errorMessage = null,
                    toastMessageRes = null
                )
            }
        }
    }

    /**
     * The account load runs first, so the screen opens in the loading state with no address.
     */
    init {
        loadAccountDetails()
        analyticsManager.trackScreen(ScreenName.TELDEVIK_SHARE_CREATE_POST)
    }

    /**
     * The preference is read on every access and not cached, so a changed country shows the next
     * time it is read.
     */
    val selectedCountry: String
        get() {
            val code = preferencesManager.getString("KEY_SELECTED_COUNTRY")
            return CountryNames.resolveCountry(code)
        }

    // Whether a post already exists for the product, and the server's message about it.
    private fun parseExistingPostResult(response: CheckExistingPostResponse?): Pair<Boolean, String?> {
        // A null response, a missing success or data block, or an isExisting that is null or false
        // all give (false, null). Only isExisting == true returns the server message, which may
        // itself be null.
        val data = response?.success?.data
        return when (data?.isExisting) {
            true -> true to response?.success?.message
            else -> false to null
        }
    }

    private fun submitPost(
        product: StockProduct,
        address: StockRequestAddress,
        quantity: Int,
        notes: String?
    ) {
        // Old messages are cleared before the request, so a previous error or toast does not stay
        // visible while loading.
        state.update {
            it.copy(
                errorMessage = null,
                isLoading = true,
                defaultErrorMessageRes = null,
                toastMessageRes = null
            )
        }
        viewModelScope.launch(exceptionHandler) {
            // Of the address, only the coordinates, suburb and postal code are sent; the suburb
            // goes in as streetName. The notes go in as customerToPurchaseRef.
            when (val result = ixnoRiaDataSource.createPost(
                productCode = product.id,
                quantity = quantity,
                latitude = address.latitude,
                longitude = address.longitude,
                streetName = address.suburb,
                postalCode = address.postalCode,
                buildingNumber = null,
                unitNumber = null,
                customerToPurchaseRef = notes
            )) {
                is DataResult -> {
                    // The success message may be null; it is carried in the PostSuccess event,
                    // which this method sets but never clears.
                    val message = result.data?.success?.message
                    state.update {
                        it.copy(
                            errorMessage = null,
                            isLoading = false,
                            event = CreatePostResult.PostSuccess(message)
                        )
                    }
                }

                is ApiError -> {
                    state.update {
                        it.copy(errorMessage = result.message, isLoading = false, defaultErrorMessageRes = null)
                    }
                }

                is ErrorResult -> {
                    state.update {
                        it.copy(
                            errorMessage = null,
                            isLoading = false,
                            defaultErrorMessageRes = R.string.common_something_went_wrong
                        )
                    }
                }
            }
        }
    }

    private fun loadAccountDetails() {
        // The address is set to null while loading, so validateAndSubmit gives the "no address"
        // toast until the load completes or a place is chosen.
        state.update {
            it.copy(
                errorMessage = null,
                isLoading = true,
                stockRequestAddress = null,
                defaultErrorMessageRes = null,
                toastMessageRes = null
            )
        }
        viewModelScope.launch(exceptionHandler) {
            when (val result = accountDataSource.fetchAccountDetailsV2()) {
                is DataResult -> {
                    state.update {
                        it.copy(
                            errorMessage = null,
                            isLoading = false,
                            stockRequestAddress = (result.data as AccountDetailsResponseV2).toAccountDetailsModel(),
                            showDefaultLabel = true
                        )
                    }
                }

                is ApiError -> {
                    state.update {
                        it.copy(errorMessage = result.message, isLoading = false, defaultErrorMessageRes = null)
                    }
                }

                is ErrorResult -> {
                    state.update {
                        it.copy(
                            errorMessage = null,
                            isLoading = false,
                            defaultErrorMessageRes = R.string.common_something_went_wrong
                        )
                    }
                }
            }
        }
    }

    fun setNotes(notes: String) = state.update { it.copy(notes = notes) }

    /**
     * The checks run in order and only the first failure sets a toast. For example, with a product
     * and an address set but the quantity text "abc", quantity is null and common_invalid is
     * shown.
     */
    fun validateAndSubmit() {
        val product = state.value.selectedProduct
        val address = state.value.stockRequestAddress
        val quantity = state.value.quantity
        val notes = state.value.notes

        when {
            product == null -> state.update { it.copy(toastMessageRes = R.string.create_post_no_product) }
            address == null -> state.update { it.copy(toastMessageRes = R.string.create_post_no_address) }
            quantity == null || quantity == 0 -> state.update { it.copy(toastMessageRes = R.string.common_invalid) }
            // A known existing post skips the submit with no toast, leaving whatever inline
            // message selectProduct set.
            state.value.hasExistingRequest == true -> return
            else -> {
                submitPost(
                    product = product,
                    address = address,
                    quantity = quantity,
                    notes = notes
                )
            }
        }
    }

    /**
     * The quantity comes from parsing the text: "12" gives 12, while "", "1.5" or null give null,
     * which validateAndSubmit rejects.
     */
    fun setSearchText(text: String?) = state.update {
        it.copy(quantity = text?.toIntOrNull())
    }

    fun setPlace(place: Place) {
        // The place's address components are turned into an address using the stored country code.
        var accountDetails = place.toAddressModel(preferencesManager.getString("KEY_SELECTED_COUNTRY"))

        state.update {
            it.copy(
                errorMessage = if (it.hasExistingRequest == true) it.errorMessage else null,
                isLoading = false,
                stockRequestAddress = accountDetails,
                showDefaultLabel = false,
                defaultErrorMessageRes = null,
                toastMessageRes = null
            )
        }
    }

    /**
     * The existing-request flag and inline messages are reset at once. hasExistingRequest stays
     * false until checkExistingPost answers.
     */
    fun selectProduct(selectedProduct: StockProduct) {
        state.update {
            it.copy(
                selectedProduct = selectedProduct,
                inlineMessage = null,
                defaultInlineMessageRes = null,
                hasExistingRequest = false,
                defaultErrorMessageRes = null,
                toastMessageRes = null
            )
        }
        viewModelScope.launch(exceptionHandler) {
            when (val result = ixnoRiaDataSource.checkExistingPost(postID = selectedProduct.id)) {
                is DataResult -> {
                    val (exists, message) = parseExistingPostResult(result.data as CheckExistingPostResponse?)
                    state.update {
                        it.copy(
                            isLoading = false,
                            selectedProduct = selectedProduct,
                            inlineMessage = if (exists) message else null,
                            defaultInlineMessageRes = when {
                                // Worked cases: exists with the message "Already posted" shows
                                // that message; exists with no message shows the generic resource;
                                // not existing shows neither.
                                message == null && exists -> R.string.common_something_went_wrong
                                else -> null
                            },
                            hasExistingRequest = exists
                        )
                    }
                }

                is ApiError -> {
                    // On a failed check, hasExistingRequest stays false from the reset above, so
                    // submitting is not blocked.
                    state.update {
                        it.copy(errorMessage = result.message, isLoading = false, defaultErrorMessageRes = null)
                    }
                }

                is ErrorResult -> {
                    state.update {
                        it.copy(
                            errorMessage = null,
                            isLoading = false,
                            defaultErrorMessageRes = R.string.common_something_went_wrong
                        )
                    }
                }
            }
        }
    }

    /**
     * Only errorMessage is cleared; the default error resource and the toast stay.
     */
    fun resetState() {
        state.update { it.copy(errorMessage = null) }
    }

    /**
     * Clears toastMessageRes, the field the validation failures in validateAndSubmit set.
     */
    fun clearSuccess() = state.update { it.copy(toastMessageRes = null) }

    fun launchSurvey(lifecycle: Lifecycle) {
        // The survey is attached under the same screen name that init tracks, tied to the
        // lifecycle the caller passes in.
        surveyLauncher.attach(ScreenName.TELDEVIK_SHARE_CREATE_POST, lifecycle)
    }
}
