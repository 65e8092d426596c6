package billing

import payment.Card

/**
 * One-off events of the invoice payment screen, cleared by the view model once shown.
 */
sealed class InvoiceEvent

/**
 * Nothing to pay here (no session, or a zero balance): the screen closes.
 */
object NoEvent : InvoiceEvent()

/**
 * The entered payment failed a check before anything was sent.
 */
data class PaymentEvent(val error: PaymentError) : InvoiceEvent()

/**
 * The card payment was declined; [message] is the server's reason (may be empty).
 */
data class PaymentFailed(val message: String) : InvoiceEvent()

/**
 * The card payment went through: [amount] as shown, and the receipt it created.
 */
data class PaymentApproved(val amount: String, val receiptCode: String) : InvoiceEvent()

/**
 * The payment call itself failed.
 */
data class ApiErrorMessage(val message: String?) : InvoiceEvent()

/**
 * Open the card list, with the card now selected.
 */
data class CardList(val selectedCard: Card?) : InvoiceEvent()
