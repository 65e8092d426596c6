/*
 * Builds FeedFilterChipColors from the current AppColorScheme inside composition. It reads the
 * composition-local scheme once per color and passes seven longs positionally.
 */
package app.renritro;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import ui.theme.AppColorScheme;
import ui.theme.AppTheme;

public final class FeedFilterDefaults {
    public static final FeedFilterDefaults INSTANCE = new FeedFilterDefaults();

    private FeedFilterDefaults(){}

    public final FeedFilterChipColors feedFilterChipColors(Composer composer, int changed) {
        // The group key -190801475 is also the trace key; the R call here is matched by H just
        // before the return.
        composer.R(-190801475);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-190801475, changed, -1, "com.elteren.teldevik.feature.ixnoria.ui.renritro.FeedFilterDefaults.feedFilterChipColors (FeedTabChip.kt:26)");
        }
        // Each line consumes the same local, so all seven values come from one scheme within a
        // single call.
        long primary = ((AppColorScheme) composer.consume(AppTheme.getLocalColorScheme())).getPrimary();
        long onPrimary = ((AppColorScheme) composer.consume(AppTheme.getLocalColorScheme())).getOnPrimary();
        long surfaceVariant = ((AppColorScheme) composer.consume(AppTheme.getLocalColorScheme())).getSurfaceVariant();
        long onSurfaceVariant = ((AppColorScheme) composer.consume(AppTheme.getLocalColorScheme())).getOnSurfaceVariant();
        long onSurfaceVariantCopy = ((AppColorScheme) composer.consume(AppTheme.getLocalColorScheme())).getOnSurfaceVariant();
        long primaryCopy = ((AppColorScheme) composer.consume(AppTheme.getLocalColorScheme())).getPrimary();
        long onPrimaryCopy = ((AppColorScheme) composer.consume(AppTheme.getLocalColorScheme())).getOnPrimary();
        // trailing null is the synthetic constructor marker
        FeedFilterChipColors colors = new FeedFilterChipColors(primary, onSurfaceVariant, primaryCopy, onPrimary, onPrimaryCopy, surfaceVariant, onSurfaceVariantCopy, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.H();
        return colors;
    }
}
