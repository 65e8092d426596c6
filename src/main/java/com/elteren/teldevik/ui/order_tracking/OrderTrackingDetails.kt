/*
 * Describes one order's tracking record as Jackson reads it from a JSON body, binding each Kotlin
 * property to a capitalised key through @JsonProperty. Every date is kept as a raw string, so any
 * parsing or formatting happens wherever the record is used.
 */
package com.elteren.teldevik.ui.order_tracking

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Keys in the payload that are not listed here are skipped rather than failing deserialization.
 * Only readyToLeaveOrPickupDate, cancelledOrder and cancelledDate are declared nullable.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class OrderTrackingDetails(
    @JsonProperty("Courier")
    val courier: String,
    @JsonProperty("DeliveredDate")
    val deliveredDate: String,
    @JsonProperty("DeliveryAddress")
    val deliveryAddress: String,
    @JsonProperty("ETADate")
    val etaDate: String,
    @JsonProperty("IsForDelivery")
    val isForDelivery: Boolean,
    @JsonProperty("OnItsWayDate")
    val onItsWayDate: String,
    @JsonProperty("PlacedDate")
    val placedDate: String,
    @JsonProperty("PlacedOrder")
    val placedOrder: String,
    @JsonProperty("ReadyToLeaveOrPickupDate")
    val readyToLeaveOrPickupDate: String?,
    @JsonProperty("ReleasedDate")
    val releasedDate: String,
    @JsonProperty("SourceLocation")
    val sourceLocation: String,
    @JsonProperty("TrackingLink")
    val trackingLink: String,
    @JsonProperty("TrackingNumber")
    val trackingNumber: String,
    @JsonProperty("SalesOrderCode")
    val salesOrderCode: String,
    @JsonProperty("IsDelivered")
    val isDelivered: Boolean,
    @JsonProperty("IsManual")
    val isManual: Boolean,
    @JsonProperty("HasNoCourierInfo")
    val noCourierInfo: Boolean,
    @JsonProperty("ETAMessage")
    val etaMessage: String,
    @JsonProperty("IsCancelled")
    val isCancelled: Boolean,
    @JsonProperty("CancelledOrder")
    val cancelledOrder: String?,
    @JsonProperty("CancelledDate")
    val cancelledDate: String?
)
