/*
 * Renders an inline message built from an image vector and a string resource, as a Function2
 * taking an l_2 and an int change mask. invoke unboxes both arguments, delegates to render and
 * returns Unit. CartItemsComposables wraps INSTANCE under the same integer key this class passes
 * to its tracing call.
 */
package app.cart.events;

import F0.l_2;
import F0.o_2;

import e1.d_2;

import messages.inline.InlineMessageKt;

import t1.f_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class CartButtonLambda implements Function2 {
    public final static CartButtonLambda INSTANCE = new CartButtonLambda();

    CartButtonLambda() {
    }

    public final void render(l_2 it, int $changed) {
        // The body is skipped only when the low two bits of $changed equal 2 and it.u() returns
        // true; in that case it.B() runs instead.
        if ((($changed & 3) != 2) || !it.u()) {
            // The Q call here and the P call after rendering are gated by the same o_2.H() check,
            // so they stay paired.
            if (o_2.H()) {
                o_2.Q(-482213574, $changed, -1, "com.elteren.teldevik.ui.cart.ComposableSingletons$CartItemsAdapterKt.lambda-1.<anonymous> (CartItemsAdapter.kt:215)");
            }

            d_2 imageVector = z0.b_2.a(w0.b_2.b_3.a);

            InlineMessageKt.ImageVectorInlineMessage(f_2.b(2132017328, it, 6),
                    imageVector,
                    null,
                    false,
                    false,
                    null,
                    null,
                    it,
                    0,
                    124);

            if (o_2.H()) {
                o_2.P();
            }

        } else {
            it.B();
        }
    }

    @Override
    public Object invoke(Object o, Object o1) {
        // The mask may arrive as any Number and is narrowed with intValue.
        render((l_2) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }
}
