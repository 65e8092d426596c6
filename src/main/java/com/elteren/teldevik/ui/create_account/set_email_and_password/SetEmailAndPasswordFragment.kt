/*
 * Runs the email-and-password step of sign-up. Each edit to either field goes to the fragment's
 * own view model, and the submit button or the keyboard's Done action asks that model to submit.
 * The model replies through a one-shot event in its state, which onCreate observes. On success the
 * credentials go to the parent fragment's sign-up view model; on failure an error appears on a
 * form row or in a dialog. A second observer shows and hides the loading dialog around the
 * availability request. All Rx subscriptions share one container.
 */
package com.elteren.teldevik.ui.create_account.set_email_and_password

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import app.shared.AlertDialogs
import app.shared.LoadingDialogFragment
import app.shared.PasswordInputFilter
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.parentFragmentViewModel
import com.elteren.teldevik.R
import com.elteren.teldevik.ui.create_account.SignUpViewModel
import com.elteren.teldevik.ui.log_in.LoginActivity
import app.binding.SignUpFormBinding
import events.CompleteSignUp
import events.ShowEmailErrorMessage
import validation.ValidationError
import app.forms.setErrorRes
import com.jakewharton.rxbinding4.widget.TextViewAfterTextChangeEvent
import com.jakewharton.rxbinding4.widget.afterTextChangeEvents
import com.jakewharton.rxbinding4.widget.checkedChanges
import io.reactivex.rxjava3.disposables.CompositeDisposable

class SetEmailAndPasswordFragment : Fragment() , MavericksView {

    private lateinit var binding: SignUpFormBinding
    private val viewModel: SetEmailAndPasswordViewModel by fragmentViewModel()
    private val signUpFlowViewModel: SignUpViewModel by parentFragmentViewModel()
    /**
     * Holds the subscriptions made in onViewCreated; they are all disposed together in onDestroy.
     */
    private val disposables = CompositeDisposable()
    /**
     * A single loading dialog created with the fragment, shown and hidden only by the
     * availability-request observer in onCreate.
     */
    private val navigator = LoadingDialogFragment.newInstance()

    /**
     * Left empty because the onEach observers in onCreate react to individual state properties
     * instead.
     */
    override fun invalidate() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.onEach(SetEmailAndPasswordState::event) { event ->
            when (event) {
                is CompleteSignUp -> {
                    viewModel.logSubmissionSuccessful()
                    // Passes the submitted credentials up to the flow-level view model shared with
                    // the parent fragment.
                    signUpFlowViewModel.setEmailAndPassword(event.email, event.password)
                }
                is ShowEmailErrorMessage -> {
                    viewModel.logSubmissionFailed(event)
                    showError(event)
                }
                null -> Unit
            }
            // Runs after every emission, including a null event, so each event is handled once and
            // then reset.
            viewModel.clearError()
        }
        // Shows the loading dialog while the availability check is running
        viewModel.onEach(SetEmailAndPasswordState::checkUserNameAvailabilityRequest) { request ->
            when (request) {
                is Loading -> navigator.showLoading(childFragmentManager)
                is Success, is Fail -> navigator.hideLoading()
                is Uninitialized -> Unit
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SignUpFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The event object is not used: readEmail reads the field's current text, so every change
        // sends the whole email string to setEmail.
        val emailTextChange = binding.emailInput.afterTextChangeEvents()
            .map { it.readEmail() }
            .subscribe { it.emailChanged() }

        disposables.add(emailTextChange)

        // Assigns a new filter array containing only PasswordInputFilter before typing is
        // observed.
        binding.passwordInput.filters = arrayOf(PasswordInputFilter())
        val passwordTextChange = binding.passwordInput.afterTextChangeEvents()
            .map { it.readPassword() }
            .subscribe { it.passwordChanged() }
        disposables.add(passwordTextChange)
        // checkedChanges also emits the checkbox's current state on subscribe, so the password
        // field starts out matching the checkbox.
        val showPasswordChange = binding.rememberCheckBox.checkedChanges()
            .subscribe { isChecked -> binding.applyPasswordVisibility(isChecked) }
        disposables.add(showPasswordChange)

        binding.passwordInput.setOnEditorActionListener { _, actionId, _ ->
            this.onEditorAction(actionId)
        }
        binding.submitButton.setOnClickListener(this::onSubmitClick)
        binding.helperText.setOnClickListener(this::onLoginClick)
        binding.avatarImage.setOnClickListener(this::onCloseClick)
    }

    private fun onSubmitClick(view: View) {
        viewModel.submit()
    }

    private fun onLoginClick(view: View) {
        this.navigateToLogin()
    }

    private fun onCloseClick(view: View) {
        // Finishes the whole host activity, not just this fragment.
        this.activity?.finish()
    }

    private fun onEditorAction(actionId: Int): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            this.viewModel.submit()
        }
        // Returning false leaves the action unconsumed, so the system's default handling for it
        // still runs after submit.
        return false
    }

    private fun String.emailChanged() {
        viewModel.setEmail(this)
    }

    private fun String.passwordChanged() {
        viewModel.setPassword(this)
    }

    private fun navigateToLogin() {
        // Called before the null check, so this still runs when there is no activity and
        // LoginActivity is not started.
        viewModel.openLogin()
        LoginActivity
            .start(activity ?: return)
    }

    private fun TextViewAfterTextChangeEvent.readEmail(): String {
        return binding.emailInput.text.toString()
    }

    private fun TextViewAfterTextChangeEvent.readPassword(): String {
        return binding.passwordInput.text.toString()
    }

    private fun SignUpFormBinding.applyPasswordVisibility(isVisible: Boolean) {
        passwordInput.transformationMethod =
            if (isVisible) HideReturnsTransformationMethod.getInstance()
            else PasswordTransformationMethod.getInstance()
        // After the transformation changes, the cursor is placed after the last character whenever
        // the field has text.
        if (passwordInput.length() > 0) {
            passwordInput.setSelection(passwordInput.length())
        }
    }

    private fun showError(event: ShowEmailErrorMessage){
        // An empty message marks a local validation error shown on a form row. For example,
        // EMPTY_PASSWORD goes to secondRow, and any unlisted error shows nothing. A non-empty
        // message is shown as-is in a dialog.
        if (event.message.isEmpty()) {
            when (event.validationError) {
                ValidationError.EMPTY_EMAIL -> binding.firstRow.setErrorRes(
                    R.string.field_required_error
                )
                ValidationError.INVALID_EMAIL -> binding.firstRow.setErrorRes(
                    R.string.invalid_email_error
                )
                ValidationError.EMPTY_PASSWORD -> binding.secondRow.setErrorRes(
                    R.string.password_empty_error
                )
                ValidationError.PASSWORD_LENGTH_INVALID -> binding.secondRow.setErrorRes(
                    R.string.password_length_error
                )
                else -> Unit
            }
        } else {
            AlertDialogs.showMessage(activity, event.message)
        }
    }

    companion object

}
