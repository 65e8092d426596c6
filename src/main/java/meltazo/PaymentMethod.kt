/*
 * Two constants: CREDIT_CARD has ordinal 0 and CREDITS has ordinal 1.
 */
package meltazo

/** How the selected invoices are paid: by card in one payment, or with credit notes per invoice. */
enum class PaymentMethod {
    CREDIT_CARD,
    CREDITS
}
