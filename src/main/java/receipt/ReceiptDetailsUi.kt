package receipt

import com.elteren.teldevik.ui.receipt_details.ReceiptItem

/**
 * One receipt ready for display: dates and amounts already formatted, and the invoices it paid.
 */
data class ReceiptDetailsUi(
    val receivableCode: String,
    val receivedFrom: String,
    val receivedFromAddress: String,
    val customerCode: String,
    val datePaid: String,
    val paymentType: String,
    val amountPaid: String,
    val amountAllocated: String,
    val balance: String,
    val currencyCode: String,
    val maskedCard: String,
    val items: List<ReceiptItem>
)
