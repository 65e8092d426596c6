/*
 * Jackson-mapped coupon response envelope with a message, a record count and the ResultCoupon
 * detail; unknown JSON properties are ignored.
 */
package com.elteren.teldevik.ui.checkout.modals.coupon;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PojoCoupon {
    public String Message;
    public ResultCoupon Result;
    public int RecordCount;
}
