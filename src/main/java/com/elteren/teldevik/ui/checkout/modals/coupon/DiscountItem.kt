package com.elteren.teldevik.ui.checkout.modals.coupon

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The discount a product coupon gives on one cart line.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class DiscountItem(
    @JsonProperty("ItemCode")
    val itemCode: String = "",
    @JsonProperty("CouponDiscount")
    val couponDiscount: Double = 0.0,
)
