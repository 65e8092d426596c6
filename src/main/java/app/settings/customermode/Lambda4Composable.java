/*
 * Composable body that shows the firstOptionText string resource through Text.display. Its
 * modifier comes from passing 10 dp to PaddingKt.j, and the remaining text arguments are zero or
 * null.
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

final class Lambda4Composable implements Function2 {
   public static final Lambda4Composable INSTANCE = new Lambda4Composable();

   public final void render(Composer composer, int changed) {
      // When the low two bits of changed equal 2 and the composer may skip, the group is skipped
      // and the earlier text stays.
      if ((changed & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         // The trace calls run only while tracing is in progress, keyed to match this body's entry
         // in CustomerModeComposables.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(752898039, changed, -1, "com.elteren.teldevik.feature.settings.ui.customermode.ComposableSingletons$CustomerModeSettingsUiKt.lambda-4.<anonymous> (CustomerModeSettingsUi.kt:260)");
         }

         String text = StringResources.stringResource(ErrorIdentifier.firstOptionText, composer, 0);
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
