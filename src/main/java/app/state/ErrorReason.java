/*
 * Enumerates error reasons; NO_CREDITS_SELECTED is the only one, and entries keeps it privately.
 */
package app.state;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ErrorReason {
    NO_CREDITS_SELECTED;

    private static final EnumEntries<ErrorReason> entries = EnumEntriesKt.enumEntries(values());
}
