/*
 * Maps a JSON payment reply to a count, a message and a result, ignoring unknown fields and
 * leaving out null ones on output.
 */
package com.elteren.teldevik.ui.checkout.modals.payment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonIgnoreProperties(ignoreUnknown = true)

@JsonInclude(JsonInclude.Include.NON_NULL)
public class PojoPayment {
    public Integer RecordCount;

    public String Message;

    public PaymentMethodResponse Result;
}
