/*
 * Composable body that builds one styled text from two string resources and shows it in italics
 * through Text.displayAnnotated. The text is a bold noticeLabel, then a space, then a
 * normal-weight noticeText, and a 15 dp value feeds its padding.
 */
package app.settings.customermode;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.ui.Modifier;

import fonts.FontStyle;
import fonts.FontWeight;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import localization.StringResources;

import material.Text;

import runtime.Composer;
import runtime.ComposerKt;

import strings.ErrorIdentifier;

import text.StyledText;
import text.TextSpanStyle;

import units.Dp;

final class Lambda3Composable implements Function2 {
   public static final Lambda3Composable INSTANCE = new Lambda3Composable();

   public final void render(Composer composer, int changed) {
      if ((changed & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2070967503, changed, -1, "com.elteren.teldevik.feature.settings.ui.customermode.ComposableSingletons$CustomerModeSettingsUiKt.lambda-3.<anonymous> (CustomerModeSettingsUi.kt:162)");
         }

         // The replace groups keep the builder and each resource lookup in their own composer
         // groups. Every startReplaceGroup is closed by endReplaceGroup in reverse order, and they
         // nest at most two deep.
         composer.startReplaceGroup(956965796);
         StyledText.Builder builder = new StyledText.Builder(0, 1, null);
         composer.startReplaceGroup(956966896);
         FontWeight.Companion weights = FontWeight.Companion;
         // pushStyle returns an index that pop takes back. The try/finally closes the bold span
         // even if the resource lookup throws, so later text is not left bold.
         int boldIndex = builder.pushStyle(new TextSpanStyle(0L, 0L, weights.getBold(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, 65531, null));

         try {
            builder.append(StringResources.stringResource(ErrorIdentifier.noticeLabel, composer, 0));
            Unit unit = Unit.INSTANCE;
         } finally {
            builder.pop(boldIndex);
         }

         composer.endReplaceGroup();
         // The space is appended outside both styled spans, so it carries neither weight.
         builder.append(" ");
         composer.startReplaceGroup(956973373);
         int normalIndex = builder.pushStyle(new TextSpanStyle(0L, 0L, weights.getNormal(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, 65531, null));

         try {
            builder.append(StringResources.stringResource(ErrorIdentifier.noticeText, composer, 0));
         } finally {
            builder.pop(normalIndex);
         }

         composer.endReplaceGroup();
         StyledText styledText = builder.toStyledText();
         composer.endReplaceGroup();
         Modifier.Companion modifier = Modifier.Companion;
         // The same value 15, converted with Dp.of, goes to both nested PaddingKt calls.
         float padding = (float)15;
         Text.displayAnnotated(styledText,
               PaddingKt.j(PaddingKt.l(modifier, 0.0F, Dp.of(padding), 0.0F, 0.0F, 13, null), Dp.of(padding), 0.0F, 2, null),
               0L, 0L, FontStyle.box(FontStyle.Companion.getItalic()), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, null, composer, 48, 0, 262124);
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
