package app.orderdetails

/**
 * Amounts and dates arrive as display-ready strings; nullable fields such as shipping date, notes,
 * PO number and tracking status may be absent. The order carries no contact e-mail, so
 * contactEmail stays empty unless one is given.
 */
data class OrderDetailsPresModel(
    val salesOrderCode: String,
    val paymentMethod: String,
    val shippingDate: String?,
    val salesOrderDate: String,
    val totalRate: String,
    val taxRate: String,
    val couponDiscount: String,
    val freightRate: String,
    val shippingInfo: String,
    val deliveryNotes: String?,
    val orderItems: List<OrderItemWrapper>,
    val isCheck: Boolean,
    val subTotalRate: String,
    val shipping: String,
    val poNumber:String?,
    val trackingStatus :String?,
    val invoiceCode: String,
    val isViewInvoiceButtonVisible : Boolean,
    val canCancel: Boolean,
    val contactName: String = "",
    val phone: String = "",
    val contactEmail: String = ""
)
