/*
 * Render object stored in HubComposables.slotThree. It passes f0_2.a a modifier built with
 * h_2.l(30) and the divider color from the current AppColorScheme, between optional trace calls
 * keyed 1007561824.
 */
package hub.ui;

import C0.f0_2;

import K1.h_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ui.theme.AppColorScheme;
import ui.theme.AppTheme;

final class HubSpacerContent implements Function2 {

    public static final HubSpacerContent instance = new HubSpacerContent();

    HubSpacerContent() {  }


    /**
     * When the low two bits of changed equal 2 and composer.u() returns true, only composer.B()
     * runs and nothing else is called.
     */
    public final void render(F0.l_2 composer, int changed) {
        if ((changed & 3) == 2 && composer.u()) {
            composer.B();
        } else {
            if (F0.o_2.H()) {
                F0.o_2.Q(1007561824, changed, -1, "com.elteren.teldevik.feature.hub.ui.ComposableSingletons$HubUiKt.lambda-3.<anonymous> (HubUi.kt:193)");
            }

            // The color scheme is whatever composer.U returns for AppTheme.getColorScheme(), so
            // the divider color follows the scheme the composer supplies.
            f0_2.a(androidx.compose.foundation.layout.r_2.o(androidx.compose.ui.d_2.m, h_2.l(30)),
                    ((AppColorScheme) composer.U(AppTheme.getColorScheme())).getDividerColor(), 0.0F, 0L, 0, composer, 6, 28);
            if (F0.o_2.H()) {
                F0.o_2.P();
            }

        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        this.render((F0.l_2) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
