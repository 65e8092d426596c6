/*
 * Holds invoice details ready for display. Most amounts come as preformatted strings, while
 * totalRate, paymentsReceived and outstandingBalance stay Double, and items carries each line with
 * its arrow state.
 */
package invoice

data class InvoiceDetailsPresModel(
    val invoiceCode: String,
    val paymentMethod: String,
    val shippingDate: String?,
    val invoiceDate: String,
    val totalRate: Double,
    val taxRate: String,
    val couponDiscount: String,
    val freightRate: String,
    val shippingInfo: String,
    val deliveryNotes: String?,
    val items: List<InvoiceItemWrapper>,
    val isCheck: Boolean,
    val subTotalRate: String,
    val shippingRate: String,
    val trackingStatus: String,
    val dueDate: String,
    val poNumber: String,
    val paymentsReceived: Double,
    val outstandingBalance: Double,
    val isPaid: Boolean,
    val hideDiscount: Boolean,
    val salesOrderCode: String
)
