/*
 * Two transition kinds, NONE and FADE, with their constants cached as Kotlin EnumEntries.
 */
package app.transitions;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TransitionType {

    NONE,

    FADE;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

}
