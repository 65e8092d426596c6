/*
 * Two send outcomes. $ENTRIES caches the entry list built from values().
 */
package app.checkout;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SendResult {
    SEND_COMPLETE,
    SEND_PARTIAL;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
