/*
 * Checks that OtpVerifier accepts only an exact match between the entered code and the sent code.
 */
package app.auth

import app.config2.Outcome
import org.junit.Assert.assertEquals
import org.junit.Test

class OtpVerifierTest {

    private val verifier = OtpVerifier()

    @Test
    fun theCodeThatWasSentIsAccepted() {
        assertEquals(Outcome.Success(OtpMatched), verifier.verifyOtp("048213", "048213"))
    }

    @Test
    fun anyOtherCodeIsRefusedAsNotMatching() {
        assertEquals(Outcome.Failure(SignUpError.OTP_DOESNT_MATCH), verifier.verifyOtp("048212", "048213"))
        // A leading space is not trimmed away, so the padded code counts as different.
        assertEquals(Outcome.Failure(SignUpError.OTP_DOESNT_MATCH), verifier.verifyOtp(" 048213", "048213"))
    }
}
