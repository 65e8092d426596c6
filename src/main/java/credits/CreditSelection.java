/*
 * Single-constant enum used as a DomainError when no credits are selected.
 */
package credits;

import app.config2.DomainError;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CreditSelection implements DomainError {
    NO_CREDITS_SELECTED;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
