/*
 * Composable body that draws the IconSetOutlined.DEFAULT icon in the content color through
 * Icon.display, with null as the second and third arguments.
 */
package app.settings.customermode;

import graphics.AppColors;

import iconsets.IconSetOutlined;

import icons.IconPainters;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import material.Icon;

import runtime.Composer;
import runtime.ComposerKt;

final class Lambda2Composable implements Function2 {
   public static final Lambda2Composable INSTANCE = new Lambda2Composable();

   public final void render(Composer composer, int changed) {
      // Same skip rule as the other bodies: when the low two bits of changed are 2 and the
      // composer may skip, nothing is emitted again.
      if ((changed & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         // Tracing happens only while a trace is in progress, and it uses the same key this body
         // has in CustomerModeComposables.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1619483492, changed, -1, "com.elteren.teldevik.feature.settings.ui.customermode.ComposableSingletons$CustomerModeSettingsUiKt.lambda-2.<anonymous> (CustomerModeSettingsUi.kt:120)");
         }

         long color = AppColors.Companion.getContentColor();
         Icon.display(IconPainters.iconFor(IconSetOutlined.DEFAULT), null, null, color, composer, 3120, 4);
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
