/*
 * Renders the cart button inside ThemeWrapper.applyTheme, as a Function2 taking an l_2 and an int
 * change mask. invoke casts and unboxes its arguments, calls render and returns Unit.
 */
package app.cart.events;

import F0.l_2;
import F0.o_2;

import ui.theme.ThemeWrapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class CartContentLambda implements Function2 {
    public static final CartContentLambda INSTANCE = new CartContentLambda();

    CartContentLambda() {
    }

    public final void render(l_2 it, int $changed) {
        // Skips only when the low two bits of $changed equal 2 and it.u() is true; otherwise
        // rendering runs.
        if ((($changed & 3) != 2) || !it.u()) {
            if (o_2.H()) {
                o_2.Q(-1520071167, $changed, -1, "com.elteren.teldevik.ui.cart.ComposableSingletons$CartItemsAdapterKt.lambda-2.<anonymous> (CartItemsAdapter.kt:214)");
            }

            // The first three arguments are null, and the content is CartItemsComposables' button
            // function, which wraps CartButtonLambda.
            ThemeWrapper.applyTheme(null,
                    null,
                    null,
                    CartItemsComposables.INSTANCE.getButtonFunction(),
                    it,
                    3072,
                    7);

            if (o_2.H()) {
                o_2.P();
            }

        } else {
            it.B();
        }
    }

    @Override
    public Object invoke(Object o, Object o1) {
        render((l_2) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }
}
