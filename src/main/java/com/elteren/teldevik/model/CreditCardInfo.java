/*
 * Plain holder for card payment details, carried by the invoice-payment and place-order request
 * bodies. Its fields are public and are read and set directly.
 */
package com.elteren.teldevik.model;

public class CreditCardInfo {

    public String CreditCard;
    public String CreditCardCode;
    /**
     * The expiry month starts as "Jul" and the billing-contact fields start as empty strings. Only
     * the card number, code, type and year start as null, and the four-argument constructor sets
     * exactly those.
     */
    public String CreditCardExpMon = "Jul";
    public String CreditCardExpYear;
    public String CreditCardType;
    public String CreditCardName = "";
   public String CreditCardAddress = "";// CC Address
    public String CreditCardCity = "";
    public String CreditCardState = "";
    public String CreditCardPostalCode = "";
    public String CreditCardCountry = "";
    public String CreditCardTelephone = "";
    public String CreditCardEmail = "";

    public CreditCardInfo(String creditCard, String creditCardCode, String creditCardType, String creditCardExpYear) {
        this.CreditCard = creditCard;
        this.CreditCardCode = creditCardCode;
        this.CreditCardType = creditCardType;
        this.CreditCardExpYear = creditCardExpYear;
    }

    public CreditCardInfo() {

    }
}
