/*
 * Two reward actions, with their constants cached as a Kotlin EnumEntries list.
 */
package app.cart.events;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RewardAction {

    LEARN_MORE,

    REDEEM_NOW;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

}
