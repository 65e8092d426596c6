/*
 * Shared strings held in public, non-final static fields that any code can reassign.
 */
package app.shared;

public abstract class ArgumentKeys {
    public static String authPrefix = "Bearer ";
    public static String salesOrderCodeKey = "sales_order_code";
    public static String emptyValue = "";
}
