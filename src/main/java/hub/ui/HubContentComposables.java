/*
 * Holds two Function2 values built at class load from SlotOneIcon and SlotTwoIcon, each with the
 * key that its render object also uses.
 */
package hub.ui;

import N0.c_2;

import kotlin.jvm.functions.Function2;

public final class HubContentComposables {

    public static final HubContentComposables instance = new HubContentComposables();
    public static Function2 slotOne = c_2.b(-194238712, false, SlotOneIcon.instance);
    public static Function2 slotTwo = c_2.b(-1425101993, false, SlotTwoIcon.instance);

    public final Function2 getSlotOne() {
        return slotOne;
    }

    public final Function2 getSlotTwo() {
        return slotTwo;
    }
}
