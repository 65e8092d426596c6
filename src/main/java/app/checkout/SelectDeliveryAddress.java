/*
 * Stateless singleton checkout event with a private constructor, available only through INSTANCE.
 */
package app.checkout;

public final class SelectDeliveryAddress extends CheckoutEvent {
    public static final SelectDeliveryAddress INSTANCE = new SelectDeliveryAddress();

    private SelectDeliveryAddress() {
        super(null);
    }
}
