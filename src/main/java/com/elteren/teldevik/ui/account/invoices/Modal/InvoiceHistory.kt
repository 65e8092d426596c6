/*
 * Jackson maps one invoice-history record, with shipping and tracking details, onto this immutable
 * Kotlin class, reading PascalCase JSON keys into camelCase properties through per-field
 * JsonProperty names. It holds no logic, so its behaviour comes from the annotations and
 * constructor defaults together.
 */
package com.elteren.teldevik.ui.account.invoices.Modal

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Keys the class does not declare are skipped instead of failing the read. When serialized, only
 * null properties are omitted, so blank strings and 0.0 amounts are still written. The non-null
 * fields default to "" or 0.0, which makes an absent key look the same as a real empty or zero
 * value. EnteredAmount and IsPosted are kept as raw strings, not parsed into numbers or booleans.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class InvoiceHistory(
    @JsonProperty("Row")
    val row: Int? = null,
    @JsonProperty("InvoiceCode")
    val invoiceCode: String = "",
    @JsonProperty("InvoiceDate")
    val invoiceDate: String = "",
    @JsonProperty("DueTotal")
    val dueTotal: Double = 0.0,
    @JsonProperty("Payments")
    val payments: Double = 0.0,
    @JsonProperty("Balance")
    val balance: Double = 0.0,
    @JsonProperty("EnteredAmount")
    val enteredAmount: String? = null,
    @JsonProperty("InvoiceDueDate")
    val invoiceDueDate: String = "",
    @JsonProperty("CurrencyCode")
    val currencyCode: String? = null,
    @JsonProperty("Status")
    val status: String? = null,
    @JsonProperty("CouponDiscountAmount")
    val couponDiscountAmount: Double? = 0.0,
    @JsonProperty("FreightRate")
    val freightRate: Double? = 0.0,
    @JsonProperty("ShippingDate")
    val shippingDate: String? = null,
    @JsonProperty("PaymentMethod")
    val paymentMethod: String? = null,
    @JsonProperty("TotalRate")
    val totalRate: Double? = 0.0,
    @JsonProperty("TaxRate")
    val taxRate: Double? = 0.0,
    @JsonProperty("ShipToName")
    val shipToName: String? = null,
    @JsonProperty("ShipToAddress")
    val shipToAddress: String? = null,
    @JsonProperty("ShipToCity")
    val shipToCity: String? = null,
    @JsonProperty("ShipToState")
    val shipToState: String? = null,
    @JsonProperty("ShipToPostalCode")
    val shipToPostalCode: String? = null,
    @JsonProperty("ShipToCountry")
    val shipToCountry: String? = null,
    @JsonProperty("ShipToPhone")
    val shipToPhone: String? = null,
    @JsonProperty("DeliveryNotes")
    val deliveryNotes: String? = null,
    @JsonProperty("IsPosted")
    val isPosted: String? = null,
    @JsonProperty("TrackingNo")
    val trackingNo: String? = null,
    @JsonProperty("Courier")
    val courier: String? = null,
    @JsonProperty("ETA")
    val eTA: String? = null,
    @JsonProperty("TrackingStatus")
    val trackingStatus: String = "",
    @JsonProperty("POCode")
    val pOCode: String? = null
)
