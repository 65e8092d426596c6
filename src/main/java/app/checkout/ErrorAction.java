/*
 * Four error-recovery actions. $ENTRIES caches the entry list built from values().
 */
package app.checkout;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ErrorAction {

    TRY_AGAIN,
    GO_BACK,
    RETRY_CARD_PAYMENT,
    PUT_ON_ACCOUNT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
