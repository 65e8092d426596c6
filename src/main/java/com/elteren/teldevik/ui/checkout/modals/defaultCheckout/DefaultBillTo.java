/*
 * Jackson-mapped default billing address plus account flags: PO required, coupon display,
 * confirmation shown and credit hold. Boolean fields missing from the JSON read as false.
 */
package com.elteren.teldevik.ui.checkout.modals.defaultCheckout;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class DefaultBillTo {
    public String CustomerName;
    public String Address;
    public String State;
    public String City;
    public String PostalCode;
    public String Country;
    public String Telephone;
    public String AddressType;
    public boolean IsRequiredPO;
    public boolean DisplayCoupon;
    public boolean ShowConfirmation;
    public boolean IsCreditHold;
}
