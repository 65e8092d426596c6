/*
 * Runs the mobile-number verification step of sign-up. The user types a PIN, which goes to this
 * screen's view model, and that view model's state drives the UI. Two subscriptions set up in
 * onCreate react to state. The first handles a one-shot event field: errors become alert dialogs,
 * and a verified result asks the parent sign-up view model to request an OTP. The second handles
 * the code-request result with a loading dialog, and on failure shows an error and navigates up.
 * invalidate re-renders the shown number on every state change.
 */
package com.elteren.teldevik.ui.create_account.verify_mobile_number

import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import com.elteren.teldevik.R
import com.elteren.teldevik.ui.create_account.SignUpViewModel
import app.binding.PinEntryBinding
import otp.OtpErrorCode
import otp.OtpErrorEvent
import otp.OtpVerifiedEvent
import app.shared.AlertDialogs
import app.shared.LoadingDialogFragment

class VerifyMobileNumberFragment : Fragment(), MavericksView {
    private val viewModel: VerifyMobileNumberViewModel by fragmentViewModel()
    private val signUpFlowViewModel: SignUpViewModel by parentFragmentViewModel()

    /**
     * One dialog instance is kept for the fragment's life, so Loading shows and Success or Fail
     * hide the same dialog.
     */
    private val dialogHelper = LoadingDialogFragment.newInstance()

    val mobileNumber: String?
        get() {
            // Null when no arguments bundle was set or it has no "mobile_number" entry.
            return arguments?.getString("mobile_number")
        }

    /**
     * Assigned in onCreateView, and bindState reads it, so rendering needs the view to exist
     * first.
     */
    private lateinit var binding: PinEntryBinding

    override fun invalidate() {
        withState(viewModel) { state ->
            bindState(state)
        }
    }

    private fun bindState(state: VerifyMobileNumberState) {
        val spannable = SpannableString(state.mobileNumber)
        // The number from state is wrapped in a SpannableString so the shared helper can apply its
        // space markers before it is shown as body text.
        AlertDialogs.applyDefaultSpaceMarkers(spannable)

        binding.bodyText.text = spannable
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.onEach(
            VerifyMobileNumberState::event,
            uniqueOnly()
        ) { event ->
            when (event) {
                is OtpErrorEvent -> showError(event.code)
                OtpVerifiedEvent -> {
                    signUpFlowViewModel.requestOtp()
                }
                null -> Unit
            }
            // Runs after every emission, null included, so a handled event does not stay in state;
            // the null branch covers the value this reset leaves behind.
            viewModel.clearEvent()
        }

        viewModel.onEach(VerifyMobileNumberState::mobileCodeRequest, uniqueOnly()) { result ->
            when (result) {
                is Loading -> dialogHelper.showLoading(childFragmentManager)
                is Success -> dialogHelper.hideLoading()
                is Fail -> {
                    // The loading dialog is hidden before the generic error alert appears, and the
                    // screen then leaves this step.
                    dialogHelper.hideLoading()
                    showError(OtpErrorCode.GENERIC_ERROR)
                    findNavController().navigateUp()
                }
                else -> Unit
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PinEntryBinding.inflate(inflater, container, false)

        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping the logo goes back, tapping the hint text asks the view model for a new code,
        // and a completed PIN is submitted as a string.
        binding.logoImage.setOnClickListener { navigateBack(it) }
        binding.hintText.setOnClickListener { resendCode(it) }
        binding.pinEntry.setOnPinEnteredListener { onPinEntered(it) }
    }

    private fun navigateBack(view: View) {
        findNavController().navigateUp()
    }

    private fun resendCode(view: View) {
        viewModel.resendOtp()
    }

    private fun onPinEntered(pin: CharSequence) {
        viewModel.submitVerificationCode(pin.toString())
    }

    private fun showError(error: OtpErrorCode) {
        // The when is used as an expression over the enum, so every OtpErrorCode value needs a
        // branch here.
        val errorText = when (error) {
            OtpErrorCode.GENERIC_ERROR -> getString(R.string.confirm_your_number_sent_error)
            OtpErrorCode.OTP_DOESNT_MATCH -> getString(R.string.confirm_your_number_incorrect_hint)
        }

        AlertDialogs.showMessage(activity, errorText)
    }

    companion object {
        const val OTP_LENGTH = 8
    }

}
