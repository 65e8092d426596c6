/*
 * Draws a divider line colored from the theme's color scheme, as a Function2 taking an l_2 and an
 * int change mask. invoke unboxes its arguments, delegates to render and returns Unit.
 * NotificationsComposables wraps INSTANCE under the same key this class passes to its tracing
 * call.
 */
package app.notifications.ui;

import C0.f0_2;

import F0.l_2;
import F0.o_2;

import K1.h_2;

import androidx.compose.foundation.layout.r_2;

import androidx.compose.ui.d_2;

import ui.theme.AppColorScheme;
import ui.theme.AppTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class DividerLambda implements Function2 {
    public static final DividerLambda INSTANCE = new DividerLambda();

    DividerLambda() {
    }

    public final void render(l_2 it, int $changed) {
        // Skips only when the low two bits of $changed equal 2 and it.u() is true; it.B() runs in
        // that case.
        if ((($changed & 3) != 2) || !it.u()) {
            if (o_2.H()) {
                o_2.Q(-761571778, $changed, -1, "com.elteren.teldevik.feature.notifications.ui.ComposableSingletons$NotificationsUiKt.lambda-3.<anonymous> (NotificationsUi.kt:263)");
            }

            // The color comes from it.U(AppTheme.getLocalColorScheme()) cast to AppColorScheme, so
            // that local must hold an AppColorScheme or the cast throws ClassCastException.
            f0_2.a(
                    r_2.o(d_2.m, h_2.l(30)),
                    ((AppColorScheme)it.U(AppTheme.getLocalColorScheme())).getDividerColor(),
                    0.0F,
                    0L,
                    0,
                    it,
                    6,
                    28);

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
