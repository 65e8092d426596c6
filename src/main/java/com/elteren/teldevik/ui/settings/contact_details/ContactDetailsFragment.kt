/*
 * Shows a contact-details form and keeps it in two-way sync with ContactDetailsViewModel through
 * Mavericks. Edits to the name and phone fields and the radio group go to the view model's
 * setters, and the submit button calls save. invalidate writes state back into the views, but only
 * where the text differs, so a value the user just typed is not written back over itself. onCreate
 * watches the one-shot event and the save request, and shows toasts and a progress dialog for
 * them. binding must be inflated in onCreateView before onViewCreated or invalidate touch it.
 */
package com.elteren.teldevik.ui.settings.contact_details

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.jakewharton.rxbinding4.widget.afterTextChangeEvents
import com.teldevik.core.entities.UserAccessLevel
import com.elteren.teldevik.R
import app.shared.AlertDialogs
import app.shared.LoadingDialogFragment
import app.shared.RegionSettings
import app.binding.PaymentFormBinding
import io.reactivex.rxjava3.disposables.CompositeDisposable
import events.ErrorMessage
import events.FormError

class ContactDetailsFragment : Fragment(), MavericksView {

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: PaymentFormBinding
    private val viewModel: ContactDetailsViewModel by fragmentViewModel()
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * One dialog instance is shown for Loading and hidden again on Success or Fail.
     */
    private val progressDialog: LoadingDialogFragment = LoadingDialogFragment.newInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clearing the event after handling it resets the property, so a later identical error
        // still counts as a new value under uniqueOnly.
        viewModel.onEach(ContactDetailsState::event, uniqueOnly()) { event ->
            if (event is ErrorMessage) {
                showValidationError(event.error)
            }
            viewModel.clearEvent()
        }
        // The save request moves through Loading to Success or Fail; Uninitialized and any other
        // state fall to the else branch and change nothing.
        viewModel.onEach(ContactDetailsState::saveDetailsRequest, uniqueOnly()) { updateAccountRequest ->
            when (updateAccountRequest) {
                is Loading -> progressDialog.showLoading(childFragmentManager)
                is Success -> {
                    progressDialog.hideLoading()
                    Toast.makeText(activity, R.string.msg_changes_saved, Toast.LENGTH_SHORT).show()
                }
                is Fail -> {
                    progressDialog.hideLoading()
                    // UpdateAccountException supplies its own message resource; every other
                    // failure is reported as a connection problem.
                    when (val error = updateAccountRequest.error) {
                        is UpdateAccountException -> {
                            Toast.makeText(activity, error.messageRes, Toast.LENGTH_SHORT).show()
                        }
                        else -> {
                            Toast.makeText(activity, R.string.dialog_no_internet_msg, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
                else -> Unit
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PaymentFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // View subscriptions are cleared with the view; onViewCreated adds them again for the next one.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The CompositeDisposable itself is disposed once the fragment is destroyed.
        disposables.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { NavHostFragment.findNavController(this).navigateUp() }

        // Each emission is formatted first, then read back from the field, and finally passed to
        // setMobileNumber. As a result, the state holds the formatted text.
        disposables.add(
            binding.phoneEditText.afterTextChangeEvents()
                // Formats the number in place while it is being typed
                .doOnNext { event -> event.editable?.let { AlertDialogs.applyDefaultSpaceMarkers(it) } }
                .map {
                    // Reads the view's text rather than the event's editable, so the value passed
                    // on is the one the field shows.
                    binding.phoneEditText.text.toString()
                }
                // Ignore the initial value emitted on subscription
                .skip(1)
                .subscribe {
                    viewModel.setMobileNumber(it)
                }
        )

        // Caps the field at RegionSettings.phoneNumberLength characters.
        binding.phoneEditText.filters = arrayOf(
            InputFilter.LengthFilter(RegionSettings.phoneNumberLength)
        )

        // Same pattern as the phone field, but with no formatting; skip(1) drops the value emitted
        // on subscription.
        disposables.add(
            binding.nameEditText.afterTextChangeEvents()
                .map {
                    binding.nameEditText.text.toString()
                }
                .skip(1)
                .subscribe {
                    viewModel.setFullName(it)
                }
        )

        // Only the two known radio ids map to access levels; any other id is ignored.
        binding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.first_radio -> viewModel.setUserAccessLevel(UserAccessLevel.ADMIN)
                R.id.second_radio -> viewModel.setUserAccessLevel(UserAccessLevel.ORDER_ONLY)
            }
        }

        binding.submitButton.setOnClickListener {
            viewModel.save()
        }
    }

    /**
     * Comparing before writing avoids re-firing the text-change streams, and setTextKeepState
     * keeps the cursor. For example, typing "Ann" calls setFullName("Ann"); the state then equals
     * the field, so nothing is rewritten.
     */
    override fun invalidate() = withState(viewModel) { state ->
        if (state.fullName != binding.nameEditText.text.toString()) {
            binding.nameEditText.setTextKeepState(state.fullName)
        }

        if (state.email != binding.emailEditText.text.toString()) {
            binding.emailEditText.setTextKeepState(state.email)
        }

        // The state holds the formatted text read from the field, so it matches and the field is
        // left alone while the user types.
        if (state.mobileNumber != binding.phoneEditText.text.toString()) {
            binding.phoneEditText.setTextKeepState(state.mobileNumber)
        }

        binding.optionsLayout.isVisible = state.isUserAccessLevelVisible

        // Checking a button fires the radio listener, which sets the same level again. Any other
        // access level leaves the current selection untouched.
        if (state.userAccessLevel == UserAccessLevel.ORDER_ONLY) {
            binding.radioGroup.check(R.id.second_radio)
        } else if (state.userAccessLevel == UserAccessLevel.ADMIN) {
            binding.radioGroup.check(R.id.first_radio)
        }
    }

    /**
     * The when covers every FormError constant, so adding a constant needs a matching
     * message here.
     */
    private fun showValidationError(error: FormError) {
        when (error) {
            FormError.FULL_NAME_EMPTY -> {
                Toast.makeText(activity, R.string.login_name_empty, Toast.LENGTH_SHORT).show()
            }
            FormError.MOBILE_NUMBER_EMPTY -> {
                Toast.makeText(activity, R.string.login_phone_empty, Toast.LENGTH_SHORT).show()
            }
            FormError.MOBILE_NUMBER_INVALID -> {
                Toast.makeText(activity, R.string.login_phone_invalid, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
