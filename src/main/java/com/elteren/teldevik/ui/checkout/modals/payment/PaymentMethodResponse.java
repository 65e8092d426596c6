/*
 * Wraps the list of payment methods that Jackson reads from the reply.
 */
package com.elteren.teldevik.ui.checkout.modals.payment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

/**
 * The "Result" of the payment-method call: the payment methods the account may use for an order.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PaymentMethodResponse {
    /**
     * Stays null when the reply has no list; the checkout code reads it through orEmpty().
     */
    public List<Result> PaymentMethods;
}
