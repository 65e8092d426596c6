/*
 * Jackson-mapped coupon validation detail: validity flag, code, type, value and description,
 * discount data and an error message.
 */
package com.elteren.teldevik.ui.checkout.modals.coupon;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ResultCoupon {
    public boolean IsValid;
    public String CouponCode;
    public String CouponType;
    public String CouponValue;
    public String CouponDescription;
    public boolean IsFreeShipping;
    public String DiscountType;
    /**
     * Boxed Double and Integer, so an absent total discount or minimum amount stays null rather
     * than becoming zero.
     */
    public Double ProductTotalDiscount;
    public Integer MinimumOrderAmount;
    public List<DiscountItem> DiscountItems;
    public String ErrorMessage;
}
