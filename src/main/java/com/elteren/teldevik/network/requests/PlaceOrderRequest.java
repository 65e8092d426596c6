/*
 * Request body for placing an order. It carries order codes and notes, cart line items, credit
 * notes, device and app details, optional one-off shipping contact fields and card details.
 */
package com.elteren.teldevik.network.requests;

import com.elteren.teldevik.model.CreditCardInfo;
import com.elteren.teldevik.ui.checkout.modals.PojoCartItem;

import java.util.List;

public class PlaceOrderRequest {

    public String PoCode;
    public String PaymentTermCode;
    public String ShippingMethodCode;
    public String OrderNotes;
    public List<PojoCartItem> LineItems;
    public List<CreditNoteRequest> CreditNotes;
    /**
     * Boolean wrappers start as false here, except IsCutoff and IsSendComplete, which stay null
     * unless a caller sets them.
     */
    public Boolean ConfirmCheckout = false;
    public Boolean IsCutoff;
    public String ShippingNotes;
    public String CouponCode;
    public String ShiptoCode;
    public String DeviceDate;
    public String DeviceModel;
    public String DeviceVersion;
    public String AppVersion;
    public String TransactionId;
    public Boolean IsSendComplete;
    public Boolean IsIOS = false;

    public String OneOffName;
    public String OneOffAddress;
    public String OneOffPostal;
    public String OneOffCity;
    public String OneOffState;
    public String OneOffCountry;
    public String OneOffPhone;
    public String OneOffEmail;

    public Boolean IsSaveCardOnCheckout=false;
    public String CreditCardCode=null;

    public Boolean IsATL = false;
    public Boolean UseOneOff = false;

    /**
     * Not initialised, so it stays null unless a caller attaches card details.
     */
    public CreditCardInfo CreditCardInfo;


}
