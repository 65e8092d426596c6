/*
 * Nine named error codes with no fields. $ENTRIES caches their entry list built from values(), so
 * callers can iterate all codes.
 */
package app.checkout;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ErrorCode {
    NO_PO_NUMBER,
    NO_PAYMENT_SELECTED,
    NO_CREDIT_CARD_DETAILS,
    EXPIRED_CREDIT_CARD,
    NO_DELIVERY_ADDRESS_SELECTED,
    NO_BACK_ORDER_OPTION_SELECTED,
    NO_ADDRESS_ADDED,
    EMPTY_CUSTOM_PARCEL_NOTE,
    PLEASE_TRY_AGAIN;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
