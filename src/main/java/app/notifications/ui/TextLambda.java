/*
 * Renders the CreateListResult.title string resource, colored by u0_2.b.g() and styled with the
 * typography's toolbar style, as a Function2 taking an l_2 and an int change mask. invoke unboxes
 * its arguments, calls render and returns Unit. NotificationsComposables wraps INSTANCE under the
 * same key this class passes to its tracing call.
 */
package app.notifications.ui;

import C0.S0_2;

import F0.l_2;
import F0.o_2;

import res.CreateListResult;

import Y0.u0_2;

import ui.theme.ThemeDefaults;
import ui.theme.Typography;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import t1.f_2;

final class TextLambda implements Function2 {
    public static final TextLambda INSTANCE = new TextLambda();

    TextLambda() {
    }

    public final void render(l_2 it, int $changed) {
        // The body is skipped only when the low two bits of $changed equal 2 and it.u() returns
        // true; in that case it.B() runs instead.
        if ((($changed & 3) != 2) || !it.u()) {
            // The Q call here and the P call after rendering are gated by the same o_2.H() check,
            // so they stay paired.
            if (o_2.H()) {
                o_2.Q(-1799168041, $changed, -1, "com.elteren.teldevik.feature.notifications.ui.ComposableSingletons$NotificationsUiKt.lambda-1.<anonymous> (NotificationsUi.kt:123)");
            }

            long textColor = u0_2.b.g();

            // Most of the optional arguments are null, 0 or false. The style comes from
            // it.U(ThemeDefaults.getTypographyLocal()) cast to Typography, so that local must hold
            // a Typography or the cast throws.
            S0_2.b(f_2.b(CreateListResult.title, it, 0),
                    null,
                    textColor,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    ((Typography)it.U(ThemeDefaults.getTypographyLocal())).getToolbarStyle(),
                    it,
                    384,
                    0,
                    65530);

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
