/*
 * Holds three Function2 values, each built once at class load by passing a key, false and a render
 * object to c_2.b. Each key is the same number that its render object passes to F0.o_2.Q, so the
 * two must change together.
 */
package hub.ui;

import N0.c_2;

import kotlin.jvm.functions.Function2;

public final class HubComposables {

    public static final HubComposables instance = new HubComposables();
    public static Function2 slotOne = c_2.b(-1146322029, false, HubTitleText.instance);
    public static Function2 slotTwo = c_2.b(1089278036, false, HubIconContent.instance);
    public static Function2 slotThree = c_2.b(1007561824, false, HubSpacerContent.instance);

    public final Function2 getSlotOne() {
        return slotOne;
    }

    public final Function2 getSlotTwo() {
        return slotTwo;
    }

    public final Function2 getSlotThree() {
        return slotThree;
    }
}
