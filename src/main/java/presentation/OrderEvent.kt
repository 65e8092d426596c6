package presentation

/**
 * One-shot events of the order details screen, kept in OrderDetailsState.event until the
 * fragment has handled them.
 */
sealed class OrderEvent

/** Open the invoice of the order. */
data class OpenInvoice(val invoiceCode: String) : OrderEvent()

/** The server refused to cancel the order, with its reason. */
data class ShowError(val errorMessage: String) : OrderEvent()

/** The cancel request failed. */
object CancelFailed : OrderEvent()
