/*
 * Sends a one-time code to the state's mobile number as soon as the view model is built, and keeps
 * the code that comes back in state. The user's entry is checked against that stored code by the
 * verifier. The result is published as a one-shot event, which clearEvent resets. The companion
 * factory wires in the use cases and reads the starting number from the hosting fragment.
 */
package com.elteren.teldevik.ui.create_account.verify_mobile_number

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.elteren.teldevik.TeldevikApp
import com.elteren.teldevik.network.retrofit.RequestTransformers
import otp.OtpErrorCode
import otp.OtpErrorEvent
import otp.OtpVerifiedEvent
import app.config2.Outcome
import app.auth.OtpMatched
import app.auth.OtpVerifier
import signup.SendOTPUseCase
import app.base.BaseMvRxViewModel

class VerifyMobileNumberViewModel(
    initialState: VerifyMobileNumberState,
    private val sendOTPUseCase: SendOTPUseCase,
    private val verifyOTPUseCase: OtpVerifier
) : BaseMvRxViewModel<VerifyMobileNumberState>(initialState) {

  /**
   * Because the request is made at construction, the code is sent without any call from the view.
   */
  init {
    requestOtp()
  }

  /**
   * Resetting the event to null keeps a later state emission from carrying the same event again.
   */
  fun clearEvent() = setState { copy(event = null) }

  /**
   * Get the verification code again
   */
  fun resendOtp() {
    requestOtp()
  }

  /**
   * Validate the entered verification code against the verification code received from the API
   */
  fun submitVerificationCode(enteredVerificationCode: String) = withState { state ->
    if (state.verificationCode == null) {
      // No code has been stored, either because none has arrived yet or because the send failed,
      // so there is nothing to compare against.
      setState { copy(event = OtpErrorEvent(OtpErrorCode.GENERIC_ERROR)) }
      return@withState
    }

    val matchedState = verifyOTPUseCase.verifyOtp(
        enteredOTP = enteredVerificationCode,
        expectedOTP = state.verificationCode
    )

    when {
      // A Success carrying anything other than OtpMatched matches neither branch, so state is left
      // unchanged.
      matchedState is Outcome.Success && matchedState.value == OtpMatched -> {
        setState { onOtpVerified() }
      }
      matchedState is Outcome.Failure -> {
        setState { onOtpMismatch() }
      }
    }
  }

  private fun VerifyMobileNumberState.onOtpVerified(): VerifyMobileNumberState {
    return copy(
        event = OtpVerifiedEvent
    )
  }

  private fun VerifyMobileNumberState.onOtpMismatch(): VerifyMobileNumberState {
    return copy(
        event = OtpErrorEvent(OtpErrorCode.OTP_DOESNT_MATCH)
    )
  }

  /**
   * If the use case cannot build the request, a generic error event is set at once. Otherwise,
   * execute subscribes on the default schedulers and passes each Loading, Success or Fail step
   * through reduceSendOtpResult.
   */
  private fun requestOtp() = withState { state ->
    val sendOtpOp = sendOTPUseCase.sendOtp(state.mobileNumber)
    if (sendOtpOp is Outcome.Success) {
      sendOtpOp.value.compose(RequestTransformers.defaultSingleSchedulers())
        .execute { reduceSendOtpResult(it) }
    } else {
      setState { copy(event = OtpErrorEvent(OtpErrorCode.GENERIC_ERROR)) }
    }
  }

  private fun VerifyMobileNumberState.reduceSendOtpResult(
      request: Async<SendOTPUseCase.SendOtpResult>
  ): VerifyMobileNumberState {
    if (request is Success) {
      // Only an OTPSent value stores a code. A SendOtpError value raises a generic error event,
      // and any other value is only recorded as the request status.
      return when(val value = request()) {
        is SendOTPUseCase.OTPSent -> copy(
            verificationCode = value.value.verifyCode,
            mobileCodeRequest = request
        )

        is SendOTPUseCase.SendOtpError -> copy(
            event = OtpErrorEvent(OtpErrorCode.GENERIC_ERROR),
            mobileCodeRequest = request
        )

        else -> {
          copy(mobileCodeRequest = request)
        }
      }
    }
    // Loading and Fail steps only update mobileCodeRequest, so a failed send leaves
    // verificationCode as it was.
    return copy(mobileCodeRequest = request)
  }

  companion object : MavericksViewModelFactory<VerifyMobileNumberViewModel, VerifyMobileNumberState> {
    override fun create(
        viewModelContext: ViewModelContext,
        state: VerifyMobileNumberState
    ): VerifyMobileNumberViewModel = VerifyMobileNumberViewModel(
        state,
        sendOTPUseCase = SendOTPUseCase(TeldevikApp.getInstance().getRepositoryProvider().storeRepository),
        verifyOTPUseCase = OtpVerifier()
    )

    override fun initialState(viewModelContext: ViewModelContext): VerifyMobileNumberState {
      // The cast requires the view model to be created from a fragment. A null number becomes an
      // empty string, which is then used for the send request.
      val fragment = (viewModelContext as FragmentViewModelContext).fragment<VerifyMobileNumberFragment>()
      val mobileNumber = fragment.mobileNumber
      return VerifyMobileNumberState(mobileNumber ?: "")
    }
  }
}
