/*
 * Composable body that draws the toolbar title. It resolves the toolbarTitle string resource,
 * takes the content color from AppColors and the toolbar style from the current Typography, and
 * hands all three to Text.display.
 */
package app.settings.customermode;

import graphics.AppColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import localization.StringResources;

import material.Text;

import runtime.Composer;
import runtime.ComposerKt;

import strings.ErrorIdentifier;

import ui.theme.ThemeDefaults;
import ui.theme.Typography;

final class Lambda1Composable implements Function2 {
    public static final Lambda1Composable INSTANCE = new Lambda1Composable();

    public final void render(Composer composer, int changed) {
        // Skips the whole body when the low two bits of changed equal 2 and the composer reports
        // that it may skip, so the earlier output stays in place.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        } else {
            // Trace start and end are each guarded by isTraceInProgress, so no tracing work
            // happens while no trace runs; the key matches the one given to this body in
            // CustomerModeComposables.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-656923707, changed, -1, "com.elteren.teldevik.feature.settings.ui.customermode.ComposableSingletons$CustomerModeSettingsUiKt.lambda-1.<anonymous> (CustomerModeSettingsUi.kt:112)");
            }

            long color = AppColors.Companion.getContentColor();
            String text = StringResources.stringResource(ErrorIdentifier.toolbarTitle, composer, 0);
            // The typography is consumed from the ThemeDefaults local, so the style follows
            // whatever theme is provided above this call.
            Text.display(text,
                    null,
                    color,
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
                    ((Typography)composer.consume(ThemeDefaults.getTypographyLocal())).getToolbarStyle(),
                    composer,
                    384,
                    0,
                    65530);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        this.render((Composer)composer, ((Number)changed).intValue());
        return Unit.INSTANCE;
    }
}
