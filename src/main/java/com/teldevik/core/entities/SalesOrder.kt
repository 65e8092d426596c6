package com.teldevik.core.entities

/**
 * Monetary amounts are Double, so sums can carry floating-point rounding. Nullable fields
 * (shipping date, notes, PO number, tracking status) may be absent; canCancel and isCancelled are
 * separate flags with no enforced relation between them.
 */
data class SalesOrder(
    val salesOrderCode: String,
    val paymentMethod: String,
    val shippingDate: String?,
    val salesOrderDate: String,
    val totalRate: Double,
    val taxRate: Double,
    val couponDiscount: Double,
    val freightRate: Double,
    val shipToName: String,
    val shipToAddress: String,
    val shipToCity: String,
    val shipToState: String,
    val shipToPostalCode: String,
    val shipToCountry: String,
    val shipToPhone: String,
    val deliveryNotes: String?,
    val orderItems: List<SalesOrderItem>, // Lista de componentes del pedido
    val poNumber: String?, // Purchase Order Number
    val trackingStatus: String?, // Estado de rastreo
    val invoiceCode: String, // Código de factura
    val canCancel: Boolean,
    val isCancelled: Boolean // Estado de cancelación
)
