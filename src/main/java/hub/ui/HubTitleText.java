/*
 * Render object stored in HubComposables.slotOne. It resolves StringIds.hubTitle through f_2.b and
 * passes the text to S0_2.b together with the toolbar style, between optional trace calls keyed
 * -1146322029.
 */
package hub.ui;

import C0.S0_2;

import Y0.u0_2;

import hubres.StringIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import t1.f_2;

import ui.theme.ThemeDefaults;
import ui.theme.Typography;

final class HubTitleText implements Function2 {

    public static final HubTitleText instance = new HubTitleText();

    HubTitleText() {  }


    /**
     * When the low two bits of changed equal 2 and composer.u() returns true, only composer.B()
     * runs and no text call is made.
     */
    public final void render(F0.l_2 composer, int changed) {
        if ((changed & 3) == 2 && composer.u()) {
            composer.B();
        } else {
            if (F0.o_2.H()) {
                F0.o_2.Q(-1146322029, changed, -1, "com.elteren.teldevik.feature.hub.ui.ComposableSingletons$HubUiKt.lambda-1.<anonymous> (HubUi.kt:94)");
            }
            // The style comes from the Typography that composer.U returns for
            // ThemeDefaults.getTypographyLocal(); apart from the text, u0_2.b.g() and that style,
            // the remaining arguments are fixed nulls, zeros, false and three constant ints.
            S0_2.b(f_2.b(StringIds.hubTitle, composer, 0), null, u0_2.b.g(), 0L, null,
                    null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, ((Typography) composer.U(ThemeDefaults.getTypographyLocal())).getToolbarStyle(),
                    composer, 384, 0, 65530);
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
