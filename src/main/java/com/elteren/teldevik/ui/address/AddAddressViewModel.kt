/*
 * Keeps the state of an add, edit or billing address form in a Mavericks view model, where each
 * setter copies one field into AddAddressState and one-shot UI actions are held in the event field
 * until replaced or cleared by clearEvent. Submitting runs the ordered checks in submitValidated.
 * A pass turns isFormValid to true, and the init subscription then calls handleNext, which picks a
 * path by mode: a one-off confirmation, a new shipping address, an update of an existing one, or a
 * billing update. Requests go through NetworkRequest.service with the default schedulers, and
 * execute writes each Async result back into the state. The companion factory builds the first
 * state from fragment arguments, RegionSettings and UserSession.
 */
package com.elteren.teldevik.ui.address

import address.AddAddressEvent
import address.AddressMode
import address.ValidationErrorType
import analytics.Analytics
import analytics.AnalyticsEvent
import analytics.ScreenName
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import base.BaseViewModel
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.google.android.libraries.places.api.model.Place
import com.elteren.teldevik.R
import com.elteren.teldevik.TeldevikApp
import com.elteren.teldevik.network.response.AddressItem
import com.elteren.teldevik.network.response.AddressResponse
import com.elteren.teldevik.network.response.SimpleResponse
import com.elteren.teldevik.network.retrofit.NetworkRequest
import com.elteren.teldevik.network.retrofit.RequestTransformers
import app.config2.InputValidator
import app.shared.RegionSettings
import app.shared.UserSession
import app.survey.SurveyLauncher
import app.survey.SurveyPresenter

/**
 * analyticsManager is used only by the two logging methods and setSurveyScreen, and surveyLauncher
 * only by launchSurvey.
 */
class AddAddressViewModel(
    initialState: AddAddressState,
    private val analyticsManager: Analytics,
    private val surveyLauncher: SurveyLauncher
) : BaseViewModel<AddAddressState>(initialState) {

    init {
        // Requests are started only here, when isFormValid changes to true. withError,
        // confirmRemove(false) and a failed request set it back to false so that a later valid
        // submission fires again.
        selectSubscribe(AddAddressState::isFormValid, ::onFormValidChanged)
    }

    /**
     * Null and false are ignored. withState reads the state as it is after the change, so
     * handleNext sees the values that passed validation.
     */
    private fun onFormValidChanged(isValid: Boolean?) {
        if (isValid == true) {
            withState(::handleNext)
        }
    }

    /**
     * Goes through onLeaveParcel, so any earlier note choice and custom text are discarded
     * whenever the option is toggled.
     */
    fun toggleLeaveParcel(isLeaveInParcel: Boolean) {
        setState { onLeaveParcel(isLeaveInParcel, this) }
    }

    fun setPostalCode(postalCode: String) {
        setState { copy(postalCode = postalCode) }
    }

    fun setUseAsBilling(isUseAsBilling: Boolean) {
        setState {
            copy(useAsBillingAddress = isUseAsBilling)
        }
    }

    /**
     * In mode 1 the call to action stays UPDATE whatever the box says. Otherwise checked gives
     * SAVE_ADDRESS and unchecked gives USE_ONE_OFF_ADDRESS. isOneOff is the inverse of checked,
     * and handleNext reads it to choose between confirmOneOffAddress and a request.
     */
    fun setSaveAddress(checked: Boolean) {
        setState {
            copy(
                isOneOff = !checked,
                callToAction = if (mode == 1) AddressMode.UPDATE
                else if (checked) AddressMode.SAVE_ADDRESS
                else AddressMode.USE_ONE_OFF_ADDRESS
            )
        }
    }

    fun onAddressSelected(hideAddressSummary: Boolean? = null) {
        setState {
            // With no argument, isAddressSummaryVisible is left as it is.
            if (hideAddressSummary == null) copy(isManualInputMode = true)
            else copy(isManualInputMode = true, isAddressSummaryVisible = !hideAddressSummary)
        }
    }

    /**
     * Sends nothing itself. The request only starts if validation flips isFormValid to true and
     * the init subscription reacts.
     */
    fun submitAddress() {
        validateForm()
    }

    fun setDefaultShipping(default: Boolean) {
        setState { copy(isDefaultShippingAddress = default) }
    }

    fun clearEvent() {
        setState { copy(event = null) }
    }

    /**
     * Overloads the base setState. A String argument selects this one and writes the region field
     * named state, while a lambda selects the Mavericks reducer.
     */
    fun setState(newState: String) {
        setState { copy(state = newState) }
    }

    fun setSuburb(suburb: String) {
        setState { copy(suburb = suburb) }
    }

    /**
     * The event carries the current preset list, so the screen can show it without reading the
     * state again.
     */
    fun showParcelNotes() {
        setState { copy(event = AddAddressEvent.ShowParcelNotes(parcelNotes)) }
    }

    /**
     * The Place is flattened into a map before the reducer runs, so the reducer only copies plain
     * strings.
     */
    fun setGoogleAddress(data: Place) {
        val addressMap = placeToMap(data)
        setState { applyGoogleAddress(addressMap, this) }
    }

    fun setContactName(contactName: String) {
        setState { copy(contactName = contactName) }
    }

    fun setEmail(email: String) {
        setState { copy(email = email) }
    }

    fun setAddress(address: String) {
        setState { copy(street = address) }
    }

    /**
     * ScrollToBottom is emitted only when "Other" is picked and promptCustomParcelNote is set.
     * Otherwise any pending event is kept. This match is case-sensitive, while hasParcelNote
     * ignores case.
     */
    fun setNote(note: String) {
        setState {
            copy(
                event = if (note == "Other" && promptCustomParcelNote) AddAddressEvent.ScrollToBottom else event,
                selectedParcelNote = note
            )
        }
    }

    fun setConstructionAddress(isChecked: Boolean) {
        setState {
            copy(isConstructionAddress = isChecked)
        }
    }

    /**
     * Answers the ConfirmCancelRemove prompt raised by confirmOneOffAddress. Yes emits
     * AddressSaved with a one-off item. No resets isFormValid, as the init comment requires.
     */
    fun confirmRemove(isConfirmed: Boolean) {
        if (isConfirmed) {
            showUseOneOffAddress()
        } else {
            setState {
                copy(isFormValid = false)
            }
        }
    }

    /**
     * Does not close by itself. It only chooses between the Finish and ShowDeleteConfirmation
     * events.
     */
    fun onCloseRequested() {
        setState { checkForChanges(this) }
    }

    /**
     * Mode 0 always creates, mode 2 always updates billing, and any mode outside 0 to 2 sends
     * nothing.
     */
    private fun handleNext(state: AddAddressState) {

        state.apply {

            when (mode) {
                0 -> {
                    if (isOneOff) confirmOneOffAddress()
                    else saveNew(this)
                }

                // An editShipTo with an empty ShipToCode is saved as a new address. Every other
                // case, including a null editShipTo, goes to updateExisting.
                1 -> {
                    if (isOneOff) confirmOneOffAddress()
                    else if (editShipTo?.ShipToCode == "") saveNew(this)
                    else updateExisting(this)
                }

                2 -> {
                    updateBilling(this)
                }
            }
        }
    }

    /**
     * When an existing one-off address would be overwritten, the user is asked first, and the
     * answer returns through confirmRemove.
     */
    private fun confirmOneOffAddress() {
        withState {
            if (it.isOverwritingOneOffAddress) {
                setState { copy(event = AddAddressEvent.ConfirmCancelRemove) }
            } else {
                showUseOneOffAddress()
            }
        }
    }

    /**
     * No request is made: the item built from the current form travels to the screen inside the
     * AddressSaved event.
     */
    private fun showUseOneOffAddress() {
        withState {
            val item = it.buildAddressItem("", false, true)
            val event = AddAddressEvent.AddressSaved(item)
            setState { copy(event = event) }
        }
    }

    /**
     * Inside run the parameter named state shadows the property, so the region field must be
     * written this.state. Here a null region is sent as an empty string.
     */
    private fun saveNew(state: AddAddressState) {
        state.run {

            val observable = NetworkRequest.service.addShippingAddress(
                contactName, email, mobileNumber, street, suburb, this.state ?: "",
                postalCode, if (isConstructionAddress) "Building Site" else "Residential", leaveParcel,
                if (leaveParcel) {
                    // The note is sent only when leaving the parcel: "Other" is replaced by the
                    // typed text, and otherwise null is sent. The use-as-billing flag is null
                    // unless the account may use it.
                    if (selectedParcelNote == "Other") customParcelNote else selectedParcelNote
                } else null, isDefaultShippingAddress,
                if (allowToUseAsBilling) useAsBillingAddress else null
            )
                .compose(RequestTransformers.defaultSchedulers())

            // addAddressRequest passes through Loading to Success or Fail. A Fail resets
            // isFormValid so a retry fires again, while a success leaves it true.
            observable.execute {
                copy(addAddressRequest = it, isFormValid = if (it is Fail) false else isFormValid)
            }
        }
    }

    /**
     * The region is sent only when askForState is set, and the last two arguments are always null
     * for billing.
     */
    private fun updateBilling(state: AddAddressState) {
        state.run {
            val request =
                NetworkRequest
                    .service
                    .updateBillingAddress(
                        contactName,
                        email,
                        mobileNumber,
                        street,
                        suburb,
                        if (askForState) this.state else null,
                        postalCode,
                        null,
                        null
                    )
                    .compose(RequestTransformers.defaultSchedulers())

            request.execute {
                copy(editAddressRequest = it, isFormValid = if (it is Fail) false else isFormValid)
            }
        }
    }

    /**
     * Unlike saveNew, the note is sent even when leaveParcel is false. The billing flag parses as
     * forceUseAsBilling || (allowToUseAsBilling && useAsBillingAddress), so force true gives true
     * even when billing use is not allowed.
     */
    private fun updateExisting(state: AddAddressState) {
        state.run {
            val request =
                NetworkRequest
                    .service
                    .updateShippingAddress(
                        editShipTo?.ShipToCode,
                        contactName,
                        email,
                        mobileNumber,
                        street,
                        suburb,
                        if (askForState) this.state else null,
                        postalCode,
                        if (isConstructionAddress) "Building Site" else "Residential",
                        leaveParcel,
                        isDefaultShippingAddress,
                        forceUseAsBilling || allowToUseAsBilling && useAsBillingAddress,
                        if (selectedParcelNote == "Other") customParcelNote
                        else selectedParcelNote
                    )
                    .compose(RequestTransformers.defaultSchedulers())

            // Shares editAddressRequest with updateBilling, so the screen observes one field for
            // both update paths.
            request.execute {
                copy(editAddressRequest = it, isFormValid = if (it is Fail) false else isFormValid)
            }
        }
    }

    // Changing the option resets the note choice to the first preset note.
    private fun onLeaveParcel(isLeaveParcel: Boolean, state: AddAddressState) =
        state.copy(
            leaveParcel = isLeaveParcel,
            selectedParcelNote = state.parcelNotes.firstOrNull() ?: "",
            customParcelNote = ""
        )

    /**
     * The street always joins street1 and street2 with a newline. For example, "12 High St" with
     * street2 "" gives "12 High St\n".
     */
    private fun applyGoogleAddress(
        item: HashMap<String, String?>,
        state: AddAddressState
    ): AddAddressState {
        return state.copy(
            isAddressSummaryVisible = true,
            addressSummary = formatAddress(item, state.askForState),
            street = "${item["street1"]}\n${item["street2"]}",
            suburb = item["city"],
            state = item["state"],
            postalCode = item["postalCode"],
        )
    }

    /**
     * Blank or missing parts are skipped. The postal code stays on the previous line after ", ".
     * For example, 1 Main St, "", Sydney, NSW, 2000, Australia with showState gives "1 Main
     * St\nSydney\nNSW, 2000\nAustralia", and without showState gives "1 Main St\nSydney,
     * 2000\nAustralia".
     */
    fun formatAddress(googleAddress: HashMap<String, String?>, showState: Boolean): String {
        val builder = StringBuilder()
        googleAddress["street1"]?.takeUnless { it.isBlank() }?.let { builder.append(it) }
        googleAddress["street2"]?.takeUnless { it.isBlank() }?.let { builder.append("\n" + it) }
        googleAddress["city"]?.takeUnless { it.isBlank() }?.let { builder.append("\n" + it) }
        if (showState) {
            googleAddress["state"]?.takeUnless { it.isBlank() }?.let { builder.append("\n" + it) }
        }
        googleAddress["postalCode"]?.takeUnless { it.isBlank() }?.let { builder.append(", " + it) }
        googleAddress["country"]?.takeUnless { it.isBlank() }?.let { builder.append("\n" + it) }
        return builder.toString()
    }

    /**
     * Each key takes the first address component whose types include the given type, and a missing
     * one becomes "". The state uses shortName while the other keys use name. street1 comes from
     * the place name, so it stays filled even when addressComponents is null.
     */
    fun placeToMap(place: Place): HashMap<String, String?> {
        val addressComponents = place.addressComponents?.asList()
        fun item(type: String) = addressComponents?.firstOrNull {
            it.types.contains(
                type
            )
        }

        return HashMap<String, String?>().apply {
            put("postalCode", item("postal_code")?.name ?: "")
            put("city", item("locality")?.name ?: "")
            put("state", item("administrative_area_level_1")?.shortName ?: "")
            put("street1", place.name ?: "")
            put("street2", item("sublocality")?.name ?: "")
            put("country", item("country")?.name ?: "")
        }
    }

    /**
     * Runs inside a reducer, so the checks see the latest state rather than a snapshot taken
     * earlier.
     */
    private fun validateForm() {
        setState { submitValidated(this) }
    }

    /**
     * Checks the entered fields in order and stores the first validation error,
     * or marks the form as valid, which triggers the request through the isFormValid subscription.
     */
    private fun submitValidated(state: AddAddressState): AddAddressState {
        return with(state) {
            when {
                // Order matters. The empty checks for mobile and postal code run before the length
                // and prefix checks, so their requireNotNull calls never see null. Only the first
                // failure is reported.
                !hasContactName() -> withError(ValidationErrorType.EMPTY_CONTACT_NAME)
                !hasMobileNumber() -> withError(ValidationErrorType.EMPTY_MOBILE_NUMBER)
                !isValidMobileLength() -> withError(ValidationErrorType.INVALID_MOBILE_NUMBER)
                !hasMobilePrefix() -> withError(ValidationErrorType.INVALID_MOBILE_NUMBER)
                !hasEmail() -> withError(ValidationErrorType.EMPTY_EMAIL)
                !isValidEmail() -> withError(ValidationErrorType.INVALID_EMAIL)
                !hasStreet() -> withError(ValidationErrorType.EMPTY_ADDRESS)
                !hasSuburb() -> withError(ValidationErrorType.EMPTY_SUBURB)
                !hasState() -> withError(ValidationErrorType.EMPTY_STATE)
                !hasPostalCode() -> withError(ValidationErrorType.EMPTY_POSTAL_CODE)
                !isValidPostalCode() -> withError(ValidationErrorType.INVALID_POSTAL_CODE)
                !hasParcelNote() -> withError(ValidationErrorType.EMPTY_CUSTOM_PARCEL_NOTE)
                else -> copy(isFormValid = true)
            }
        }
    }

    /**
     * Setting isFormValid to false here is what lets a later valid submission change the flag and
     * fire the request.
     */
    private fun AddAddressState.withError(type: ValidationErrorType) =
        copy(isFormValid = false, event = AddAddressEvent.ValidationError(type))

    private fun AddAddressState.hasStreet(): Boolean = !street.isNullOrBlank()

    private fun AddAddressState.hasContactName(): Boolean = !contactName.isNullOrBlank()

    // A custom note is only required when leaving the parcel with the "Other" option.
    private fun AddAddressState.hasParcelNote(): Boolean {
        // Billing mode has no parcel notes, so it always passes.
        if (mode == 2) {
            return true
        }
        if (!leaveParcel) {
            return true
        }
        // Unlike setNote, this comparison ignores case.
        if (leaveParcel && !selectedParcelNote.equals("Other", true)) {
            return true
        }
        return !customParcelNote.isNullOrBlank()
    }

    private fun AddAddressState.hasEmail(): Boolean = !email.isNullOrBlank()

    private fun AddAddressState.hasMobileNumber(): Boolean = !mobileNumber.isNullOrBlank()

    /**
     * Recomputes the note initialState would have chosen for the original address and compares it
     * with the current choice. Only the selected option counts, so editing the custom text alone
     * is not a change. Mode 2, whose parcelNotes is empty, has its own branch in checkForChanges
     * and never reaches this.
     */
    private fun AddAddressState.hasParcelNoteChanged(original: AddressItem?): Boolean {
        val contains = parcelNotes.contains(original?.SpecialDeliveryNotes)
        val originalNote = original?.SpecialDeliveryNotes
        val note = if (originalNote != null && originalNote.isNotEmpty()) {
            when {
                !contains -> "Other"
                contains -> originalNote
                else -> parcelNotes.first()
            }
        } else {
            parcelNotes.first()
        }
        return note != selectedParcelNote
    }

    private fun AddAddressState.hasPostalCode(): Boolean = !postalCode.isNullOrBlank()

    /**
     * In New Zealand this always passes. Elsewhere a non-blank state is required even when
     * askForState is false.
     */
    private fun AddAddressState.hasState(): Boolean =
        RegionSettings.countryName == "New Zealand" || !state.isNullOrBlank()

    private fun AddAddressState.hasSuburb(): Boolean = !suburb.isNullOrBlank()

    private fun AddAddressState.isValidEmail(): Boolean = InputValidator.isValidEmail(email)

    /**
     * Counts characters, not digits. For example, "0412345678" has 10 and passes in Australia, and
     * elsewhere 9 to 11 characters pass.
     */
    private fun AddAddressState.isValidMobileLength(): Boolean {
        val mobile = requireNotNull(mobileNumber)
        return if (RegionSettings.countryName == "Australia") mobile.length == 10
        else mobile.length in 9..11
    }

    /**
     * The prefix comes from RegionSettings, so the rule changes with the region.
     */
    private fun AddAddressState.hasMobilePrefix(): Boolean =
        requireNotNull(mobileNumber).startsWith(RegionSettings.areaCodePrefix)

    /**
     * Checks only the length of 4 characters; letters would pass here.
     */
    private fun AddAddressState.isValidPostalCode(): Boolean = requireNotNull(postalCode).length == 4

    // Closes directly when nothing was entered or changed, otherwise asks to discard the changes.
    private fun checkForChanges(state: AddAddressState): AddAddressState = with(state) {
        // Mode 0 compares against blanks, but its initial state is prefilled from UserSession, so
        // a form opened with business data counts as changed.
        val unchanged = when (mode) {
            0 -> contactName.isNullOrBlank() &&
                    mobileNumber.isNullOrBlank() &&
                    email.isNullOrBlank() &&
                    street.isNullOrBlank() &&
                    suburb.isNullOrBlank() &&
                    postalCode.isNullOrBlank() &&
                    (!askForState || this.state.isNullOrBlank())

            // Comparisons use String equality with nulls. An original with a null Address starts
            // as street "", which is not equal to null, so that form reports a change without any
            // edit.
            2 -> contactName == editShipTo?.ShipToName &&
                    mobileNumber == editShipTo?.Telephone &&
                    email == editShipTo?.Email &&
                    street == editShipTo?.Address &&
                    suburb == editShipTo?.City &&
                    this.state == editShipTo?.State &&
                    postalCode == editShipTo?.PostalCode

            else -> contactName == editShipTo?.ShipToName &&
                    mobileNumber == editShipTo?.Telephone &&
                    email == editShipTo?.Email &&
                    street == editShipTo?.Address &&
                    suburb == editShipTo?.City &&
                    this.state == editShipTo?.State &&
                    postalCode == editShipTo?.PostalCode &&
                    isConstructionAddress == (editShipTo?.AddressType == "Building Site") &&
                    leaveParcel == (editShipTo?.AuthorityTLWoS == true) &&
                    !hasParcelNoteChanged(editShipTo) &&
                    editShipTo?.IsDefault == isDefaultShippingAddress &&
                    !useAsBillingAddress
        }
        // The else branch also needs useAsBillingAddress false, since the original item has no
        // such flag to compare.
        copy(event = if (unchanged) AddAddressEvent.Finish else AddAddressEvent.ShowDeleteConfirmation)
    }

    /**
     * Does nothing when editShipTo is null. The result lands in removeAddressRequest, and
     * isFormValid is not touched.
     */
    fun deleteAddress() {
        withState {
            it.editShipTo?.let { item ->
                val o = NetworkRequest.service.deleteAddress(item.ShipToCode)
                    .compose(RequestTransformers.defaultSchedulers<SimpleResponse>())

                o.execute { result -> copy(removeAddressRequest = result) }
            }
        }
    }

    /**
     * Only the first returned address is checked for completeness. Loading and Fail results leave
     * the state unchanged through copy().
     */
    fun loadShippingAddresses() {
        val o = NetworkRequest.service.getShippingAddresses(null)

        o.compose(RequestTransformers.defaultSchedulers<AddressResponse>()).execute { result ->
            if (result is Success) {
                // hasExistingAddress is read later by both analytics methods, so it stays false
                // until this call succeeds.
                val addresses = result()?.Result
                val hasExistingAddress = addresses != null && addresses.isNotEmpty() &&
                        !RegionSettings.isAddressIncomplete(addresses.first())

                copy(hasExistingAddress = hasExistingAddress)
            } else {
                copy()
            }
        }
    }

    /**
     * The source is looked up through resolveParams with the initiated event, and the error text
     * passes through normalizeName before logging.
     */
    fun logAddressFailed(errorMessage: String?) {
        withState { state ->
            analyticsManager.logEventWithCallback(AnalyticsEvent.ADD_SHIPPING_ADDRESS_FAILED) {
                bundleOf(
                    "source" to it.resolveParams(AnalyticsEvent.ADD_SHIPPING_ADDRESS_INITIATED, "source") as String?,
                    "has_existing_address" to state.hasExistingAddress,
                    "reason" to it.normalizeName(errorMessage)
                )
            }
        }
    }

    /**
     * Carries the same source and hasExistingAddress values as the failure event, but without a
     * reason.
     */
    fun logAddressSuccess() {
        withState { state ->
            analyticsManager.logEventWithCallback(AnalyticsEvent.ADD_SHIPPING_ADDRESS_SUCCESSFUL) {
                bundleOf(
                    "source" to it.resolveParams(AnalyticsEvent.ADD_SHIPPING_ADDRESS_INITIATED, "source") as String?,
                    "has_existing_address" to state.hasExistingAddress
                )
            }
        }
    }

    fun launchSurvey(screen: ScreenName, lifecycle: Lifecycle) {
        surveyLauncher.attach(screen, lifecycle)
    }

    /**
     * Only tracks the screen through analytics and does not use surveyLauncher.
     */
    fun setSurveyScreen(screen: ScreenName) {
        analyticsManager.trackScreen(screen)
    }

    /**
     * Always selects "Other" and stores the text as the custom note. Unlike toggleLeaveParcel, it
     * sets leaveParcel without resetting the note.
     */
    fun setParcelNote(parcelNote: String, isLeaveInParcel: Boolean) {
        setState { copy(leaveParcel = isLeaveInParcel, selectedParcelNote = "Other", customParcelNote = parcelNote) }
    }

    fun setMobile(mobile: String) {
        setState { copy(mobileNumber = mobile) }
    }

    companion object : MavericksViewModelFactory<AddAddressViewModel, AddAddressState> {

        override fun create(
            viewModelContext: ViewModelContext,
            state: AddAddressState
        ): AddAddressViewModel {
            // create requires the app's analyticsManager to be set, because the !! below throws
            // otherwise.
            val app = TeldevikApp.getInstance()

            return AddAddressViewModel(
                initialState = state,
                analyticsManager = app.analyticsManager!!,
                surveyLauncher = SurveyPresenter()
            )
        }

        /**
         * The cast requires the view model to be scoped to an AddAddressFragment. A missing
         * modeArg falls back to mode 0.
         */
        override fun initialState(viewModelContext: ViewModelContext): AddAddressState {
            val screen = (viewModelContext as FragmentViewModelContext).fragment<AddAddressFragment>()

            val resultType = screen.modeArg ?: 0
            val specialDeliveryNotes =
                screen
                    .resources
                    .getStringArray(R.array.special_delivery_instructions)
                    .toList()
            val isOverwritingOneOffAddress = screen.hasExistingOneOffArg ?: false

            return when (resultType) {
                1 -> {
                    val address = screen.addressArg
                    val contains = specialDeliveryNotes.contains(address?.SpecialDeliveryNotes)
                    val isAustralia = RegionSettings.countryName == "Australia"
                    // Billing use is allowed only when getCorporateAccount returns false, and a
                    // null result counts as corporate.
                    val isAllowUseAsBilling = !(UserSession.getCorporateAccount() ?: true)
                    val originalNote = address?.SpecialDeliveryNotes
                    // A stored note found in the presets is kept, one not found selects "Other"
                    // with its text moved to customParcelNote, and an empty or null note selects
                    // the first preset.
                    val selectedNote = if (originalNote != null && originalNote.isNotEmpty()) {
                        when {
                            !contains -> "Other"
                            contains -> originalNote
                            else -> specialDeliveryNotes.first()
                        }
                    } else {
                        specialDeliveryNotes.first()
                    }

                    // Contact fields fall back to the UserSession business data when the address
                    // or its field is null.
                    AddAddressState(
                        mode = resultType,
                        isManualInputMode = true,
                        askForState = isAustralia,
                        allowToUseAsBilling = isAllowUseAsBilling,
                        parcelNotes = specialDeliveryNotes,
                        editShipTo = address,
                        forceUseAsBilling = screen.forceUseAsBillingArg ?: false,
                        contactName = address?.ShipToName ?: UserSession.getUserData()?.BusinessName,
                        mobileNumber = address?.Telephone ?: UserSession.getUserData()?.BusinessPhone,
                        email = address?.Email ?: UserSession.getUserData()?.BusinessEmail,
                        street = address?.Address ?: "",
                        suburb = address?.City ?: "",
                        state = address?.State ?: "",
                        postalCode = address?.PostalCode ?: "",
                        leaveParcel = address?.AuthorityTLWoS ?: false,
                        isConstructionAddress = address?.AddressType == "Building Site",
                        isDefaultShippingAddress = address != null && address.IsDefault,
                        useAsBillingAddress = false,
                        selectedParcelNote = selectedNote,
                        customParcelNote = if (contains) "" else address?.SpecialDeliveryNotes ?: "",
                        isOverwritingOneOffAddress = isOverwritingOneOffAddress,
                        isOneOff = address != null && address.IsOneOff,
                        canBeOneOff = screen.canBeOneOffArg ?: false,
                        callToAction = AddressMode.UPDATE
                    )
                }

                // The billing form has no parcel notes and cannot be one-off, so hasParcelNote and
                // handleNext take their billing paths.
                2 -> {
                    val address = screen.addressArg

                    AddAddressState(
                        mode = resultType,
                        isManualInputMode = true,
                        askForState = RegionSettings.countryName == "Australia",
                        allowToUseAsBilling = !(UserSession.getCorporateAccount() ?: true),
                        parcelNotes = emptyList(),
                        editShipTo = address,
                        contactName = address?.ShipToName ?: UserSession.getUserData()?.BusinessName,
                        mobileNumber = address?.Telephone ?: UserSession.getUserData()?.BusinessPhone,
                        email = address?.Email ?: UserSession.getUserData()?.BusinessEmail,
                        street = address?.Address ?: "",
                        suburb = address?.City ?: "",
                        state = address?.State ?: "",
                        postalCode = address?.PostalCode ?: "",
                        selectedParcelNote = "",
                        isOverwritingOneOffAddress = false,
                        isOneOff = false,
                        canBeOneOff = false,
                        callToAction = AddressMode.UPDATE
                    )
                }

                else -> {
                    // When a one-off address would be overwritten, the form starts as one-off with
                    // the USE_ONE_OFF_ADDRESS action. Otherwise it starts as a saved address.
                    val isAustralia = RegionSettings.countryName == "Australia"
                    val isAllowUseAsBilling = !(UserSession.getCorporateAccount() ?: true)
                    val buttonMode =
                        if (isOverwritingOneOffAddress) AddressMode.USE_ONE_OFF_ADDRESS
                        else AddressMode.SAVE_ADDRESS

                    AddAddressState(
                        mode = resultType,
                        askForState = isAustralia,
                        allowToUseAsBilling = isAllowUseAsBilling,
                        parcelNotes = specialDeliveryNotes,
                        contactName = UserSession.getUserData()?.BusinessName,
                        mobileNumber = UserSession.getUserData()?.BusinessPhone,
                        email = UserSession.getUserData()?.BusinessEmail,
                        selectedParcelNote = specialDeliveryNotes.first(),
                        isOverwritingOneOffAddress = isOverwritingOneOffAddress,
                        isOneOff = isOverwritingOneOffAddress,
                        canBeOneOff = screen.canBeOneOffArg ?: false,
                        callToAction = buttonMode
                    )
                }
            }
        }
    }
}
