package meltazo

/** One-off events of the multi-invoice payment screen, held in MeltaZoState until shown. */
interface ScannerDialog

/** The screen needs a signed-in customer who may pay (or found nothing to pay). */
object SessionRequired : ScannerDialog

/** A check of the payment form failed; [error] says which. */
data class SingleEvent(val error: PaymentFormError) : ScannerDialog

/** The card payment went through for [totalPaid]; [receiptCode] names the receipt. */
data class PaymentSucceeded(val totalPaid: Double, val receiptCode: String) : ScannerDialog

/** The card payment was declined, with the server's [message]. */
data class PaymentDeclined(val message: String) : ScannerDialog

/** The payment call failed. */
data class PaymentError(val message: String?) : ScannerDialog

/** A reason the payment is not sent. */
interface PaymentFormError

/** A reason one invoice's amount is refused (its group and its place in the invoice list). */
interface AmountError : PaymentFormError

/** A selected invoice is to be paid 0. */
data class ZeroInvoiceAmountError(val dueSchedule: InvoiceGroup, val index: Int) : AmountError

/** Nothing is to be paid. */
object ZeroAmountError : PaymentFormError

/** No card is chosen. */
object NoCardError : PaymentFormError

/** The chosen saved card has expired. */
object CvvRequiredError : PaymentFormError
