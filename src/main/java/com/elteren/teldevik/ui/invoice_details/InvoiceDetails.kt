/*
 * Holds one invoice as Jackson reads it from JSON. Each constructor parameter is bound to its JSON
 * key through @JsonProperty, and the nested Detail array becomes a list of InvoiceItem values.
 */
package com.elteren.teldevik.ui.invoice_details

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Keys in the payload that match no parameter are skipped rather than failing the read. Some
 * Kotlin names differ from their keys: AmountPaid fills paymentsReceived and CouponDiscountAmount
 * fills couponDiscount. Only shippingDate and deliveryNotes are nullable, and no parameter has a
 * default.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class InvoiceDetails(
    // Core Invoice Properties
    @JsonProperty("InvoiceCode") val invoiceCode: String,
    @JsonProperty("PaymentMethod") val paymentMethod: String,
    @JsonProperty("ShippingDate") val shippingDate: String?,
    @JsonProperty("InvoiceDate") val invoiceDate: String,
    @JsonProperty("TotalRate") val totalRate: Double,
    @JsonProperty("TaxRate") val taxRate: Double,
    @JsonProperty("CouponDiscountAmount") val couponDiscount: Double,
    @JsonProperty("FreightRate") val freightRate: Double,

    // Shipping Information
    @JsonProperty("ShipToName") val shipToName: String,
    @JsonProperty("ShipToAddress") val shipToAddress: String,
    @JsonProperty("ShipToCity") val shipToCity: String,
    @JsonProperty("ShipToState") val shipToState: String,
    @JsonProperty("ShipToPostalCode") val shipToPostalCode: String,
    @JsonProperty("ShipToCountry") val shipToCountry: String,
    @JsonProperty("ShipToPhone") val shipToPhone: String,
    @JsonProperty("DeliveryNotes") val deliveryNotes: String?,

    // Items
    @JsonProperty("Detail") val items: List<InvoiceItem>,

    // Additional Properties
    @JsonProperty("TrackingStatus") val trackingStatus: String,
    @JsonProperty("DueDate") val dueDate: String,
    @JsonProperty("PONumber") val poNumber: String,
    @JsonProperty("AmountPaid") val paymentsReceived: Double,
    @JsonProperty("Balance") val balance: Double,
    @JsonProperty("SalesOrderCode") val salesOrderCode: String
)
