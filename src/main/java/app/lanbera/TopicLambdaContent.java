/*
 * Provides a singleton composable content lambda that draws one filled icon, tinted with the
 * theme's default icon tint and labelled with a string resource. TopicUiComposables wraps INSTANCE
 * under the same key that appears in the trace call. Calls arrive through invoke, which unboxes
 * the generic arguments and passes them to content.
 */
package app.lanbera;

import material.Icon;

import composition.ComposeContext;
import composition.ComposeTrace;

import colors.ThemeColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import resources.StringResources;

import res.StringIds;

import icons.IconSet;

import vector.VectorPainterBuilder;

final class TopicLambdaContent implements Function2 {
   public static final TopicLambdaContent INSTANCE = new TopicLambdaContent();

   public final void content(ComposeContext c, int $composer) {
      // When the low two bits of the change flags equal 2 and the context reports that it can
      // skip, the whole group is skipped and nothing is drawn.
      if (($composer & 3) == 2 && c.canSkip()) {
         c.skipCurrentGroup();
      } else {
         if (ComposeTrace.isTraceEnabled()) {
            ComposeTrace.traceStart(-1552470197, $composer, -1, "com.example.catalog.feature.topics.ui.ComposableSingletons$TopicUiKt.lambda-1.<anonymous> (TopicUi.kt:79)");
         }

         long tint = ThemeColors.DEFAULT.iconTint();
         Icon.draw(VectorPainterBuilder.build(IconSet.IconSetFilled.INSTANCE), StringResources.stringResource(StringIds.iconDescription, c, 0), null, tint, c, 3072, 4);
         if (ComposeTrace.isTraceEnabled()) {
            ComposeTrace.traceEnd();
         }
      }
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      // Casts the generic arguments to the types content expects; arguments of any other type
      // throw ClassCastException.
      this.content((ComposeContext) composer, ((Number) changed).intValue());
      return Unit.INSTANCE;
   }
}
