/*
 * Checks an entered one-time code against the expected one by exact string equality, failing with
 * a mismatch error otherwise.
 */
package app.auth

import app.config2.Outcome
import app.config2.Outcome.Failure
import app.config2.Outcome.Success

class OtpVerifier {

    fun verifyOtp(enteredOTP: String, expectedOTP: String): Outcome<OtpMatched, SignUpError> =
        if(enteredOTP != expectedOTP)
            Failure(SignUpError.OTP_DOESNT_MATCH)
        else
            Success(OtpMatched)
}
