/*
 * Verification outcomes go out as OtpEvent values, and a failure carries an OtpErrorCode that
 * tells a send failure from a wrong code.
 */
package otp

/** One-off results of the verify-mobile-number step. */
sealed interface OtpEvent

/** The code could not be sent ([OtpErrorCode.GENERIC_ERROR]) or the entered one is wrong. */
data class OtpErrorEvent(val code: OtpErrorCode) : OtpEvent

/** The entered code matches the one sent to the mobile number. */
object OtpVerifiedEvent : OtpEvent

enum class OtpErrorCode {
    GENERIC_ERROR,
    OTP_DOESNT_MATCH
}
