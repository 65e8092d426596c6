package com.elteren.teldevik.network.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Outcome of one order attempt; order and payment succeed or fail independently.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class OrderData {
    /**
     * Primitive flags default to false when the key is absent.
     */
    public boolean SalesOrderSuccessful;
    public boolean PaymentSuccessful;
    public String SalesOrderMessage;
    public String PaymentMessage;
    /** The code of the order that was placed (for paying it by card afterwards). */
    public String SalesOrderCode;
}
