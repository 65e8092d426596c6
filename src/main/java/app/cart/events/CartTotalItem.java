package app.cart.events;

/**
 * Stateless CartAdapterItem singleton; the private constructor makes INSTANCE its only value.
 */
public final class CartTotalItem implements CartAdapterItem {

    public static final CartTotalItem INSTANCE = new CartTotalItem();

    private CartTotalItem(){}

}
