/*
 * Holds the state of a screen for sending an offer against a stock request. Creating it loads the
 * account details, which fill in the address and phone. The UI can then swap in a picked place,
 * set a quantity from text and post the offer. Every change goes through one MutableStateFlow that
 * the UI sees read-only. Each network call first sets isLoading and clears old messages, then maps
 * DataResult, ApiError or ErrorResult into fields, while the shared errorHandler covers exceptions
 * thrown out of the launched blocks.
 */
package ixnoria.offer

import account.data.AccountRepository
import analytics.Analytics
import analytics.ScreenName
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.libraries.places.api.model.Place
import com.elteren.teldevik.common.networking.interceptors.NoInternetException
import com.elteren.teldevik.common.preferences.PreferencesManager
import common.R as CommonR
import app.feed.StockRequest
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.mapper.toAccountDetailsModel
import app.mapper.toAddressModel
import com.elteren.teldevik.data.account.api.response.AccountDetailsResponseV2
import com.elteren.teldevik.common.networking.models.response.CreateOfferResponse
import app.math.CountryNames
import app.result.ApiError
import app.result.DataResult
import app.result.ErrorResult
import sharing.R as SharingR
import app.ixnoria.IxnoRiaRepository
import app.survey.SurveyLauncher

/**
 * analyticsManager is not kept as a property, because it is only used once in init to record the
 * screen.
 */
class ShareOfferViewModel(private val accountDataSource: AccountRepository,
                          private val ixnoRiaDataSource: IxnoRiaRepository,
                          private val preferencesManager: PreferencesManager,
                          analyticsManager: Analytics,
                          private val surveyLauncher: SurveyLauncher) : ViewModel() {

    /**
     * Every write uses update, so a coroutine result and a UI call that land at the same time each
     * apply their copy to the latest value.
     */
    private val mutableState: MutableStateFlow<CreateOfferUiState> = MutableStateFlow(CreateOfferUiState.getDefault())
    val state: StateFlow<CreateOfferUiState> = mutableState

    // Stops loading and shows the default error when a launched job fails.
    private val errorHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        // This only sees exceptions that escape the launched blocks; ApiError and ErrorResult
        // results are handled inline by each caller.
        override fun handleException(context: CoroutineContext, e: Throwable) {
            mutableState.update {
                it.copy(isLoading = false,
                        defaultErrorMessageRes = CommonR.string.default_error,
                        toastMessage = null,
                        errorMessage = null)
            }
        }
    }

    /**
     * The fetch is launched without waiting, so screen tracking runs straight after the loading
     * flag is set.
     */
    init {
        loadAccountDetails()
        analyticsManager.trackScreen(ScreenName.TELDEVIK_SHARE_SEND_OFFER)
    }

    /**
     * All three message fields are cleared before fetching, so a retry does not show a stale
     * message from the last attempt.
     */
    fun loadAccountDetails() {
        mutableState.update {
            it.copy(isLoading = true,
                    defaultErrorMessageRes = null,
                    toastMessage = null,
                    errorMessage = null)
        }

        viewModelScope.launch(errorHandler) {
            when (val result = accountDataSource.fetchAccountDetailsV2()) {
                is DataResult -> {
                    mutableState.update {
                        // showDefaultLabel = true marks the address as coming from the account;
                        // onPlaceSelected later sets it false.
                        it.copy(stockRequestAddress = (result.data as AccountDetailsResponseV2).toAccountDetailsModel(),
                                isLoading = false,
                                showDefaultLabel = true,
                                mobileNumber = (result.data as AccountDetailsResponseV2).success?.data?.businessPhone)
                    }
                }

                is ApiError -> {
                    mutableState.update {
                        // The server message is shown if there is one, and the default resource
                        // only when it is null, so exactly one of the two is set.
                        it.copy(isLoading = false,
                                errorMessage = result.message,
                                defaultErrorMessageRes = if (result.message == null) CommonR.string.default_error else null)
                    }
                }

                is ErrorResult -> {
                    // Only a NoInternetException message reaches the toast; any other error, or
                    // one with no message, falls back to the default error.
                    mutableState.update {
                        it.copy(isLoading = false,
                                toastMessage = (result.error as? NoInternetException)?.message,
                                defaultErrorMessageRes = if ((result.error as? NoInternetException)?.message != null) null else CommonR.string.default_error)
                    }
                }
            }
        }
    }

    fun getSelectedCountry(): String {
        return CountryNames.resolveCountry(preferencesManager.getString("KEY_SELECTED_COUNTRY"))
    }

    fun setAddress(stockRequest: StockRequest?) {
        // A null request is ignored and the previous one is kept; the quantity is seeded from the
        // request, so a later setNote replaces it.
        if (stockRequest != null) mutableState.update { it.copy(stockRequest = stockRequest, quantity = stockRequest.quantity) }
    }

    fun setNote(note: String?) {
        // Text that is not a number gives null, for example "12" becomes 12 and "abc" becomes
        // null, which sendOffer then rejects.
        mutableState.update { it.copy(quantity = note?.toIntOrNull()) }
    }

    fun onPlaceSelected(place: Place) {
        mutableState.update {
            // The picked place is converted using the stored country key, and the old error and
            // toast are cleared.
            it.copy(stockRequestAddress = place.toAddressModel(preferencesManager.getString("KEY_SELECTED_COUNTRY")),
                    defaultErrorMessageRes = null,
                    toastMessage = null,
                    showDefaultLabel = false)
        }
    }

    fun sendOffer() {
        // All fields are read from one state snapshot before launching, so edits made during the
        // call do not change this request.
        val requestId = mutableState.value.stockRequest?.postId.orEmpty()
        val quantity = mutableState.value.quantity
        // Without an address the coordinates fall back to 0.0.
        val lat = mutableState.value.stockRequestAddress?.latitude ?: 0.0
        val lng = mutableState.value.stockRequestAddress?.longitude ?: 0.0
        val mobileNumber = mutableState.value.mobileNumber
        val address = mutableState.value.stockRequestAddress?.suburb
        val state = mutableState.value.stockRequestAddress?.state
        val postalCode = mutableState.value.stockRequestAddress?.postalCode
        val country = mutableState.value.stockRequestAddress?.countryCode

        // Null or zero is refused with no network call; for example the note "0" gives quantity 0
        // and common_invalid, while negative numbers pass.
        if (quantity != null && quantity != 0) {
            mutableState.update {
                it.copy(
                        isLoading = true,
                        defaultErrorMessageRes = null,
                        toastMessage = null,
                        errorMessage = null)
            }

            viewModelScope.launch(errorHandler) {
                // The suburb is sent as streetName, and the building, unit and purchase reference
                // are sent as null.
                when (val result = ixnoRiaDataSource.createOffer(postID = requestId, qty = quantity, lat = lat, long = lng, streetName = address, postalCode = postalCode, buildingNumber = null, unitNumber = null, customerToPurchaseRef = null)) {
                    is DataResult -> {
                        mutableState.update {
                            it.copy(isLoading = false,
                                    defaultErrorMessageRes = null,
                                    toastMessage = null,
                                    event = CreateOfferEvent.OfferSent(message = (result.data as CreateOfferResponse).success?.message))
                        }
                    }

                    is ApiError -> {
                        mutableState.update {
                            it.copy(isLoading = false,
                                    event = if (result.code == "CancelledPost" || result.code == "CompletedPost") CreateOfferEvent.Empty else null,
                                    errorMessage = result.message,
                                    defaultErrorMessageRes = if (result.message == null) CommonR.string.default_error else null)
                        }
                    }

                    is ErrorResult -> {
                        mutableState.update {
                            it.copy(isLoading = false,
                                    toastMessage = (result.error as? NoInternetException)?.message,
                                    defaultErrorMessageRes = if ((result.error as? NoInternetException)?.message == null) CommonR.string.default_error else null)
                        }
                    }
                }
            }
        } else {
            mutableState.update {
                // Only the error resource is set; the loading flag and other messages keep their
                // current values.
                it.copy(defaultErrorMessageRes = SharingR.string.common_invalid)
            }
        }
    }

    fun clearErrorState() {
        // This clears only errorMessage, while resetState clears the default resource and the
        // toast, so the UI needs both to dismiss every message kind.
        mutableState.update { it.copy(errorMessage = null) }
    }

    fun resetState() {
        mutableState.update { it.copy(defaultErrorMessageRes = null, toastMessage = null) }
    }

    fun launchSurvey(lifecycle: Lifecycle) {
        // The survey is tied to the given lifecycle under this screen's name.
        surveyLauncher.attach(ScreenName.TELDEVIK_SHARE_SEND_OFFER, lifecycle)
    }
}
