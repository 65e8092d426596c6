/*
 * Screen for asking for a password-recovery message by email. Each edit of the input field is sent
 * to the view model, tapping the label submits the request, and tapping the icon closes the
 * activity. In onCreate the fragment subscribes to two parts of the state: one-shot events, which
 * are shown as toasts and then cleared, and the status of the request, which shows or hides a
 * loading dialog. invalidate is empty, so these subscriptions are the only way state reaches the
 * screen.
 */
package com.elteren.teldevik.ui.forgot_password

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import app.binding.InputFormBinding
import app.shared.LoadingDialogFragment
import events.CloseWithMessage
import validation.ShowError
import validation.ValidationError

class ForgotPasswordFragment : Fragment(), MavericksView {

    private val viewModel: ForgotPasswordViewModel by fragmentViewModel()

    private val loadingDialog = LoadingDialogFragment.newInstance()

    private lateinit var binding: InputFormBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With uniqueOnly the block runs only when the event value changes.
        viewModel.onEach(ForgotPasswordState::event, uniqueOnly()) { event ->
            when (event) {
                is ShowError -> showEvent(event)
                is CloseWithMessage -> {
                    // The close message is read through getContentIfNotHandled before the activity
                    // finishes.
                    Toast.makeText(context, event.getContentIfNotHandled(), Toast.LENGTH_LONG).show()
                    activity?.finish()
                }
                null -> Unit
            }
            // Runs after every branch, the null case included, so each handled event is cleared
            // from the state.
            viewModel.clearEvent()
        }

        // A status that is none of Loading, Success or Fail matches no branch and leaves the
        // dialog as it is.
        viewModel.onEach(ForgotPasswordState::recoverPasswordRequest, uniqueOnly()) { request ->
            when {
                request is Loading -> loadingDialog.showLoading(childFragmentManager)
                request is Success || request is Fail -> loadingDialog.hideLoading()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is kept so that onViewCreated can wire up its views.
        binding = InputFormBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.iconImage.setOnClickListener(::onBackClicked)
        binding.inputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The whole current text is sent on every change.
                viewModel.onEmailChanged(s.toString())
            }
        })
        binding.labelText.setOnClickListener(::onRecoverClicked)
    }

    override fun invalidate() {

    }

    private fun onBackClicked(view: View) {
        activity?.finish()
    }

    private fun onRecoverClicked(view: View) {
        viewModel.submitRecoveryRequest()
    }

    private fun showEvent(event: ShowError) {
        // Known email errors get a localized text, otherwise the event's own message is shown
        val message = if (event.error != null) {
            when (event.error) {
                ValidationError.EMPTY_EMAIL -> getString(2132017561)
                ValidationError.INVALID_EMAIL -> getString(2132017566)
                else -> throw NoWhenBranchMatchedException()
            }
        } else {
            event.message
        }
        // A null or empty message shows no toast.
        if (!message.isNullOrEmpty()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    companion object {

        fun create() = ForgotPasswordFragment()
    }
}
