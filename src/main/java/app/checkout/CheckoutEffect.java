/*
 * Marker interface with no methods; NoOp implements it.
 */
package app.checkout;

public interface CheckoutEffect {
}
