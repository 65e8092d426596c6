/*
 * All reasons the sign-up steps can reject input, shared by every step. INVALID_ABN and
 * INVALID_NZBN split the business-number failure by current country.
 */
package app.auth

import app.config2.DomainError

/** Why a sign-up step refuses its input; each step maps its own ones to a field message. */
enum class SignUpError : DomainError {
    EMPTY_EMAIL,
    INVALID_EMAIL,
    EMPTY_PASSWORD,
    PASSWORD_LENGTH_INVALID,
    EMPTY_NAME,
    EMPTY_MOBILE_NUMBER,
    INVALID_MOBILE_NUMBER,
    OTP_DOESNT_MATCH,
    EMPTY_BUSINESS_NAME,
    EMPTY_ABN,
    INVALID_ABN,
    INVALID_NZBN,
    EMPTY_ELECTRICAL_LICENCE_NUM,
    NOT_A_QUALIFIED_ELECTRICIAN
}
