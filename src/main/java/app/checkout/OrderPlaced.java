/*
 * Stateless singleton checkout event, available only through INSTANCE.
 */
package app.checkout;

public final class OrderPlaced extends CheckoutEvent {
    public static final OrderPlaced INSTANCE = new OrderPlaced();

    private OrderPlaced() {
        super(null);
    }
}
