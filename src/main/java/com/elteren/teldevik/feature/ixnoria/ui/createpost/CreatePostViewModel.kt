/*
 * Holds the form state for creating a post and exposes it as a single StateFlow that every method
 * updates through copy. On creation it loads account details to prefill the share location.
 * Choosing a product starts an async check for an existing post. The user then sets place,
 * quantity and notes, and submit validates the snapshot before sending. Coroutines run in
 * viewModelScope, and the submit and account-loading launches route thrown exceptions to a generic
 * error state.
 */
package com.elteren.teldevik.feature.ixnoria.ui.createpost

import account.AccountDataSource
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.libraries.places.api.model.Place
import com.elteren.teldevik.common.networking.models.response.CheckExistingPostResponse
import country.CountryCodes
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mapper.ShareMapper
import preferences.DataStorePreferencesManager
import preferences.PreferencesManager
import result.Failure
import result.Loading
import result.Success
import share.ShareDetails
import stock.StockProduct
import stock.StockSharingDataSource
import strings.StringRes
import validation.ValidationError

class CreatePostViewModel(
    private val accountDataSource: AccountDataSource,
    private val ixnoRiaDataSource: StockSharingDataSource,
    private val preferencesManager: PreferencesManager,
    dataStorePreferencesManager: DataStorePreferencesManager,
) : ViewModel() {
    /**
     * Only this class writes the state. Callers observe it read-only through uiStateFlow, which is
     * the same instance.
     */
    private val uiState = MutableStateFlow(CreatePostUiState.initial())
    val uiStateFlow: StateFlow<CreatePostUiState> = uiState
    /**
     * Attached to the launches in loadAccountDetails and submitPost.
     */
    private val exceptionHandler = ExceptionHandler()

    val preferencesFlow = dataStorePreferencesManager.preferencesFlow()

    /**
     * Re-read from preferences and mapped through CountryCodes on every access. Nothing is cached.
     */
    val selectedCountry: String
        get() = CountryCodes.fromName(
            preferencesManager.getString("KEY_SELECTED_COUNTRY")
        )

    init {
        // Runs at construction, so the account-based share details start loading before any user
        // input.
        loadAccountDetails()
    }

    /**
     * Returns (true, message) only when data.exists is exactly true. A null response, null data,
     * or exists of null or false all yield (false, null). For example, exists=true with message
     * "m" gives (true, "m"), while exists=false with message "m" gives (false, null).
     */
    private fun parseExistingPostResponse(response: CheckExistingPostResponse?): Pair<Boolean, String?> {
        val data = response?.operationSuccess?.data
        val exists = data?.exists
        return when {
            exists == true -> Pair(true, response?.operationSuccess?.message)
            else -> Pair(false, null)
        }
    }

    private fun submitPost(
        product: StockProduct,
        shareDetails: ShareDetails,
        quantity: Int,
        notes: String?
    ) {
        // Sets the loading flag and clears every error before the request, so leftovers from
        // earlier attempts are not shown alongside the new result.
        uiState.update {
            it.copy(
                isLoading = true,
                errorMessage = null,
                errorMessageRes = null,
                validationError = null,
            )
        }
        viewModelScope.launch(exceptionHandler) {
            // Loading is not expected as the awaited outcome and is mapped to the generic error
            // resource. Failure surfaces the server message, and Success records the submit
            // outcome.
            when (val result = ixnoRiaDataSource.submitPost(
                product.id, quantity, shareDetails.latitude,
                shareDetails.longitude, shareDetails.suburb,
                shareDetails.state, shareDetails.postcode,
                shareDetails.country, notes
            )) {
                is Loading -> uiState.update {
                    it.copy(
                        isLoading = false,
                        errorMessage = null,
                        errorMessageRes = StringRes.GENERIC_ERROR
                    )
                }

                is Failure -> uiState.update {
                    it.copy(
                        isLoading = false,
                        errorMessage = result.message,
                        errorMessageRes = null
                    )
                }

                is Success -> uiState.update {
                    it.copy(
                        isLoading = false,
                        errorMessage = null,
                        submitOutcome = SubmitOutcome.Success,
                    )
                }
            }
        }
    }

    fun loadAccountDetails() {
        // Dropping shareDetails here means submit reports PLACE_REQUIRED until the account arrives
        // or a place is chosen.
        uiState.update {
            it.copy(
                isLoading = true,
                errorMessage = null,
                errorMessageRes = null,
                validationError = null,
                shareDetails = null,
            )
        }

        viewModelScope.launch(exceptionHandler) {
            when (val result = accountDataSource.getAccountDetails()) {
                is Loading -> uiState.update {
                    it.copy(
                        isLoading = false,
                        errorMessage = null,
                        errorMessageRes = StringRes.GENERIC_ERROR
                    )
                }

                is Failure -> uiState.update {
                    it.copy(
                        isLoading = false,
                        errorMessage = result.message,
                        errorMessageRes = null
                    )
                }

                is Success -> uiState.update {
                    // accountLoaded marks that the share details came from the account rather than
                    // from a picked place.
                    it.copy(
                        isLoading = false,
                        errorMessage = null,
                        accountLoaded = true,
                        shareDetails = ShareMapper.toShareDetails(result.data)
                    )
                }
            }
        }
    }

    fun setNotes(notes: String) {
        uiState.update { it.copy(notes = notes) }
    }

    /**
     * Works on one snapshot of state. The product is checked before the place, so at most one
     * validation error is set per call.
     */
    fun submit() {
        val currentState = uiState.value
        val product = currentState.selectedProduct
        val shareDetails = currentState.shareDetails
        val quantity = currentState.quantity
        val notes = currentState.notes

        if (product == null) {
            uiState.update { it.copy(validationError = ValidationError.PRODUCT_REQUIRED) }
            return
        }
        if (shareDetails == null) {
            uiState.update { it.copy(validationError = ValidationError.PLACE_REQUIRED) }
            return
        }
        // A post for this product already exists, so nothing is submitted.
        val existingPostExists = uiState.value.existingPostExists
        // A null value, meaning the check is pending or failed, does not block submission.
        if (existingPostExists == true) return
        submitPost(product, shareDetails, quantity, notes)
    }

    fun setQuantity(quantity: String?) {
        // Null, blank or non-numeric input becomes 1. For example, "3" gives 3. "0" or "-2" parse
        // and are stored unchanged.
        val quantityInt = quantity?.toIntOrNull() ?: 1
        uiState.update { it.copy(quantity = quantityInt) }
    }

    fun setPlace(place: Place) {
        // Passes the raw stored preference to the mapper, unlike selectedCountry, which converts
        // it through CountryCodes.
        val country = preferencesManager.getString("KEY_SELECTED_COUNTRY")
        val details = ShareMapper.fromPlace(place, country)
        uiState.update {
            // An error message is kept only while an existing post is flagged. accountLoaded is
            // cleared because the details now come from the chosen place.
            it.copy(
                shareDetails = details,
                isLoading = false,
                errorMessage = if (it.existingPostExists == true) it.errorMessage else null,
                errorMessageRes = null,
                validationError = null,
                accountLoaded = false
            )
        }
    }

    fun selectProduct(selectedProduct: StockProduct) {
        // Clears the previous product's existence result first, so it cannot block submit for the
        // newly selected product while the check runs.
        uiState.update {
            it.copy(
                selectedProduct = selectedProduct,
                errorMessageRes = null,
                validationError = null,
                existingPostExists = null,
                existingPostMessage = null
            )
        }
        viewModelScope.launch {
            when (val result = ixnoRiaDataSource.checkExistingPost(selectedProduct.id)) {
                is Success -> {
                    val parsed = parseExistingPostResponse(result.data)
                    val message = parsed.second
                    val exists = parsed.first
                    uiState.update {
                        // When a post exists but has no server message, the generic info resource
                        // stands in. For example, exists=true with message null gives
                        // infoMessageRes=GENERIC_ERROR, while exists=true with message "m" gives
                        // existingPostMessage="m" and no info resource.
                        it.copy(
                            isLoading = false,
                            selectedProduct = selectedProduct,
                            existingPostExists = exists,
                            existingPostMessage = if (exists) message else null,
                            infoMessageRes = if (message == null && exists)
                                StringRes.GENERIC_ERROR else null
                        )
                    }
                }

                is Failure -> uiState.update {
                    it.copy(
                        isLoading = false,
                        errorMessage = result.message,
                        errorMessageRes = null
                    )
                }

                is Loading -> uiState.update {
                    it.copy(
                        isLoading = false,
                        errorMessage = null,
                        errorMessageRes = StringRes.GENERIC_ERROR
                    )
                }
            }
        }
    }

    /** Clear the API error message without resetting validation or form data. */
    fun clearStatus() {
        // Leaves errorMessageRes and validationError as they are.
        uiState.update { it.copy(errorMessage = null) }
    }

    /** Clear the validation error. */
    fun reset() {
        uiState.update {
            it.copy(
                validationError = null,
            )
        }
    }

    /**
     * Declared as an inner class so it can reach uiState. It is registered under the
     * CoroutineExceptionHandler key, so launch uses it for uncaught exceptions.
     */
    private inner class ExceptionHandler : CoroutineExceptionHandler,
        AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(
            context: CoroutineContext,
            exception: Throwable
        ) {
            // Any thrown exception ends loading and shows the generic error resource in place of a
            // server message.
            uiState.update {
                it.copy(
                    isLoading = false,
                    errorMessage = null,
                    errorMessageRes = StringRes.GENERIC_ERROR,
                    validationError = null
                )
            }
        }
    }
}
