/*
 * Holds one sales order as Jackson reads it from a JSON object. Each @JsonProperty maps a
 * PascalCase key to a camelCase property, and keys with no matching property are skipped instead
 * of failing the read. Money amounts are Doubles, dates stay as raw strings, and the line items
 * come as a list of OrderItem.
 */
package com.elteren.teldevik.ui.order_details

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only the nullable properties, such as shippingDate, deliveryNotes, canCancel and isCancelled,
 * are typed to hold JSON null. The item list is read from the key "Detail".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class OrderDetails(
    @JsonProperty("SalesOrderCode") val salesOrderCode: String,
    @JsonProperty("PaymentMethod") val paymentMethod: String,
    @JsonProperty("ShippingDate") val shippingDate: String?,
    @JsonProperty("SalesOrderDate") val salesOrderDate: String,
    @JsonProperty("TotalRate") val totalRate: Double,
    @JsonProperty("TaxRate") val taxRate: Double,
    @JsonProperty("CouponDiscountAmount") val couponDiscount: Double,
    @JsonProperty("FreightRate") val freightRate: Double,
    @JsonProperty("ShipToName") val shipToName: String,
    @JsonProperty("ShipToAddress") val shipToAddress: String,
    @JsonProperty("ShipToCity") val shipToCity: String,
    @JsonProperty("ShipToState") val shipToState: String,
    @JsonProperty("ShipToPostalCode") val shipToPostalCode: String,
    @JsonProperty("ShipToCountry") val shipToCountry: String,
    @JsonProperty("ShipToPhone") val shipToPhone: String,
    @JsonProperty("DeliveryNotes") val deliveryNotes: String?,
    @JsonProperty("Detail") val orderItems: List<OrderItem>,
    @JsonProperty("PONumber") val poNumber: String?,
    @JsonProperty("TrackingStatus") val trackingStatus: String?,
    @JsonProperty("InvoiceCode") val invoiceCode: String,
    @JsonProperty("CanCancel") val canCancel: Boolean?,
    @JsonProperty("IsCancelled") val isCancelled: Boolean?
)
