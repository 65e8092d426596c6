package app.orderdetails

/**
 * Amounts and dates arrive as display-ready strings; nullable fields such as shipping date, notes,
 * PO number and tracking status may be absent.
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
    val canCancel: Boolean
)
