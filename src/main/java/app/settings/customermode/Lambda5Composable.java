/*
 * Composable body that shows the secondOptionText string resource through Text.display. It has the
 * same 10 dp PaddingKt.j modifier and zero or null text arguments as the first option.
 */
package app.settings.customermode;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import localization.StringResources;

import material.Text;

import runtime.Composer;
import runtime.ComposerKt;

import strings.ErrorIdentifier;

import units.Dp;

final class Lambda5Composable implements Function2 {
   public static final Lambda5Composable INSTANCE = new Lambda5Composable();

   public final void render(Composer composer, int changed) {
      // The body is skipped when the low two bits of changed equal 2 and the composer reports that
      // it may skip.
      if ((changed & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         // Trace start and end are paired, and both run only while a trace is in progress.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1767895392, changed, -1, "com.elteren.teldevik.feature.settings.ui.customermode.ComposableSingletons$CustomerModeSettingsUiKt.lambda-5.<anonymous> (CustomerModeSettingsUi.kt:280)");
         }

         String text = StringResources.stringResource(ErrorIdentifier.secondOptionText, composer, 0);
         Modifier modifier = PaddingKt.j(Modifier.Companion, Dp.of((float)10), 0.0F, 2, null);
         Text.display(text, modifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 48, 0, 131068);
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
