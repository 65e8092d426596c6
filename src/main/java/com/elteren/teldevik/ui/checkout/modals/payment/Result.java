/*
 * Carries one payment method as Jackson fills it from its public fields. Equality is reduced to
 * the method code, so lists from separate loads compare by code.
 */
package com.elteren.teldevik.ui.checkout.modals.payment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.Objects;

/**
 * One payment method: its code ("Check/Cheque" for payment on account, "Credit Card"), the payment
 * term sent with the order and the text shown for it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Result {
    public String PaymentMethodCode;
    public String PaymentTermCode;
    public String PaymentTermDescription;
    /**
     * Marks the method to preselect when the user has not picked one before.
     */
    public boolean IsDefault;

    /** Equal when the method codes match, so a method picked from one load matches the same method of the next. */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Result)) return false;
        return Objects.equals(PaymentMethodCode, ((Result) o).PaymentMethodCode);
    }

    /**
     * Hashes the same field that equals compares, so the two stay in step; a null code hashes to
     * 0.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(PaymentMethodCode);
    }
}
