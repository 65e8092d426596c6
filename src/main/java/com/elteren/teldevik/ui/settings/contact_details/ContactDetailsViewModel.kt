/*
 * Drives the contact-details form. The factory seeds state from the session user, the setters
 * update fields, and save checks the name and mobile before sending an update. A successful update
 * stores the order-only flag, then fetches the account details. When that fetch succeeds, the
 * returned user is written back into the session. Each stage of the request is tracked in
 * saveDetailsRequest, and validation failures post an ErrorMessage event that clearEvent removes.
 */
package com.elteren.teldevik.ui.settings.contact_details

import app.base.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.teldevik.core.entities.UserAccessLevel
import com.elteren.teldevik.network.response.AccountResponse
import com.elteren.teldevik.network.retrofit.NetworkRequest
import com.elteren.teldevik.network.retrofit.RequestTransformers
import events.ErrorMessage
import events.FormError
import app.shared.RegionSettings
import app.shared.UserSession

class ContactDetailsViewModel(initialState: ContactDetailsState) :
    BaseMvRxViewModel<ContactDetailsState>(initialState) {

    companion object : MavericksViewModelFactory<ContactDetailsViewModel, ContactDetailsState> {
        override fun create(viewModelContext: ViewModelContext, state: ContactDetailsState): ContactDetailsViewModel? {
            return super.create(viewModelContext, state)
        }

        override fun initialState(viewModelContext: ViewModelContext): ContactDetailsState? {
            val user = UserSession.getUserData()
            // The access-level picker is hidden when either the order-only or the corporate flag
            // is true; if both flags are null or false, it is shown.
            return ContactDetailsState(
                "${user.FirstName} ${user.LastName}",
                user.Telephone ?: "",
                user.EmailAddress,
                !(UserSession.getOrderOnly() == true || UserSession.getCorporateAccount() == true),
                // Only an explicit "not order-only" flag grants admin access
                if (UserSession.getOrderOnly() != false) {
                    UserAccessLevel.ORDER_ONLY
                } else UserAccessLevel.ADMIN
            )
        }
    }

    fun clearEvent() {
        setState { copy(event = null) }
    }

    fun setUserAccessLevel(userAccessLevel: UserAccessLevel) = setState { copy(userAccessLevel = userAccessLevel) }

    /**
     * setState runs only when the text changes, so re-sending the same value does not produce a
     * new state.
     */
    fun setFullName(value: String) = withState {
        if (value != it.fullName) {
            setState { copy(fullName = value) }
        }
    }

    private fun isFullNameFilled(fullName: String): Boolean {
        return fullName.isNotBlank()
    }

    fun setMobileNumber(value: String) = withState {
        if (value != it.mobileNumber) {
            setState { copy(mobileNumber = value) }
        }
    }

    private fun isMobileNumberFilled(mobileNumber: String): Boolean {
        return mobileNumber.isNotBlank()
    }

    /**
     * In Australia the number must be exactly 10 characters; elsewhere 9 to 11 inclusive, so a
     * 12-character number fails everywhere.
     */
    private fun isMobileNumberLengthValid(mobileNumber: String) = when {
        RegionSettings.countryName == "Australia" ->
            mobileNumber.length == 10
        else -> mobileNumber.length >= 9 && mobileNumber.length <= 11
    }

    private fun hasValidPrefix(mobileNumber: String): Boolean {
        return mobileNumber.startsWith(RegionSettings.areaCodePrefix)
    }

    /**
     * Validation reads this snapshot, and saveDetails reads the state again in its own withState.
     */
    fun save() = withState {
        if (validateState(it)) {
            saveDetails()
        }
    }

    private fun saveDetails() = withState {
        val requestBuilder =
            NetworkRequest.service.updateUser(
                UserSession.getUserData().UserCode,
                it.fullName,
                it.email,
                null,
                it.userAccessLevel.paramName,
                null,
                it.mobileNumber
            )
        // If Result is false, the throw ends the chain, so execute records a failure and the
        // session is left unchanged.
        requestBuilder
            .flatMapObservable { response ->
                if (!response.Result) {
                    throw UpdateAccountException(response.Message)
                }
                // The order-only flag is saved only after the server accepts the update, and
                // before the account details are fetched.
                UserSession.setOrderOnly(it.userAccessLevel == UserAccessLevel.ORDER_ONLY)
                NetworkRequest.service.getAccountDetails()
            }
            .compose(RequestTransformers.defaultSchedulers<AccountResponse>())
            .execute { request ->
                if (request is Success) {
                    UserSession.setUserData(request()?.Result)
                    UserSession.setFirstName(request()?.Result?.FirstName)
                }
                copy(saveDetailsRequest = request)
            }
    }

    private fun showError(error: FormError) {
        setState { copy(event = ErrorMessage(error)) }
    }

    /**
     * The checks run in order and stop at the first failure, which posts exactly one error; a
     * blank name with a blank mobile reports only FULL_NAME_EMPTY.
     */
    private fun validateState(state: ContactDetailsState) = with(state) {
        when {
            !isFullNameFilled(fullName) -> {
                showError(FormError.FULL_NAME_EMPTY)
                return@with false
            }
            !isMobileNumberFilled(mobileNumber) -> {
                showError(FormError.MOBILE_NUMBER_EMPTY)
                return@with false
            }
            // A non-blank number fails here if it lacks the region prefix or has the wrong length.
            !(hasValidPrefix(mobileNumber) && isMobileNumberLengthValid(mobileNumber)) -> {
                showError(FormError.MOBILE_NUMBER_INVALID)
                return@with false
            }
        }
        true
    }
}
