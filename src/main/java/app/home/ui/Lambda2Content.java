/*
 * Compose content singleton wrapped by TopRowComposables.lambda2 that passes a painter for
 * ic_top_row_primary and the theme icon tint to M_2.a; invoke unboxes changed and calls render.
 */
package app.home.ui;

import C0.M_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.PainterResources_androidKt;

import app.resources.DrawableRes;
import ui.theme.AppTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class Lambda2Content implements Function2 { public static final Lambda2Content INSTANCE = new Lambda2Content();

    public final void render(Composer composer, int changed) {
        // The body runs unless the low two bits of changed are 2 and the composer allows skipping;
        // in that case skipToGroupEnd keeps the previous output.
        if (((changed & 3) != 2) || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                // The trace key 474816935 matches the key given to composableLambdaInstance for
                // lambda2.
                ComposerKt.traceEventStart(474816935, changed, -1, "com.elteren.teldevik.feature.home.ui.ComposableSingletons$TopRowKt.lambda-2.<anonymous> (TopRow.kt:46)");
            }
            long iconTint = AppTheme.getIconTint();
            // Icon(painter, no description, default modifier, tint)
            M_2.a(PainterResources_androidKt.painterResource(DrawableRes.ic_top_row_primary, composer, 0), null, null, iconTint, composer, 48, 4);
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
