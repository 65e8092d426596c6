/*
 * Stateless singleton checkout event, available only through INSTANCE.
 */
package app.checkout;

public final class CheckoutLoading extends CheckoutEvent {
    public static final CheckoutLoading INSTANCE = new CheckoutLoading();

    private CheckoutLoading() {
        super(null);
    }
}
