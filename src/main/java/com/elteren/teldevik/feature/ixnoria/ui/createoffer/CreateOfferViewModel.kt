/*
 * Drives a screen that builds and submits an offer, keeping all screen data in one immutable state
 * object that every method replaces through update. Construction starts an account fetch whose
 * success fills share details and the selected country. setAddress, setQuantity and setPlace then
 * edit that state, and submitOffer reads it back to call createOffer. Each network result maps to
 * loading, message and error-resource fields, and a shared ErrorHandler resets those fields when a
 * launched coroutine throws.
 */
package com.elteren.teldevik.feature.ixnoria.ui.createoffer

import account.AccountDataSource
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.libraries.places.api.model.Place
import com.elteren.teldevik.common.networking.interceptors.NoInternetException
import countries.CountryFormatter
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mappers.toShareDetails
import models.Address
import networkresult.Failure
import networkresult.Loading
import networkresult.Success
import preferences.PreferencesManager
import resources.R
import ixnoria.IxnoRiaDataSource

class CreateOfferViewModel(
    private val accountDataSource: AccountDataSource,
    private val ixnoRiaDataSource: IxnoRiaDataSource,
    private val preferencesManager: PreferencesManager
) : ViewModel() {
    /**
     * Only this class writes the state; observers get the read-only view below.
     */
    private val mutableState = MutableStateFlow(CreateOfferState.initial())
    val state: StateFlow<CreateOfferState> = mutableState
    /**
     * Read fresh from preferences on each access, but copied into the state only when the account
     * load succeeds.
     */
    val selectedCountry: String?
        get() = CountryFormatter.format(preferencesManager.getString("KEY_SELECTED_COUNTRY"))
    /**
     * Passed to every launch below, so an uncaught exception still turns isLoading off instead of
     * leaving a spinner.
     */
    private val exceptionHandler = ErrorHandler(this)

    init {
        // Runs on construction, so the first state observers see after creation already has
        // isLoading true.
        loadAccountDetails()
    }

    fun loadAccountDetails() {
        // Old messages are cleared before the request so a stale error is not shown next to the
        // new result.
        mutableState.update {
            it.copy(
                isLoading = true,
                errorMessage = null,
                submitMessage = null,
                errorRes = null
            )
        }
        viewModelScope.launch(exceptionHandler) {
            when (val result = accountDataSource.fetchAccountDetails()) {
                is Success -> mutableState.update {
                    it.copy(
                        shareDetails = result.data.toShareDetails(),
                        isLoading = false,
                        selectedCountry = this@CreateOfferViewModel.selectedCountry,
                        isAccountLoaded = true
                    )
                }

                is Failure -> mutableState.update {

                    // A backend message goes to submitMessage; only when it is null does the
                    // generic string resource appear. isAccountLoaded keeps its previous value.
                    it.copy(
                        isLoading = false,
                        submitMessage = result.message,
                        errorRes = if (result.message != null) null else R.string.something_went_wrong
                    )
                }

                is Loading -> mutableState.update {
                    // Loading is handled here as an error carrying an exception: only a
                    // NoInternetException supplies display text, any other exception falls back to
                    // the generic resource.
                    val errorMessage = (result.exception as? NoInternetException)?.message
                    it.copy(
                        errorMessage = errorMessage,
                        isLoading = false,
                        errorRes = if (errorMessage != null) null else R.string.something_went_wrong
                    )
                }
            }
        }
    }

    fun setAddress(address: Address?) {
        // A null address is ignored, so the previously chosen address stays in place.
        if (address == null) return
        mutableState.update {
            it.copy(
                address = address
            )
        }
    }

    fun setQuantity(quantity: String?) {
        mutableState.update {
            it.copy(
                quantity = quantity?.toIntOrNull() ?: 1
            )
        }
    }

    fun setPlace(place: Place) {
        mutableState.update {
            // Replaces the details with ones built from the picked place and the stored country
            // key, and marks them as no longer coming from the account; errors are cleared but
            // submitMessage is kept.
            it.copy(
                shareDetails = place.toShareDetails(preferencesManager.getString("KEY_SELECTED_COUNTRY")),
                errorMessage = null,
                errorRes = null,
                isAccountLoaded = false
            )
        }
    }

    fun submitOffer() {
        mutableState.update {
            it.copy(
                isLoading = true,
                submitMessage = null,
                errorMessage = null,
                errorRes = null
            )
        }
        viewModelScope.launch(exceptionHandler) {
            // Every argument is read from the current state when the call starts; a missing
            // address or share details fall back to an empty first name and 0.0 coordinates, and
            // quantity is passed as cadURL.
            when (val result = ixnoRiaDataSource.createOffer(
                firstName = mutableState.value.address?.firstName ?: "",
                cadURL = mutableState.value.quantity,
                longitude = mutableState.value.shareDetails?.longitude ?: 0.0,
                latitude = mutableState.value.shareDetails?.latitude ?: 0.0,
                country = mutableState.value.selectedCountry,
                address = mutableState.value.shareDetails?.address,
                street = mutableState.value.shareDetails?.street,
                city = mutableState.value.shareDetails?.city,
                governate = mutableState.value.shareDetails?.governate,
            )) {
                is Success -> mutableState.update {
                    // Sets the OFFER_DRAFT_CONTINUED result and clears both error fields.
                    it.copy(
                        isLoading = false,
                        submitResult = SubmitResult.OFFER_DRAFT_CONTINUED,
                        errorMessage = null,
                        errorRes = null,
                    )
                }

                is Failure -> mutableState.update {
                    // Failure codes other than the two named below leave submitResult null, so
                    // only the message or the generic resource is shown.
                    it.copy(

                        isLoading = false,
                        errorRes = if (result.message != null) null else R.string.something_went_wrong,
                        submitMessage = result.message,
                        // A post that is already cancelled or completed ends the flow with an error result
                        submitResult = if (result.code == "CancelledPost" || result.code == "CompletedPost") {
                            SubmitResult.ERROR
                        } else {
                            null
                        }
                    )
                }

                is Loading -> mutableState.update {
                    val errorMessage = (result.exception as? NoInternetException)?.message
                    it.copy(
                        errorMessage = errorMessage,
                        isLoading = false,
                        errorRes = if (errorMessage != null) null else R.string.something_went_wrong
                    )
                }
            }
        }
    }


    /**
     * Clears only submitMessage; errorMessage and errorRes are reset separately by clearErrors.
     */
    fun clearSubmitResult() {
        mutableState.update {
            it.copy(
                submitMessage = null
            )
        }
    }

    fun clearErrors() {
        mutableState.update {
            it.copy(
                errorMessage = null,
                errorRes = null
            )
        }
    }

    /**
     * Registered under the CoroutineExceptionHandler key, so launch uses it for exceptions thrown
     * inside the coroutine; it always shows the generic resource and clears both text messages.
     */
    private class ErrorHandler(private val model: CreateOfferViewModel) : CoroutineExceptionHandler,
        AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) =
            model.mutableState.update {
                it.copy(
                    isLoading = false,
                    errorRes = R.string.something_went_wrong,
                    errorMessage = null,
                    submitMessage = null
                )
            }

    }

}
