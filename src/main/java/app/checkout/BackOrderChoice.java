/*
 * Two back-order choices. $ENTRIES caches the entry list built from values().
 */
package app.checkout;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BackOrderChoice {
    WITH_IN_STOCK_ITEMS,
    ALL_BACK_ORDER;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
