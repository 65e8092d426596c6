package invoice

/**
 * Event that closes the invoice screen: set instead of loading when the account may not see
 * invoices.
 */
object CloseInvoiceScreen : InvoiceScreenState()
