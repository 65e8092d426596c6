/*
 * Same shape as Lambda2Content but for ic_top_row_secondary. It is wrapped by
 * TopRowComposables.lambda3 under key 1103829944, which is also its trace key.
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

final class Lambda3Content implements Function2 { public static final Lambda3Content INSTANCE = new Lambda3Content();

    public final void render(Composer composer, int changed) {
        // Skips via skipToGroupEnd only when the low two bits of changed are 2 and
        // composer.getSkipping() is true; otherwise it re-runs.
        if (((changed & 3) != 2) || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1103829944, changed, -1, "com.elteren.teldevik.feature.home.ui.ComposableSingletons$TopRowKt.lambda-3.<anonymous> (TopRow.kt:55)");
            }
            // The tint is read from AppTheme on each run of the body, not cached in this object.
            long iconTint = AppTheme.getIconTint();
            M_2.a(PainterResources_androidKt.painterResource(DrawableRes.ic_top_row_secondary, composer, 0), null, null, iconTint, composer, 48, 4);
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
