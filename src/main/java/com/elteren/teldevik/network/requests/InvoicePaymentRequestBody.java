/*
 * Request body that pairs a list of invoices, each with the amount to pay on it, with one
 * CreditCardInfo.
 */
package com.elteren.teldevik.network.requests;

import com.elteren.teldevik.model.CreditCardInfo;

import java.util.List;

public class InvoicePaymentRequestBody {

    public List<InvoiceItem> InvDetails;
    public CreditCardInfo CreditCardInfo;

    public static class InvoiceItem {

        public InvoiceItem(String invoiceCode, double amtToPay) {
            InvoiceCode = invoiceCode;
            AmtToPay = amtToPay;
        }

        public String InvoiceCode;
        public double AmtToPay;

    }

}
