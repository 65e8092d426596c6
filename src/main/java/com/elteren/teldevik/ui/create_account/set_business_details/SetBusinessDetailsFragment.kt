/*
 * A sign-up step that collects business details: edits to three text fields and taps on two option
 * views go to the fragment's own view model, and state changes come back to redraw the option
 * selection and the tax-number field. Submitting asks that view model to validate. Its reply
 * arrives as a state event handled in onCreate: completed details are passed to the parent sign-up
 * view model, and errors are logged and then shown against a field, in a snackbar or in a dialog.
 * The binding is assigned in onCreateView, and the listeners added in onViewCreated and the state
 * callbacks all use it.
 */
package com.elteren.teldevik.ui.create_account.set_business_details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import com.jakewharton.rxbinding4.widget.afterTextChangeEvents
import com.elteren.teldevik.R
import com.elteren.teldevik.ui.create_account.SignUpViewModel
import app.binding.LoginFormBinding
import events.BusinessErrorEvent
import events.CompleteBusinessDetails
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import app.shared.showSnackbar
import app.shared.AlertDialogs
import validation.ValidationError
import app.forms.setErrorRes
import app.forms.setHint
import app.forms.setMaxLength

class SetBusinessDetailsFragment : Fragment(), MavericksView {

  /**
   * lateinit, so any use before onCreateView assigns it throws.
   */
  private lateinit var binding: LoginFormBinding

  private val viewModel: SetBusinessDetailsViewModel by fragmentViewModel()
  /**
   * Shared with the parent fragment and only fed here, once details are complete.
   */
  private val signUpFlowViewModel: SignUpViewModel by parentFragmentViewModel()

  /**
   * Collects the text-change subscriptions made in onViewCreated so onDestroy can dispose them
   * together.
   */
  private val disposables = CompositeDisposable()

  override fun invalidate() {
    withState(viewModel) {
      binding.apply {
        // Neither option is selected while the answer is still unknown
        footerText.isSelected = it.isQualifiedElectrician ?: false
        // For example, null leaves both views unselected, true selects only footerText, and false
        // selects only titleText.
        titleText.isSelected = it.isQualifiedElectrician == false
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // uniqueOnly keeps an already-delivered event from being handled again when the subscription
    // restarts. clearError runs for every delivered value, including null.
    viewModel.onEach(SetBusinessDetailsState::event, uniqueOnly()) { event ->
      viewModel.clearError()

      when (event) {
        is CompleteBusinessDetails ->
          with(viewModel) {
            logSubmissionSuccessful()

            signUpFlowViewModel.setBusinessDetails(
              event.businessName,
              event.electricalLicenceNumber,
              event.abn,
              event.isQualifiedElectrician
            )
          }

        is BusinessErrorEvent ->
          with(viewModel) {
            logSubmissionFailed(event)
            dispatchBusinessError(event)
          }

        // Null means no pending event.
        null -> Unit
      }
    }

    // Called with both values together whenever either one changes.
    viewModel.onEach(
      SetBusinessDetailsState::taxNumberDisplayName,
      SetBusinessDetailsState::taxNumberMaxLength,
      uniqueOnly()
    ) { displayName, maxLength ->
      binding.apply {
        thirdRow.setHint(displayName)
        nameInput.setMaxLength(maxLength)
      }
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    binding = LoginFormBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroy() {
    super.onDestroy()
    disposables.clear()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.apply {
      avatarImage.setOnClickListener {
        navigateBack()
      }

      // Each edit sends the whole current text, not the change, so the view model always holds the
      // full field value.
      disposables.add(
        emailInput.afterTextChangeEvents()
          .map { businessNameText() }
          .subscribe { onBusinessNameChanged(it) }
      )

      disposables.add(
        passwordInput.afterTextChangeEvents()
          .map { businessLicenseText() }
          .subscribe { onElectricalLicenseChanged(it) }
      )

      // Hands the typed tax number to the view model and writes its formatted form back into the field
      disposables.add(
        nameInput.afterTextChangeEvents()
          .subscribe { newTaxNumberText ->
            newTaxNumberText.editable?.let {
              // Reads the field's current text rather than the event's copy; the view model may
              // reformat it, so its state is read back once it has applied the text (setState is
              // applied later), and written back only while no later key has changed the field.
              val typed = nameInput.text.toString()
              viewModel.setAbn(typed)
              viewLifecycleOwner.lifecycleScope.launch { val state = viewModel.awaitState()
                val newText = state.taxNumber
                // Worked case: if "1" and then "12" are typed before the first coroutine resumes,
                // it finds "12" instead of "1" and writes nothing, leaving the second coroutine to
                // write.
                if (nameInput.text.toString() == typed) AlertDialogs.setEditableText(it, newText)
              }
            }
          }
      )
      // The hint is cleared while the field has focus and restored from state when focus leaves,
      // so it tracks the current display name.
      nameInput.setOnFocusChangeListener { _, hasFocus ->
        withState(viewModel) { state ->
          nameInput.hint = if (hasFocus) "" else state.taxNumberDisplayName
        }
      }

      // footerText stands for true and titleText for false, matching the selection drawn in
      // invalidate.
      footerText.setOnClickListener {
        viewModel.setQualifiedElectrician(true)
      }
      titleText.setOnClickListener {
        viewModel.setQualifiedElectrician(false)
      }

      // The outcome is not returned here. It arrives later as a state event through the
      // subscription in onCreate.
      submitButton.setOnClickListener { viewModel.submit() }
    }
  }

  private fun businessNameText() =
    binding.emailInput.text.toString()

  private fun onBusinessNameChanged(businessNameText: String) {
    viewModel.setBusinessName(businessNameText)
  }

  private fun businessLicenseText() =
    binding.passwordInput.text.toString()

  private fun onElectricalLicenseChanged(ElectLicenseText: String) {
    viewModel.setElectLicenceNumber(ElectLicenseText)
  }

  private fun navigateBack() =
    findNavController().navigateUp()

  // An empty message means the error belongs to a single field
  private fun dispatchBusinessError(error: BusinessErrorEvent) {
    if (error.message.isEmpty()) {
      showValidationError(binding, error.validationError)
    } else {
      // A non-empty message goes to a dialog whatever validationError holds.
      showGenericError(error.message)
    }
  }

  /**
   * All three tax-number errors mark thirdRow, and the qualified-electrician error becomes a
   * snackbar on the root view because no text row belongs to it. A null or any other value shows
   * nothing.
   */
  private fun showValidationError(binding: LoginFormBinding, error: ValidationError?) {
    when (error) {
      ValidationError.EMPTY_BUSINESS_NAME ->
        binding.firstRow.setErrorRes(R.string.error_field_mandatory)

      ValidationError.EMPTY_ABN ->
        binding.thirdRow.setErrorRes(R.string.error_abn_empty)

      ValidationError.INVALID_ABN ->
        binding.thirdRow.setErrorRes(R.string.error_invalid_abn)

      ValidationError.INVALID_NZBN ->
        binding.thirdRow.setErrorRes(R.string.error_invalid_nzbn)

      ValidationError.EMPTY_ELECTRICAL_LICENCE_NUMBER ->
        binding.secondRow.setErrorRes(R.string.error_electrical_licence_mandatory)

      ValidationError.NOT_A_QUALIFIED_ELECTRICIAN ->
        requireActivity().showSnackbar(getString(R.string.error_not_a_qualified_electrician), binding.root)

      else -> Unit
    }
  }

  private fun showGenericError(message: String) =
    AlertDialogs.showMessage(activity, message)
}
