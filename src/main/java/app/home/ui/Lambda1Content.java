/*
 * Compose content singleton wrapped by TopRowComposables.lambda1. invoke unboxes the changed flags
 * and calls render, whose body only opens and closes a trace section and emits no UI.
 */
package app.home.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class Lambda1Content implements Function2 { public static final Lambda1Content INSTANCE = new Lambda1Content();

    public final void render(Composer composer, int changed) {
        // Low bits equal to 2 with a skipping composer mean nothing changed, so the else branch
        // skips the group.
        if (((changed & 3) != 2) || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1036568486, changed, -1, "com.elteren.teldevik.feature.home.ui.ComposableSingletons$TopRowKt.lambda-1.<anonymous> (TopRow.kt:43)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        this.render((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
