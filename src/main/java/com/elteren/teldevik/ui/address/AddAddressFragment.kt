/*
 * Runs the add, edit and billing address form. It reads its mode and options from fragment
 * arguments and forwards every field edit, checkbox toggle, place selection and button click to
 * AddAddressViewModel. It redraws the form from AddAddressState in render whenever Mavericks calls
 * invalidate. Outcomes come back through three request properties and an event property watched in
 * onCreate: add and edit successes end the activity with a result Intent, and a removal does so
 * only when its Result flag is true. The view model holds all form values, and render copies them
 * into views only where they differ from what is shown.
 */
package com.elteren.teldevik.ui.address

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageButton
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.checkout.CheckoutDialogs
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.google.android.gms.common.api.Status
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.AutocompleteSupportFragment
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import com.elteren.teldevik.R
import com.elteren.teldevik.network.response.AddressItem
import app.binding.FormScreenBinding
import io.reactivex.disposables.CompositeDisposable
import address.AddAddressEvent
import address.AddressMode
import address.ValidationErrorType
import analytics.ScreenName
import app.shared.AlertDialogs
import app.shared.LoadingDialogFragment
import app.shared.RegionSettings

/**
 * Implements ParcelNotesSelectorListener so the parcel note bottom sheet, shown as a child
 * fragment, can hand its choice back through onParcelNoteSelected.
 */
class AddAddressFragment : Fragment(), MavericksView, ParcelNoteSelectorBottomSheet.ParcelNotesSelectorListener {

    /**
     * Scoped to this fragment by fragmentViewModel; the form's values live in its AddAddressState,
     * not in the views.
     */
    private val viewModel: AddAddressViewModel by fragmentViewModel()
    /**
     * Assigned in onCreateView; nameFilter, the listeners and render all read it, so none of them
     * may run before the view exists.
     */
    private lateinit var binding: FormScreenBinding
    /**
     * Holds the Rx subscription on the mobile field made in onViewCreated; it is disposed only in
     * onDestroy.
     */
    private val disposables = CompositeDisposable()
    /**
     * One dialog instance, created with the fragment, shared by the add, edit and remove request
     * streams through setLoadingState.
     */
    private val loadingDialog = LoadingDialogFragment.newInstance()

    // ─────────────────────────────────────────────────────────────
    // ARGUMENTS
    // ─────────────────────────────────────────────────────────────

    /** Reads the launch mode from arguments as the [ScreenName] it is shown and surveyed as. */
    private val mode: ScreenName
        get() = when (modeArg) {
            // Mode 1 is the value newInstance stores for an existing address.
            1    -> ScreenName.SHIPPING_ADDRESS
            // Mode 2 is the value newShippingInstance stores; render treats the same value as
            // billing mode.
            2    -> ScreenName.BILLING_ADDRESS
            else -> ScreenName.ADD_NEW_ADDRESS
        }

    /**
     * Each argument getter yields null when the fragment has no arguments bundle; otherwise a
     * missing boolean key reads as false.
     */
    val addressArg: AddressItem?
        get() = arguments?.let { BundleCompat.getParcelable(it, "address", AddressItem::class.java) }
    val canBeOneOffArg: Boolean?
        get() = arguments?.getBoolean("can_be_one_off", false)
    val forceUseAsBillingArg: Boolean?
        get() = arguments?.getBoolean("force_use_as_billing", false)
    /**
     * getInt returns 0 for a missing key, so an absent mode lands in the same
     * ScreenName.ADD_NEW_ADDRESS branch as mode 0.
     */
    val modeArg: Int?
        get() = arguments?.getInt("mode")
    val hasExistingOneOffArg: Boolean?
        get() = arguments?.getBoolean("has_existing_one_off", false)

    // ─────────────────────────────────────────────────────────────
    // INPUT FILTER
    // ─────────────────────────────────────────────────────────────

    // Strips line breaks from the input once the address field already contains one
    private val nameFilter = InputFilter { source, _, _, _, _, _ ->
        if (binding.etAddress.text != null && binding.etAddress.text.toString().contains('\n')) {
            // Once one break is present, breaks in further input are removed; e.g. pasting "a\nb"
            // into a field holding "x\ny" inserts "ab". Input typed while the field has no break
            // passes unchanged, breaks included.
            Regex.fromLiteral("\n").replace(source, "")
        } else {
            // Returning null tells the framework to accept the source text unchanged.
            null
        }
    }

    // ─────────────────────────────────────────────────────────────
    // LIFECYCLE
    // ─────────────────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mode reads the arguments here, so they must be set before onCreate, as the companion
        // factories do; the survey is tied to this fragment's lifecycle.
        viewModel.launchSurvey(mode, lifecycle)

        // The callback stays enabled for the fragment's lifetime, so back never pops or finishes
        // by itself; the outcome is left to viewModel.onCloseRequested, the same call the
        // toolbar's navigation icon makes.
        requireActivity().onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() = viewModel.onCloseRequested()
            })

        // uniqueOnly() keeps a request value that was already delivered from being delivered again
        // when the subscription restarts, so the same Success is not handled a second time.
        viewModel.onEach(AddAddressState::addAddressRequest, uniqueOnly()) { request ->
            when (request) {
                is Uninitialized -> setLoadingState(false)
                is Success -> {
                    viewModel.logAddressSuccess()
                    setLoadingState(false)
                    // request() returns the Success value; its Message is shown as returned.
                    Toast.makeText(activity, request().Message, Toast.LENGTH_SHORT).show()
                    withState(viewModel) { state ->
                        activity?.let { activity ->
                            val resultData = Intent()
                            // Written as it stands, unlike the edit path, which reports true
                            // whenever forceUseAsBilling is set.
                            resultData.putExtra("used_as_billing", state.useAsBillingAddress)
                            // Holds null when editShipTo is null, i.e. when no existing address
                            // was being edited.
                            resultData.putExtra("is_one_off_address", state.editShipTo?.IsOneOff)
                            // buildAddressItem gets no code here; the edit path passes the
                            // existing ShipToCode.
                            resultData.putExtra("result_address", state.buildAddressItem())
                            activity.setResult(Activity.RESULT_OK, resultData)
                        }
                        // finish comes after the result is set, and both use the same nullable
                        // activity, so with no activity neither runs.
                        activity?.finish()
                    }
                }
                is Fail -> {
                    // The failure's Message is logged when the error carries one; the user sees a
                    // fixed string resource instead.
                    viewModel.logAddressFailed(request()?.Message)
                    setLoadingState(false)
                    Toast.makeText(activity, getString(2132018107), Toast.LENGTH_SHORT).show()
                }
                is Loading -> setLoadingState(true)
            }
        }

        // Same Loading/Success/Fail handling as the add stream, but the result reports the edited
        // address's ShipToCode under address_edited.
        viewModel.onEach(AddAddressState::editAddressRequest, uniqueOnly()) { request ->
            when (request) {
                is Uninitialized -> setLoadingState(false)
                is Success -> {
                    setLoadingState(false)
                    Toast.makeText(activity, getString(2132017242), Toast.LENGTH_SHORT).show()
                    withState(viewModel) { state ->
                        activity?.let { activity ->
                            val resultData = Intent()
                            resultData.putExtra("address_edited", state.editShipTo?.ShipToCode)
                            resultData.putExtra("result_address", state.buildAddressItem(state.editShipTo?.ShipToCode))
                            resultData.putExtra(
                                "used_as_billing",
                                if (state.forceUseAsBilling) true else state.useAsBillingAddress
                            )
                            activity.setResult(Activity.RESULT_OK, resultData)
                        }
                        activity?.finish()
                    }
                }
                is Fail -> {
                    setLoadingState(false)
                    Toast.makeText(activity, getString(2132018107), Toast.LENGTH_SHORT).show()
                }
                is Loading -> setLoadingState(true)
            }
        }

        viewModel.onEach(AddAddressState::removeAddressRequest, uniqueOnly()) { request ->
            when (request) {
                is Uninitialized -> setLoadingState(false)
                is Success -> {
                    setLoadingState(false)
                    Toast.makeText(activity, request().Message, Toast.LENGTH_SHORT).show()
                    // When Result is false the message toast is all that happens: the screen stays
                    // open and no result is set.
                    if (request().Result) {
                        withState(viewModel) { state ->
                            activity?.let { activity ->
                                val resultData = Intent()
                                resultData.putExtra("address_removed", state.editShipTo?.ShipToCode)
                                activity.setResult(Activity.RESULT_OK, resultData)
                            }
                            activity?.finish()
                        }
                    }
                }
                is Fail -> {
                    setLoadingState(false)
                    Toast.makeText(activity, getString(2132018107), Toast.LENGTH_SHORT).show()
                }
                is Loading -> setLoadingState(true)
            }
        }

        // handleEvent clears each event after handling it, so state.event goes back to null and
        // arrives here once more as null.
        viewModel.onEach(AddAddressState::event, uniqueOnly()) { handleEvent(it) }
    }

    /**
     * Turns each one-shot AddAddressEvent into a dialog, toast, scroll or activity result, then
     * clears it in the view model so a later state change does not replay it.
     */
    private fun handleEvent(event: AddAddressEvent?) {
        when (event) {
            // null arrives after clearEvent resets the event; clearEvent below still runs for it.
            null -> Unit

            is AddAddressEvent.ShowParcelNotes ->
                ParcelNoteSelectorBottomSheet
                    .newInstance(event.notes)
                    .show(childFragmentManager, "parcel_notes_selector_fragment")

            is AddAddressEvent.ShowDeleteConfirmation ->
                AlertDialogs.showConfirmDialogText(
                    activity,
                    getString(R.string.address_delete_text),
                    getString(R.string.address_cancel),
                    getString(R.string.menu_action_delete),
                    { activity?.finish() },
                    titleText = getString(2132017506)
                )

            is AddAddressEvent.Finish ->
                activity?.finish()

            is AddAddressEvent.ValidationError -> {
                // when is used as a value here, so the compiler demands a branch for every
                // ValidationErrorType; a new constant will not compile until it gets a message.
                val msg = when (event.type) {
                    ValidationErrorType.EMPTY_CONTACT_NAME       -> getString(R.string.checkout_add_contact_name_empty_error)
                    ValidationErrorType.EMPTY_MOBILE_NUMBER      -> getString(R.string.checkout_add_mobile_number_empty_error)
                    ValidationErrorType.INVALID_MOBILE_NUMBER    -> getString(R.string.checkout_add_mobile_invalid_error)
                    ValidationErrorType.EMPTY_EMAIL              -> getString(R.string.checkout_add_email_empty_error)
                    ValidationErrorType.INVALID_EMAIL            -> getString(R.string.registration_email_invalid_error)
                    ValidationErrorType.EMPTY_ADDRESS            -> getString(R.string.shipping_address_empty_error)
                    // Only the suburb message depends on the region: the Australia wording when
                    // RegionSettings.countryName is exactly "Australia", otherwise a resource
                    // referenced by its numeric id.
                    ValidationErrorType.EMPTY_SUBURB             -> if (RegionSettings.countryName == "Australia") getString(R.string.billing_address_suburb_empty_error) else getString(2132017370)
                    ValidationErrorType.EMPTY_STATE              -> getString(R.string.invalidAustralianState)
                    ValidationErrorType.EMPTY_POSTAL_CODE        -> getString(R.string.billing_address_postal_code_empty_error)
                    ValidationErrorType.INVALID_POSTAL_CODE      -> getString(R.string.billing_address_postal_code_invalid_error)
                    ValidationErrorType.EMPTY_CUSTOM_PARCEL_NOTE -> getString(R.string.parcel_notes_other_empty_error)
                }
                // The enum constant's name, e.g. EMPTY_EMAIL, is logged as the failure reason
                // while the user sees the localized text.
                viewModel.logAddressFailed(event.type.name)
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
            }

            is AddAddressEvent.AddressSaved -> {
                // A saved one-off address always reports is_one_off_address = true together with
                // the address the event carries.
                activity?.let { activity ->
                    val resultData = Intent()
                    resultData.putExtra("result_address", event.address)
                    resultData.putExtra("is_one_off_address", true)
                    activity.setResult(Activity.RESULT_OK, resultData)
                }
                activity?.finish()
            }

            is AddAddressEvent.ScrollToBottom -> {
                // The 500 ms delay lets newly shown rows lay out before the height is read; child
                // 0 is the scroll view's content, so its height is the bottom.
                binding.scrollView.postDelayed({
                    binding.scrollView.smoothScrollTo(0, binding.scrollView.getChildAt(0).height)
                }, 500)
            }

            is AddAddressEvent.ConfirmCancelRemove -> {
                // The positive action confirms with true and the negative one with false; in both
                // cases the view model decides what follows.
                AlertDialogs.showConfirmDialogText(
                    activity,
                    getString(R.string.add_shipping_address_dialog_message),
                    getString(R.string.address_cancel),
                    getString(R.string.confirm_and_continue),
                    { viewModel.confirmRemove(true) },
                    { viewModel.confirmRemove(false) },
                    getString(R.string.continue_without_adding)
                )
            }
        }
        // Runs for every event, null included.
        viewModel.clearEvent()
    }

    /**
     * Loading shows the shared dialog on the child fragment manager; every other request state
     * hides it.
     */
    private fun setLoadingState(isLoading: Boolean) {
        if (isLoading) {
            loadingDialog.showLoading(childFragmentManager)
        } else {
            loadingDialog.hideLoading()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FormScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposed with the fragment rather than with its view.
        disposables.dispose()
    }

    // ─────────────────────────────────────────────────────────────
    // VIEWS
    // ─────────────────────────────────────────────────────────────

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reports the same mode that onCreate passed to launchSurvey.
        viewModel.setSurveyScreen(mode)
        val b = binding

        // Chosen by exact country name, the same test the EMPTY_SUBURB validation message uses.
        b.inputLayout.hint = if (RegionSettings.countryName == "Australia") {
            getString(R.string.type_suburb)
        } else {
            getString(R.string.addressSuburbHint)
        }

        b.toolbar.setNavigationOnClickListener { viewModel.onCloseRequested() }

        // Navigation clicks → ViewModel
        b.tvEnterAddressManually.setOnClickListener {
            // Both this link and the edit button call onAddressSelected; only the edit button
            // passes true.
            viewModel.onAddressSelected()
        }
        b.btnEditAddress.setOnClickListener {
            viewModel.onAddressSelected(true)
        }
        b.tvRemoveAddress.setOnClickListener {
            // Deletion goes through a confirmation first; the view model is only called from its
            // confirm action.
            showDeleteDialog()
        }

        // Ticked means saved to the account; the box starts from the state before it reports changes.
        b.cbSaveAddress.isChecked = withState(viewModel) { !it.isOneOff }
        b.cbSaveAddress.setOnCheckedChangeListener { _, isChecked -> onOneOffToggled(isChecked) }
        b.cbUseAsBilling.setOnCheckedChangeListener { _, isChecked -> viewModel.setUseAsBilling(isChecked) }
        b.cbConstructionAddress.setOnCheckedChangeListener { _, isChecked -> viewModel.setConstructionAddress(isChecked) }
        b.cbDefaultShippingAddress.setOnCheckedChangeListener { _, isChecked -> viewModel.setDefaultShipping(isChecked) }
        b.cbLeaveParcel.setOnCheckedChangeListener { _, isChecked ->
            viewModel.toggleLeaveParcel(isChecked)
            // Auto-scroll only happens when ticking the box while the save-address row is shown,
            // which render ties to state.canBeOneOff.
            if (isChecked && b.rlSaveAddress.visibility == VISIBLE) {
                b.scrollView.postDelayed({
                    b.scrollView.smoothScrollTo(0, b.scrollView.getChildAt(0).height)
                }, 500)
            }
        }

        // Parcel note interactions
        b.llParcelNotes.setOnClickListener { viewModel.showParcelNotes() }
        // The code dialog and the notes dialogs differ in isLeaveInParcel: true from this row,
        // false from the add, change and remove buttons.
        b.llOtherParcelNote.setOnClickListener { withState(viewModel) { state -> showCodeDialogFor(state.customParcelNote) } }
        b.btnAddShippingNotes.setOnClickListener { showParcelNotesDialog(null) }
        // Saving an empty note is how removal works; render treats an empty note as no custom
        // note.
        b.btnRemoveShippingNotes.setOnClickListener { viewModel.setParcelNote("", isLeaveInParcel = false) }
        b.btnChangeShippingNotes.setOnClickListener { withState(viewModel) { state -> showParcelNotesDialog(state.customParcelNote) } }

        // Assigning filters replaces any the layout set, so each field keeps only the one given
        // here.
        b.etAddress.filters = arrayOf(nameFilter)
        b.etMobile.filters  = arrayOf(InputFilter.LengthFilter(RegionSettings.phoneNumberLength))

        // Each watcher forwards the whole text after every change; render writes back only when
        // state differs, so the two do not loop.
        b.etCompany.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                viewModel.setContactName(s.toString())
            }
        })

        // afterTextChangeEvents emits the current text on subscribe, and skip(1) drops that first
        // value so setMobile hears only edits. The editable passes through
        // AlertDialogs.applyDefaultSpaceMarkers before map reads the field, so setMobile gets the
        // text after that call.
        disposables.add(b.etMobile.afterTextChangeEvents()
            .doOnNext { event -> event.editable?.let { AlertDialogs.applyDefaultSpaceMarkers(it) } }
            .map { b.etMobile.text.toString() }
            .skip(1)
            .subscribe { viewModel.setMobile(it) })

        b.etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                viewModel.setEmail(s.toString())
            }
        })

        b.etAddress.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                viewModel.setAddress(s.toString())
            }
        })

        b.etState.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                viewModel.setState(s.toString())
            }
        })

        b.etSuburb.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                viewModel.setSuburb(s.toString())
            }
        })

        b.etPostcode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                viewModel.setPostalCode(s.toString())
            }
        })

        // The keyboard's Next action chains focus company → mobile → email and suburb → state →
        // postcode.
        b.etCompany.attachEditorActions(b.etMobile)
        b.etMobile.attachEditorActions(b.etEmail)
        b.etSuburb.attachEditorActions(b.etState)
        b.etState.attachEditorActions(b.etPostcode)

        b.secondaryButton.setOnClickListener { viewModel.submitAddress() }

        // Needs the child fragment tagged place_picker to exist already; the cast inside throws if
        // it is missing.
        configurePlaceFragment()
        viewModel.loadShippingAddresses()
    }

    /**
     * Moves focus to the next field on the keyboard's Next action and puts the cursor at the end
     * of its text.
     */
    private fun EditText.attachEditorActions(next: EditText) {
        setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                next.requestFocus()
                next.setSelection(next.length())
            }
            // Returning true reports every editor action as handled, including ones other than
            // Next, so default handling does not run for them.
            true
        }
    }

    // ─────────────────────────────────────────────────────────────
    // ACTIONS
    // ─────────────────────────────────────────────────────────────

    private fun onOneOffToggled(isChecked: Boolean) {
        // Ticked means the address is saved to the account; ticking it also scrolls to the bottom
        // after 500 ms.
        viewModel.setSaveAddress(isChecked)
        if (isChecked) {
            binding.scrollView.let { sv ->
                sv.postDelayed({
                    sv.smoothScrollTo(0, sv.getChildAt(0).height)
                }, 500)
            }
        }
    }

    // ─────────────────────────────────────────────────────────────
    // PARCEL NOTE DIALOGS
    // ─────────────────────────────────────────────────────────────

    private fun showParcelNotesDialog(existingNote: String?) {
        // Free-text drop-off note of up to 200 characters, saved with isLeaveInParcel false.
        CheckoutDialogs.showNotesDialog(
            activity       = requireActivity(),
            dialogTitle    = getString(R.string.drop_off_parcel_option),
            hint           = "",
            maxLength      = 200,
            initialNotes   = existingNote,
            onClickSave    = { viewModel.setParcelNote(it, isLeaveInParcel = false) }
        )
    }

    /**
     * Security code note of up to 80 characters, saved with isLeaveInParcel true; opened from the
     * Other parcel note row.
     */
    private fun showCodeDialogFor(note: String?) {
        CheckoutDialogs.showNotesDialog(
            activity       = requireActivity(),
            dialogTitle    = getString(R.string.add_security_code_action),
            hint           = getString(R.string.security_code_optional_hint),
            maxLength      = 80,
            initialNotes   = note,
            onClickSave    = { viewModel.setParcelNote(it, isLeaveInParcel = true) }
        )
    }

    // ─────────────────────────────────────────────────────────────
    // DELETE DIALOG
    // ─────────────────────────────────────────────────────────────

    /** Asks for confirmation before the address is removed. */
    private fun showDeleteDialog() {
        // Only the confirm action calls deleteAddress; the outcome arrives through the
        // removeAddressRequest stream watched in onCreate.
        AlertDialogs.showConfirmDialogText(
            activity,
            getString(R.string.address_delete_text),
            getString(R.string.address_cancel),
            getString(R.string.menu_action_delete),
            { viewModel.deleteAddress() },
            titleText = getString(R.string.address_delete_title)
        )
    }

    // ─────────────────────────────────────────────────────────────
    // PLACES
    // ─────────────────────────────────────────────────────────────

    private fun configurePlaceFragment() {
        // The cast throws if no fragment carries this tag, so the layout must declare it before
        // onViewCreated runs.
        val fragment = childFragmentManager.findFragmentByTag("place_picker")
                as AutocompleteSupportFragment

        // Limits suggestions to the single country code of the selected country.
        fragment.setCountries(listOf(RegionSettings.getCountryCode(RegionSettings.getSelectedCountry())))
        fragment.setActivityMode(AutocompleteActivityMode.FULLSCREEN)
        // Only these fields are requested, so the Place handed to setGoogleAddress has no others
        // filled.
        fragment.setPlaceFields(listOf(
            Place.Field.ID, Place.Field.NAME,
            Place.Field.ADDRESS, Place.Field.ADDRESS_COMPONENTS))

        fragment.setOnPlaceSelectedListener(object : PlaceSelectionListener {
            // Widget errors are ignored; only a selected place reaches the view model.
            override fun onError(status: Status) = Unit
            override fun onPlaceSelected(place: Place) {
                viewModel.setGoogleAddress(place)
            }
        })

        // Restyles the internal views of the Places widget
        val tf = fragment.view?.findViewById<EditText>(R.id.places_autocomplete_search_input)
        // findViewById yields null if the widget's internal ids are absent, and each step uses ?.,
        // so the restyling is then skipped.
        tf?.apply {
            hint = context.getString(R.string.type_location)
            textSize = 14f

            gravity = Gravity.START or Gravity.CENTER_VERTICAL
            textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            setPadding(10, paddingTop, 0, paddingBottom)
        }
        fragment.view?.findViewById<ImageButton>(R.id.places_autocomplete_search_button)
            ?.setPadding(0, 0, 0, 0)
        fragment.view?.findViewById<ImageButton>(R.id.places_autocomplete_clear_button)
            ?.setPadding(5, 5, 5, 5)
    }

    /**
     * Called by the bottom sheet opened for the ShowParcelNotes event.
     */
    override fun onParcelNoteSelected(parcelNote: String) = viewModel.setNote(parcelNote)

    // ── MvRx invalidation ─────────────────────────────────────────────────────

    override fun invalidate() = withState(viewModel) { render(it) }

    // ── Rendering ─────────────────────────────────────────────────────────────

    private fun render(state: AddAddressState) {
        val b = binding

        // Title
        b.tvTitle.text = when (state.mode) {
            // state.mode uses the same codes as the mode argument: 1 edit, 2 billing, anything
            // else add.
            1    -> getString(R.string.edit_drop_off_location)
            2    -> getString(R.string.edit_billing_address)
            else -> getString(R.string.add_new_address)
        }

        // CTA
        b.secondaryButton.text = when (state.callToAction) {
            AddressMode.USE_ONE_OFF_ADDRESS -> getString(R.string.save_one_off_address)
            AddressMode.UPDATE      -> getString(R.string.addAddressSave)
            else                                    -> getString(R.string.add_address_cta)
        }

        // ── Only push to the fields when the value differs ───────────────
        if (state.contactName != b.etCompany.text.toString())
            // setText on every render would re-fire the watcher and move the cursor even when
            // nothing changed, hence the comparison first.
            b.etCompany.setText(state.contactName)
        if (state.mobileNumber != b.etMobile.text.toString())
            b.etMobile.setText(state.mobileNumber)
        if (state.email != b.etEmail.text.toString())
            b.etEmail.setText(state.email)
        if (state.street != b.etAddress.text.toString())
            b.etAddress.setText(state.street)
        if (state.suburb != b.etSuburb.text.toString())
            b.etSuburb.setText(state.suburb)
        if (state.state != b.etState.text.toString())
            b.etState.setText(state.state)
        if (state.postalCode != b.etPostcode.text.toString())
            b.etPostcode.setText(state.postalCode)

        // Same guard for checkboxes: setting isChecked fires the change listener, which would call
        // the view model again.
        if (state.isConstructionAddress != b.cbConstructionAddress.isChecked)
            b.cbConstructionAddress.isChecked = state.isConstructionAddress
        if (state.leaveParcel != b.cbLeaveParcel.isChecked)
            b.cbLeaveParcel.isChecked = state.leaveParcel
        if (state.isDefaultShippingAddress != b.cbDefaultShippingAddress.isChecked)
            b.cbDefaultShippingAddress.isChecked = state.isDefaultShippingAddress
        if (state.useAsBillingAddress != b.cbUseAsBilling.isChecked)
            b.cbUseAsBilling.isChecked = state.useAsBillingAddress

        // Parcel notes text
        b.selectedParcelNoteText.text = state.selectedParcelNote
        b.tvOtherParcelNote.setText(state.customParcelNote)

        // ── Notes section ────────────────────────────────────────────────
        b.rlShippingNotesSection.visibility = if (!state.leaveParcel) VISIBLE else GONE

        // Blank counts as absent: a note of only spaces shows just the add button, the same as
        // null.
        val hasCustom = !state.customParcelNote.isNullOrBlank()
        b.tvShippingNotes.visibility = if (hasCustom) VISIBLE else GONE
        b.tvShippingNotes.text = state.customParcelNote ?: ""
        b.btnChangeShippingNotes.visibility = if (hasCustom) VISIBLE else GONE
        b.btnAddShippingNotes.visibility = if (hasCustom) GONE else VISIBLE
        b.btnRemoveShippingNotes.visibility = if (hasCustom) VISIBLE else GONE

        // ── Address summary vs manual input ──────────────────────────────
        b.tvAddressSummary.text = state.addressSummary
        b.rlGoogleAddress.visibility = if (state.isAddressSummaryVisible) VISIBLE else GONE
        b.llAddress.visibility = if (state.isManualInputMode) VISIBLE else GONE
        b.llSuburb.visibility = if (state.isManualInputMode) VISIBLE else GONE
        // The state row also requires askForState.
        b.llState.visibility = if (state.isManualInputMode && state.askForState) VISIBLE else GONE
        b.llEtPostcode.visibility = if (state.isManualInputMode) VISIBLE else GONE
        // The manual entry link shows only while neither the summary nor the manual fields are
        // visible.
        b.tvEnterAddressManually.visibility = if (!state.isManualInputMode && !state.isAddressSummaryVisible) VISIBLE else GONE

        // ── Billing mode: no construction or parcel options ──────────────
        val isBilling = state.mode == 2
        // isBilling is true only for mode 2.
        b.llConstructionAddress.visibility = if (isBilling) GONE else VISIBLE
        b.llLeaveParcel.visibility  = if (isBilling) GONE else VISIBLE
        b.llParcelNotes.visibility = when {
            isBilling -> GONE
            state.leaveParcel -> VISIBLE
            else -> GONE
        }
        b.llOtherParcelNote.visibility = when {
            isBilling -> GONE
            // "other" in any letter case matches; both this row and the required marker below also
            // need leaveParcel.
            state.selectedParcelNote.equals("Other", ignoreCase = true) && state.leaveParcel -> VISIBLE
            else -> GONE
        }
        b.tvParcelNoteRequired.visibility = when {
            isBilling -> GONE
            state.selectedParcelNote.equals("Other", ignoreCase = true) && state.leaveParcel -> VISIBLE
            else -> GONE
        }

        // ── Use as billing row ───────────────────────────────────────────
        b.llUseAsBilling.visibility = when {
            // First matching branch wins; the row is visible only when none of the four hide
            // conditions holds.
            isBilling                -> GONE
            state.forceUseAsBilling  -> GONE
            !state.allowToUseAsBilling -> GONE
            state.isOneOff             -> GONE
            else                      -> VISIBLE
        }

        // ── Default shipping row ─────────────────────────────────────────
        b.llDefaultShippingAddress.visibility = when {
            isBilling   -> GONE
            state.isOneOff -> GONE
            // Hidden when the address being edited is already the default.
            state.editShipTo?.IsDefault == true -> GONE
            else -> VISIBLE
        }

        // ── Remove button ─────────────────────────────────────────────────
        // Shown for an existing address that is not the default one
        val isEligible = when {
            isBilling                        -> false
            state.isOneOff                   -> false
            state.mode == 1 && state.editShipTo?.IsOneOff == true -> false
            // Example: adding a new address leaves editShipTo null, so IsDefault == false is false
            // and the button stays hidden; an edited non-default address outside mode 1 one-off
            // and billing cases shows it.
            state.editShipTo?.IsDefault == false                          -> true
            else -> false
        }
        // Must be set before the divider below, which reads this visibility and those of the two
        // rows above.
        b.tvRemoveAddress.visibility = if (isEligible) VISIBLE else GONE

        // Divider
        b.vLastSeparator.visibility = if (
            b.llDefaultShippingAddress.visibility == VISIBLE ||
            b.llUseAsBilling.visibility == VISIBLE ||
            b.tvRemoveAddress.visibility == VISIBLE
        ) VISIBLE else GONE

        // One-off buttons
        b.rlSaveAddress.visibility = if (state.canBeOneOff) VISIBLE else GONE
    }

    /**
     * Factories that store the mode and its options under the keys the argument getters read.
     */
    companion object {

        // ─────────────────────────────────────────────────────────────
        // FACTORIES
        // ─────────────────────────────────────────────────────────────

        fun newInstance(
            address: AddressItem,
            forceUseAsBilling: Boolean,
            canBeOneOff: Boolean
        ) = AddAddressFragment().apply {
            // Mode 1 with an existing address; the two flags are read back by forceUseAsBillingArg
            // and canBeOneOffArg.
            arguments = bundleOf(
                "mode"                 to 1,
                "address"              to address,
                "force_use_as_billing" to forceUseAsBilling,
                "can_be_one_off"       to canBeOneOff
            )
        }

        fun newShippingInstance(billingAddress: AddressItem) = AddAddressFragment().apply {
            // Mode 2 makes mode resolve to ScreenName.BILLING_ADDRESS and render apply billing
            // rules; can_be_one_off is not set, so canBeOneOffArg reads false.
            arguments = bundleOf(
                "mode" to 2,
                "address" to billingAddress
            )
        }

        fun newFragment(canBeOneOff: Boolean, hasExistingOneOff: Boolean) =
            AddAddressFragment().apply {
                // Mode 0 with no address, giving ScreenName.ADD_NEW_ADDRESS.
                arguments = bundleOf(
                    "mode" to 0,
                    "can_be_one_off" to canBeOneOff,
                    "has_existing_one_off" to hasExistingOneOff
                )
            }
    }
}
