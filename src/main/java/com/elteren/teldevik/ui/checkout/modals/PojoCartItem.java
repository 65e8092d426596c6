/*
 * Plain cart line item holding item code, unit price, quantity and unit of measure.
 */
package com.elteren.teldevik.ui.checkout.modals;

public class PojoCartItem {
    public String ItemCode;
    public double Price;
    public int Quantity;
    public String UnitMeasure;
}
