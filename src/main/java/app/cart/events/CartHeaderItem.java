package app.cart.events;

/**
 * Stateless CartAdapterItem singleton; the private constructor makes INSTANCE its only value.
 */
public final class CartHeaderItem implements CartAdapterItem {

    public static final CartHeaderItem INSTANCE = new CartHeaderItem();

    private CartHeaderItem(){}

}
