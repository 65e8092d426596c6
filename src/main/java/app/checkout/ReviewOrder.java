/*
 * Stateless singleton checkout event, available only through INSTANCE.
 */
package app.checkout;

public final class ReviewOrder extends CheckoutEvent {
    public static final ReviewOrder INSTANCE = new ReviewOrder();

    private ReviewOrder() {
        super(null);
    }
}
