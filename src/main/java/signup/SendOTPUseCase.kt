/*
 * A blank or whitespace-only number fails at once without calling the interactor; any other number
 * yields a Single for the caller to subscribe to.
 */
package signup

import app.auth.SignUpError
import app.config2.Outcome
import app.interactors.SessionInteractor
import com.teldevik.core.entities.OTP
import io.reactivex.Single

/**
 * Asks the server to text a verification code to the mobile number (POST authentication/requestcode);
 * the answer carries the code, which the app compares with the one the user types.
 */
class SendOTPUseCase(private val sessionInteractor: SessionInteractor) {

    /**
     * Sealed, so a when over OTPSent and SendOtpError needs no else branch.
     */
    sealed class SendOtpResult

    /** The code was sent; [value] holds it. */
    data class OTPSent(val value: OTP) : SendOtpResult()

    /** The server did not send a code. */
    object SendOtpError : SendOtpResult()

    fun sendOtp(mobileNumber: String): Outcome<Single<SendOtpResult>, SignUpError> =
        if (mobileNumber.isBlank()) {
            Outcome.Failure(SignUpError.EMPTY_MOBILE_NUMBER)
        } else {
            // A reply with wasSentSuccessfully false becomes SendOtpError; a failed request still
            // reaches the subscriber as a Single error, since map does not catch it.
            Outcome.Success(
                sessionInteractor.requestOtp(mobileNumber)
                    .map { otp -> if (otp.wasSentSuccessfully) OTPSent(otp) else SendOtpError }
            )
        }
}
