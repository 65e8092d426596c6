/*
 * Five colour choices with no data of their own; entries is built once from values() and kept
 * private.
 */
package app.notification.pages;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NotificationColor {
    Gray,
    Green,
    Blue,
    Cyan,
    Yellow;

    private static final EnumEntries<NotificationColor> entries = EnumEntriesKt.enumEntries(values());
}
