/*
 * Render object stored in HubComposables.slotTwo. invoke unpacks the two Function2 arguments for
 * render, which makes one M_2.b call between optional F0.o_2 calls keyed 1089278036.
 */
package hub.ui;

import C0.M_2;

import Y0.u0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class HubIconContent implements Function2 {

    public static final HubIconContent instance = new HubIconContent();

    HubIconContent() {  }


    /**
     * When the low two bits of changed equal 2 and composer.u() returns true, only composer.B()
     * runs and M_2.b is not called.
     */
    public final void render(F0.l_2 composer, int changed) {
        if ((changed & 3) == 2 && composer.u()) {
            composer.B();
        } else {
            if (F0.o_2.H()) {
                F0.o_2.Q(1089278036, changed, -1, "com.elteren.teldevik.feature.hub.ui.ComposableSingletons$HubUiKt.lambda-2.<anonymous> (HubUi.kt:102)");
            }

            M_2.b(x0.a_2.a(w0.a_2.a), null, null, u0_2.b.g(),
                    composer, 3120, 4);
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
