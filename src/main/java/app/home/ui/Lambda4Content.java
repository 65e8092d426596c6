/*
 * Content singleton for TopRowComposables.lambda4 that passes a painter for ic_notifications_1 and
 * the theme icon tint to M_2.a, with the same arguments as the other icon lambdas.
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

final class Lambda4Content implements Function2 { public static final Lambda4Content INSTANCE = new Lambda4Content();

    public final void render(Composer composer, int changed) {
        // A changed value whose low two bits are 2, with a skipping composer, takes the
        // skipToGroupEnd branch.
        if (((changed & 3) != 2) || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                // Key -1457835921 is negative but is still a plain int key, identical to the one
                // lambda4 is registered with.
                ComposerKt.traceEventStart(-1457835921, changed, -1, "com.elteren.teldevik.feature.home.ui.ComposableSingletons$TopRowKt.lambda-4.<anonymous> (TopRow.kt:84)");
            }
            long iconTint = AppTheme.getIconTint();
            M_2.a(PainterResources_androidKt.painterResource(DrawableRes.ic_notifications_1, composer, 0), null, null, iconTint, composer, 48, 4);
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
