/*
 * Wires the business details screen to its Mavericks view model in both directions: each edit, the
 * checkbox click and the save button call the view model, and state changes flow back into the
 * fields, the checkbox, the progress dialog and toasts. Request and event subscriptions start in
 * onCreate, before any view exists; field and checkbox subscriptions start in onViewCreated, once
 * the widgets exist. invalidate applies only the country-dependent hint and length limits, leaving
 * field values to the per-field subscriptions.
 */
package com.elteren.teldevik.ui.settings.business_details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.forms.setMaxLength
import app.shared.LoadingDialogFragment
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.elteren.teldevik.R
import events.BusinessDetailsError
import events.ErrorEvent
import events.SavedEvent
import kotlin.reflect.KProperty1

/**
 * Settings page "business details" (nav destination businessDetailsFragment, opened from the
 * settings menu): business name, tax number, electrical licence, e-mail, phone and whether orders
 * need a PO number, saved through [BusinessDetailsViewModel].
 */
class BusinessDetailsFragment : Fragment(), MavericksView {

    private val viewModel: BusinessDetailsViewModel by fragmentViewModel()
    /**
     * One dialog instance per fragment, shown while the save request is Loading and hidden for any
     * other request state.
     */
    private val progressDialog = LoadingDialogFragment.newInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.launchSurvey(lifecycle)
        // uniqueOnly delivers each value once, so subscribing again after a configuration change
        // does not replay an old request state or event.
        viewModel.onEach(BusinessDetailsState::saveBusinessDetailsRequest, uniqueOnly()) { request ->
            if (request is Loading) progressDialog.showLoading(childFragmentManager) else progressDialog.hideLoading()
        }
        viewModel.onEach(BusinessDetailsState::event, uniqueOnly()) { event ->
            when (event) {
                is SavedEvent -> Toast.makeText(activity, R.string.msg_changes_saved, Toast.LENGTH_SHORT).show()
                is ErrorEvent -> showError(event)
                null -> Unit
            }
            // Clearing after every delivery, null included, resets the state for the next event so
            // a handled toast is not shown again.
            viewModel.clearEvent()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_business_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.onScreenShown()
        view.requireViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { findNavController().navigateUp() }
        // Each edit goes to the view model as typed; a null Editable is passed on as null.
        view.requireViewById<EditText>(R.id.et_business_name).doAfterTextChanged { viewModel.onBusinessNameChanged(it?.toString()) }
        view.requireViewById<EditText>(R.id.et_tax_number).doAfterTextChanged { viewModel.onTaxNumberChanged(it?.toString()) }
        view.requireViewById<EditText>(R.id.et_electrical_licence).doAfterTextChanged { viewModel.onElectricalLicenceChanged(it?.toString()) }
        view.requireViewById<EditText>(R.id.et_business_email).doAfterTextChanged { viewModel.onEmailChanged(it?.toString()) }
        view.requireViewById<EditText>(R.id.et_business_phone).doAfterTextChanged { viewModel.onMobileChanged(it?.toString()) }
        // A click, unlike a change of isChecked, comes only from the user, so filling the box from
        // the state does not send a value back.
        view.requireViewById<CheckBox>(R.id.cb_orders_require_po).setOnClickListener {
            viewModel.onOrdersRequirePOChanged((it as CheckBox).isChecked)
        }
        view.requireViewById<View>(R.id.btn_save).setOnClickListener { viewModel.onSaveClicked() }

        // Each field is written only when its own value changes (the account arriving, or a value
        // the view model changed), so typing in one field never resets another.
        fillOnChange(BusinessDetailsState::businessName, R.id.et_business_name)
        fillOnChange(BusinessDetailsState::taxNumber, R.id.et_tax_number)
        fillOnChange(BusinessDetailsState::electricalLicenceNumber, R.id.et_electrical_licence)
        fillOnChange(BusinessDetailsState::emailAddress, R.id.et_business_email)
        fillOnChange(BusinessDetailsState::mobile, R.id.et_business_phone)
        viewModel.onEach(BusinessDetailsState::ordersRequirePONumber) {
            view.requireViewById<CheckBox>(R.id.cb_orders_require_po).isChecked = it
        }
    }

    /**
     * The safe call on view skips a callback that arrives when no view is attached, rather than
     * failing.
     */
    private fun fillOnChange(field: KProperty1<BusinessDetailsState, String?>, id: Int) =
        viewModel.onEach(field) { value -> view?.requireViewById<EditText>(id)?.setIfChanged(value) }

    /** The country's rules for the tax number and the phone; the fields' values are filled above. */
    override fun invalidate() = withState(viewModel) { state ->
        val root = view ?: return@withState
        // The hint shows the country's name for the tax number, and the max length caps how many
        // characters can be typed.
        root.requireViewById<EditText>(R.id.et_tax_number).apply {
            hint = state.taxNumberDisplayName
            setMaxLength(state.taxNumberMaxLength)
        }
        root.requireViewById<EditText>(R.id.et_business_phone).setMaxLength(state.mobileNumberMaxLength)
    }

    private fun EditText.setIfChanged(value: String?) {
        // Null and empty count as the same text, so an edit echoed back through the view model is
        // not written again, and a real write keeps the cursor where it was. Example: typing Acme
        // sends Acme, the state returns Acme, the texts match, and nothing is set.
        if ((value ?: "") != text.toString()) setTextKeepState(value ?: "")
    }

    /** The server's message as it is; otherwise the field's message; otherwise a connection problem. */
    private fun showError(event: ErrorEvent) {
        // Example: with no server message and a fieldError of INVALID_EMAIL, invalid_email_error
        // is shown; with neither present, the no-internet message is shown.
        val message = event.message ?: event.fieldError?.let { getString(messageOf(it)) }
            ?: getString(R.string.dialog_no_internet_msg)
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * There is no else branch, so every error value must be listed here; a new value does not
     * compile until it gets a string.
     */
    private fun messageOf(error: BusinessDetailsError): Int = when (error) {
        BusinessDetailsError.EMPTY_BUSINESS_NAME -> R.string.business_name_empty
        BusinessDetailsError.INVALID_ABN -> R.string.invalid_abn
        BusinessDetailsError.INVALID_NZBN -> R.string.invalid_nzbn
        BusinessDetailsError.EMPTY_ELECTRICAL_LICENCE_NUMBER -> R.string.electrical_licence_empty
        BusinessDetailsError.EMPTY_EMAIL -> R.string.field_required_error
        BusinessDetailsError.INVALID_EMAIL -> R.string.invalid_email_error
        BusinessDetailsError.INVALID_MOBILE_NUMBER -> R.string.invalid_mobile_number_error
    }
}
