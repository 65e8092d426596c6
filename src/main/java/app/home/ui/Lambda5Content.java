/*
 * Content singleton behind TopRowComposables.lambda5 that calls TopRowKt.TopRow with six click
 * handlers, each a no-op returning Unit. Each handler is obtained through the composer's
 * remembered-value slot, so the first composition stores a method reference and later compositions
 * get the same object back. The six remember blocks run in a fixed order, each between an R call
 * with its own key and an H call, and that order is part of how the stored values line up.
 */
package app.home.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final class Lambda5Content implements Function2 { public static final Lambda5Content INSTANCE = new Lambda5Content();

    /**
     * Six no-op handlers: each returns Unit.INSTANCE and does nothing else, so every TopRow
     * callback here is inert.
     */
    private static final Unit ignoreTabClick() {
        return Unit.INSTANCE;
    }

    private static final Unit ignoreHelpClick() {
        return Unit.INSTANCE;
    }

    private static final Unit ignoreSearchClick() {
        return Unit.INSTANCE;
    }

    private static final Unit ignoreMenuClick() {
        return Unit.INSTANCE;
    }

    private static final Unit ignoreSettingsClick() {
        return Unit.INSTANCE;
    }

    private static final Unit ignoreProfileClick() {
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        this.render((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void render(Composer composer, int changed) {
        // This is the inverse form of the other lambdas' check: it skips only when the low two
        // bits of changed are 2 and the composer is skipping.
        if (((changed & 3) == 2) && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2147225425, changed, -1, "com.elteren.teldevik.feature.home.ui.ComposableSingletons$TopRowKt.lambda-5.<anonymous> (TopRow.kt:135)");
            }
            composer.R(571146105);
            Object remembered = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            // getEmpty() is what rememberedValue returns for a slot not yet filled, as on first
            // composition; the method reference is then stored with updateRememberedValue.
            if (remembered == companion.getEmpty()) {
                remembered = (Function0) Lambda5Content::ignoreTabClick;
                composer.updateRememberedValue(remembered);
            }
            // The cast is unchecked: the slot holds whatever was stored here before, which is the
            // Function0 created above.
            Function0 onTabClick = (Function0) remembered;
            composer.H();
            composer.R(571147193);
            remembered = composer.rememberedValue();
            if (remembered == companion.getEmpty()) {
                remembered = (Function0) Lambda5Content::ignoreSearchClick;
                composer.updateRememberedValue(remembered);
            }
            Function0 onSearchClick = (Function0) remembered;
            composer.H();
            composer.R(571148377);
            remembered = composer.rememberedValue();
            if (remembered == companion.getEmpty()) {
                remembered = (Function0) Lambda5Content::ignoreMenuClick;
                composer.updateRememberedValue(remembered);
            }
            Function0 onMenuClick = (Function0) remembered;
            composer.H();
            composer.R(571149433);
            remembered = composer.rememberedValue();
            if (remembered == companion.getEmpty()) {
                remembered = (Function0) Lambda5Content::ignoreSettingsClick;
                composer.updateRememberedValue(remembered);
            }
            Function0 onSettingsClick = (Function0) remembered;
            composer.H();
            composer.R(571150777);
            remembered = composer.rememberedValue();
            if (remembered == companion.getEmpty()) {
                remembered = (Function0) Lambda5Content::ignoreProfileClick;
                composer.updateRememberedValue(remembered);
            }
            Function0 onProfileClick = (Function0) remembered;
            composer.H();
            composer.R(571151865);
            remembered = composer.rememberedValue();
            if (remembered == companion.getEmpty()) {
                remembered = (Function0) Lambda5Content::ignoreHelpClick;
                composer.updateRememberedValue(remembered);
            }
            Function0 onHelpClick = (Function0) remembered;
            composer.H();
            // Handlers go in the order tab, search, menu, settings, profile, help; the literal int
            // arguments after composer are passed as given and must stay in step with TopRow's
            // parameter list.
            TopRowKt.TopRow(1, true, true, true, onTabClick, onSearchClick, onMenuClick, onSettingsClick, onProfileClick, onHelpClick, null, composer, 920350134, 0, 0x400);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }
}
