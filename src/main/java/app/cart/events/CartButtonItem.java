/*
 * Stateless CartListItem singleton; the private constructor leaves INSTANCE as its only value.
 */
package app.cart.events;

public final class CartButtonItem implements CartListItem {

    public static final CartButtonItem INSTANCE = new CartButtonItem();

    private CartButtonItem() {}

}
