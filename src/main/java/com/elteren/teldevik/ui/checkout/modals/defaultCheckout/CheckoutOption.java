/*
 * Name and value string pair for one checkout option, mapped from JSON by Jackson with unknown
 * properties ignored.
 */
package com.elteren.teldevik.ui.checkout.modals.defaultCheckout;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CheckoutOption {
    public String OptionName;
    public String OptionValue;
}
