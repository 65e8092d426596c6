/*
 * Singleton CheckoutEffect that carries nothing, available through INSTANCE.
 */
package app.checkout;

public final class NoOp implements CheckoutEffect {
    public static final NoOp INSTANCE = new NoOp();

    private NoOp() {
    }
}
