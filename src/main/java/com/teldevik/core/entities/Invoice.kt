/*
 * Holds one invoice as an immutable value: identifying codes, dates kept as plain strings, amounts
 * as Double, a ship-to address and its line items.
 */
package com.teldevik.core.entities

/**
 * Every parameter is required, and only shippingDate and deliveryNotes may be null; the class
 * neither computes nor checks how balance relates to the other amounts.
 */
data class Invoice(
    val invoiceCode    : String,
    val paymentMethod  : String,
    val shippingDate   : String?,
    val invoiceDate    : String,
    val totalRate      : Double,
    val taxRate        : Double,          // tax
    val couponDiscount : Double,          // coupon discount
    val freightRate    : Double,
    val shipToName     : String,
    val shipToAddress  : String,
    val shipToCity     : String,
    val shipToState    : String,
    val shipToPostalCode: String,
    val shipToCountry  : String,
    val shipToPhone    : String,
    val deliveryNotes  : String?,
    val items          : List<InvoiceItem>,
    val trackingStatus : String,
    val dueDate        : String,
    val poNumber       : String,
    val paymentsReceived: Double,
    val balance        : Double,
    val salesOrderCode : String
)
