/*
 * Render object stored in HubContentComposables.slotOne. It calls M_2.b with y0.d_2.a applied to
 * w0.b_2.a_2.a and the text that f_2.b resolves from DrawableRes2.iconLabel, between optional
 * trace calls keyed -194238712.
 */
package hub.ui;

import C0.M_2;

import Y0.u0_2;

import commonres.DrawableRes2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import t1.f_2;

final class SlotOneIcon implements Function2 {

    public static final SlotOneIcon instance = new SlotOneIcon();

    SlotOneIcon() {  }


    /**
     * When the low two bits of changed equal 2 and composer.u() returns true, only composer.B()
     * runs and M_2.b is not called.
     */
    public final void render(F0.l_2 composer, int changed) {
        if ((changed & 3) == 2 && composer.u()) {
            composer.B();
        } else {
            if (F0.o_2.H()) {
                F0.o_2.Q(-194238712, changed, -1, "com.elteren.teldevik.feature.hub.ui.ComposableSingletons$HubContentUiKt.lambda-1.<anonymous> (HubContentUi.kt:105)");
            }

            M_2.b(y0.d_2.a(w0.b_2.a_2.a), f_2.b(DrawableRes2.iconLabel, composer, 0), null, u0_2.b.g(),
                    composer, 3072, 4);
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
