/*
 * Renders an icon tinted with the value of u0_2.b.g(), as a Function2 taking an l_2 and an int
 * change mask. invoke unboxes its arguments, delegates to render and returns Unit.
 * NotificationsComposables wraps INSTANCE under the key this class traces with.
 */
package app.notifications.ui;

import C0.M_2;

import F0.l_2;
import F0.o_2;

import Y0.u0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import w0.b_2;

import y0.d_2;

final class IconLambda implements Function2 {
    public static final IconLambda INSTANCE = new IconLambda();

    IconLambda() {
    }

    public final void render(l_2 it, int $changed) {
        // Skips only when the low two bits of $changed equal 2 and it.u() is true; otherwise the
        // icon is drawn.
        if ((($changed & 3) != 2) || !it.u()) {
            if (o_2.H()) {
                o_2.Q(-1416560936, $changed, -1, "com.elteren.teldevik.feature.notifications.ui.ComposableSingletons$NotificationsUiKt.lambda-2.<anonymous> (NotificationsUi.kt:131)");
            }

            long iconTint = u0_2.b.g();

            M_2.b(d_2.a(b_2.a_2.a), null, null, iconTint, it, 3120, 4);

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
