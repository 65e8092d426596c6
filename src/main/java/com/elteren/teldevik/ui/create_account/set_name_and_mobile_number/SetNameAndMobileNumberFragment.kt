/*
 * Runs the name and mobile number step. Text changes go to the step's own view model, which
 * validates on submit and reports through a one-shot event. A success event hands the values to
 * the shared SignUpViewModel, which moves the wizard on; an error event marks the matching field.
 * Each event is cleared after handling, and invalidate keeps the mobile field's maximum length in
 * line with the state.
 */
package com.elteren.teldevik.ui.create_account.set_name_and_mobile_number

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.forms.setErrorRes
import app.forms.setMaxLength
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import com.elteren.teldevik.R
import com.elteren.teldevik.ui.create_account.SignUpViewModel
import events.ErrorState
import events.SuccessState
import validation.ValidationError

/** Sign-up step "your name and mobile number"; the mobile number's length follows the country. */
class SetNameAndMobileNumberFragment : Fragment(), MavericksView {

    private val viewModel: SetNameAndMobileNumberViewModel by fragmentViewModel()
    /**
     * The SignUpFragment's view model, shared by all steps.
     */
    private val signUpFlowViewModel: SignUpViewModel by parentFragmentViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.onEach(SetNameAndMobileNumberState::event, uniqueOnly()) { event ->
            when (event) {
                is SuccessState -> {
                    viewModel.logSubmitSuccessful()
                    signUpFlowViewModel.setNameAndMobileNumber(event.name, event.mobileNumber)
                }
                is ErrorState -> {
                    viewModel.logSubmitFailed(event)
                    showError(event)
                }
                null -> Unit
            }
            // uniqueOnly skips a value equal to the last one, so without this reset the same
            // validation error after a second submit would not be shown again.
            viewModel.clearEvent()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_set_name_and_mobile_number, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<EditText>(R.id.et_name).doAfterTextChanged { viewModel.onNameChanged(it?.toString()) }
        view.requireViewById<EditText>(R.id.et_mobile_number).doAfterTextChanged {
            // A cleared field is reported as an empty string, while the name may be reported as
            // null.
            viewModel.onMobileNumberChanged(it?.toString().orEmpty())
        }
        view.requireViewById<View>(R.id.btn_continue).setOnClickListener { viewModel.submit() }
        // Leaving the step this way is picked up by the host's destination listener, which sets
        // the wizard back to the previous step.
        view.requireViewById<View>(R.id.iv_back).setOnClickListener { findNavController().navigateUp() }
    }

    override fun invalidate() {
        // view is null before the view exists and after it is destroyed, so the length is then not
        // applied.
        withState(viewModel) { state ->
            view?.requireViewById<EditText>(R.id.et_mobile_number)?.setMaxLength(state.mobileNumberMaxLength)
        }
    }

    private fun showError(event: ErrorState) {
        val root = view ?: return
        val nameRow = root.requireViewById<LinearLayout>(R.id.ll_et_name)
        val mobileRow = root.requireViewById<LinearLayout>(R.id.ll_et_mobile_number)
        // Other validation errors mark no field; they are still logged by logSubmitFailed.
        when (event.validationError) {
            ValidationError.EMPTY_NAME -> nameRow.setErrorRes(R.string.field_required_error)
            ValidationError.EMPTY_MOBILE_NUMBER -> mobileRow.setErrorRes(R.string.field_required_error)
            ValidationError.INVALID_MOBILE_NUMBER -> mobileRow.setErrorRes(R.string.invalid_mobile_number_error)
            else -> Unit
        }
    }
}
