/*
 * Stateless singleton checkout event; reach it through INSTANCE, since the constructor is private.
 */
package app.checkout;

public final class CheckoutDismissed extends CheckoutEvent {
    public static final CheckoutDismissed INSTANCE = new CheckoutDismissed();

    private CheckoutDismissed() {
        super(null);
    }
}
