/*
 * Outcome of a payment authorisation: a receipt code, an approval flag and a message.
 */
package com.elteren.teldevik.network.response;

public class AuthorizePaymentData {

    public String ReceiptCode;
    public boolean IsApproved;
    public String Message;
}
