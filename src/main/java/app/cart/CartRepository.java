/*
 * Declares cart operations (adding items or kits, updating, deleting, reading the cart, its items,
 * summary, totals and promotions, clearing and reordering) as methods that take a Continuation and
 * return Object, plus a synchronous cart count. The nested helper fills defaulted arguments of the
 * six-argument addToCart from a bit mask and then forwards the call to the given repository.
 */
package app.cart;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface CartRepository {
    Object addToCart(List cartItem1MS, Continuation continuation);
    Object addKitToCart(String str, int i, String str2, double d, List list, Continuation continuation);
    Object addToCart(String str, int i, String str2, double d, boolean z, Continuation continuation);

    Object updateItem(String str, int i, String str2, Continuation continuation);
    public Object deleteFromCart(String str, String str2, Continuation continuation);
    public Object deleteKitFromCart(String str, String str2, String str3, Continuation continuation);

    public Object getPromotions(Continuation continuation);
    public Object getCart(Continuation continuation);
    public Object getCartItems(boolean updateCounter, String size, String page, String fields, Continuation continuation);
    public Object getCartSummary(Continuation continuation);
    public Object getTotals(Continuation continuation);

    public Object addItems(int i, List list, boolean replace, Continuation continuation);

    public Object updateKitCartItem(String str, int i, String str2, String str3, Continuation continuation);

    public Object clearCart(Continuation continuation);
    public Object reorder(String str, Continuation continuation);
    int getCartCount();

    abstract class CartRepositoryDefaults {
        // Applies the default arguments selected by the bits of mask before calling addToCart.
        public static Object addToCart(CartRepository repo, String sku, int quantity, String enclosing1, double d, boolean temporary, Continuation continuation, int mask, Object superMarker) {
            // A non-null superMarker is rejected before any default is applied, so the helper only
            // serves direct calls with default arguments.
            if (superMarker != null)
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addToCart");

            // Bit 4 replaces the passed enclosing1 with "each" whatever the caller supplied; the
            // bits for sku, quantity and d select no defaults here.
            if ((mask & 4) != 0)
                enclosing1 = "each";

            // Bit 16 forces temporary to false; mask 20 (4 | 16) applies both defaults, while mask
            // 0 forwards every argument unchanged.
            if ((mask & 16) != 0)
                temporary = false;

            return repo.addToCart(sku, quantity, enclosing1, d, temporary, continuation);
        }
    }
}
