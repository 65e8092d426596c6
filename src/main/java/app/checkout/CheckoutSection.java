/*
 * Five checkout section constants. $ENTRIES caches the entry list built from values().
 */
package app.checkout;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CheckoutSection {

    PO_NUMBER,
    DELIVERY_ADDRESS,
    PAYMENT_METHODS,
    BACK_ORDER_DELIVERY_OPTIONS,
    PARCEL_NOTES;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
