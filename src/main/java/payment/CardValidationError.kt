/*
 * Lists the checks the add-card form can fail, with one value for each failing check.
 */
package payment

/** Problems found in the add-card form; each one is shown under its field. */
enum class CardValidationError {
    INVALID_CARD_NUMBER,
    UNSUPPORTED_CARD_TYPE,
    INVALID_EXPIRY,
    INVALID_CVV
}
