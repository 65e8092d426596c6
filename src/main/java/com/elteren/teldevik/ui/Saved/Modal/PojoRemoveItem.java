/*
 * Carries one item code; the empty constructor leaves it null.
 */
package com.elteren.teldevik.ui.Saved.Modal;

public class PojoRemoveItem {
    public String ItemCode;

    public PojoRemoveItem() {
    }

    public PojoRemoveItem(String itemCode) {

        ItemCode = itemCode;
    }
}
