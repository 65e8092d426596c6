/*
 * An enum of two choices; CREDIT_CARD comes first, with ordinal zero.
 */
package billing

/**
 * How an invoice is paid: by card, or with the account's credit notes.
 */
enum class PaymentMethod {
    CREDIT_CARD,
    CREDITS
}
