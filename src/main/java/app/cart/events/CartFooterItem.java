package app.cart.events;

/**
 * Stateless CartAdapterItem singleton; the private constructor makes INSTANCE its only value.
 */
public final class CartFooterItem implements CartAdapterItem {

    public static final CartFooterItem INSTANCE = new CartFooterItem();

    private CartFooterItem(){}

}
