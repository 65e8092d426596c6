package app.cart.events;

/**
 * Stateless CartAdapterItem singleton; the private constructor makes INSTANCE its only value.
 */
public final class CartSummaryItem implements CartAdapterItem {

    public static final CartSummaryItem INSTANCE = new CartSummaryItem();

    private CartSummaryItem(){}

}
