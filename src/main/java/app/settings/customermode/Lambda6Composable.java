/*
 * Composable body that calls CustomerModeSettingsScreenKt.settingsScreen with a new default
 * CustomerModeSettingsUiState, a new CheckoutSource and two callbacks that do nothing. This
 * renders the screen without any live data.
 */
package app.settings.customermode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import material.CheckoutSource;

import runtime.Composer;
import runtime.ComposerKt;

final class Lambda6Composable implements Function2 {
   public static final Lambda6Composable INSTANCE = new Lambda6Composable();

   public final void render(Composer composer, int changed) {
      if ((changed & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-403967226, changed, -1, "com.elteren.teldevik.feature.settings.ui.customermode.ComposableSingletons$CustomerModeSettingsUiKt.lambda-6.<anonymous> (CustomerModeSettingsUi.kt:413)");
         }

         // The state and the CheckoutSource are created again on every recomposition, unlike the
         // two callbacks, which are remembered.
         CustomerModeSettingsUiState state = new CustomerModeSettingsUiState(false, false, null, null, null, false, null, false, 254, null);
         CheckoutSource checkoutSource = new CheckoutSource();
         composer.startReplaceGroup(1184954464);
         // rememberedValue returns the Empty sentinel only on the first run of this group. The
         // lambda is stored then, and later runs return the same instance, so settingsScreen
         // receives a stable callback across recompositions.
         Object remembered = composer.rememberedValue();
         Composer.Companion companion = Composer.Companion;
         if (remembered == companion.getEmpty()) {
            remembered = (Function0)(() -> noopAction());
            composer.updateRememberedValue(remembered);
         }

         Function0 onDismiss = (Function0) remembered;
         composer.endReplaceGroup();
         // The second callback gets its own replace group and key, so its remembered slot stays
         // separate from the first one.
         composer.startReplaceGroup(1184955529);
         remembered = composer.rememberedValue();
         if (remembered == companion.getEmpty()) {
            remembered = (Function2)((checked, value) -> noopToggle((boolean) checked, (int) value));
            composer.updateRememberedValue(remembered);
         }

         Function2 onToggle = (Function2) remembered;
         composer.endReplaceGroup();
         CustomerModeSettingsScreenKt.settingsScreen(state, checkoutSource, onDismiss, onToggle, composer, 3456);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

   }


   private static final Unit noopAction() {
      return Unit.INSTANCE;
   }

   /**
    * Receives the toggle's boolean and int and ignores both.
    */
   private static final Unit noopToggle(boolean checked, int value) {
      return Unit.INSTANCE;
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      this.render((Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }
}
