/*
 * Each constant names the field check that failed, so the form can flag that field before any
 * server call.
 */
package users

import app.config2.DomainError

/** Why the business details update refused the fields before calling the server. */
enum class UpdateBusinessDetailsError : DomainError {
    EMPTY_BUSINESS_NAME,
    INVALID_ABN,
    INVALID_NZBN,
    EMPTY_ELECTRICAL_LICENCE_NUMBER,
    EMPTY_EMAIL,
    INVALID_EMAIL,
    INVALID_MOBILE_NUMBER
}
