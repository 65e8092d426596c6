/*
 * Gathers the checkout defaults as lists: billing and ship-to addresses, payment terms, shipping
 * methods, checkout options, ETA options and CreditCard entries. Each list is null if it is absent
 * from the JSON.
 */
package com.elteren.teldevik.ui.checkout.modals.defaultCheckout;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.elteren.teldevik.network.response.CreditCard;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Result {
    public List<DefaultBillTo> DefaultBillTo;
    public List<DefaultShipTo> DefaultShipTo;
    public List<DefaultPayment> DefaultPayment;
    public List<DefaultShipping> DefaultShipping;
    public List<CheckoutOption> CheckoutOptions;
    public List<ETAOption> ETAOptions;
    public List<CreditCard> DefaultCard;
}
