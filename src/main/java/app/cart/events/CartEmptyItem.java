package app.cart.events;

/**
 * Stateless CartAdapterItem singleton; the private constructor makes INSTANCE its only value.
 */
public final class CartEmptyItem implements CartAdapterItem {

    public static final CartEmptyItem INSTANCE = new CartEmptyItem();

    private CartEmptyItem(){}

}
