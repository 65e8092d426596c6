/*
 * Jackson-mapped default shipping method: flat charge as a string, method code and description,
 * and boxed order-value amounts that stay null when absent.
 */
package com.elteren.teldevik.ui.checkout.modals.defaultCheckout;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class DefaultShipping {
    public String FlatCharge;
    public String ShippingMethodCode;
    public String ShippingMethodDescription;
    public Double OrderValueAmountCharge;
    public Double OrderValueAmountTo;
}
