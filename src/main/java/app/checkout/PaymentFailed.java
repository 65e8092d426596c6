/*
 * Stateless singleton checkout event, available only through INSTANCE.
 */
package app.checkout;

public final class PaymentFailed extends CheckoutEvent {
    public static final PaymentFailed INSTANCE = new PaymentFailed();

    private PaymentFailed() {
        super(null);
    }
}
