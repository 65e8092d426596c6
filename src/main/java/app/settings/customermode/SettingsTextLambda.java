/*
 * Captures every argument of a settings text call: text, single-line flag, keyboard type, line
 * limits, modifier, enabled flag, an Integer icon resource, style, change callback and two ints.
 * When invoked with a composer and a changed value, it replays them into
 * CustomerModeSettingsScreenKt.settingsText.
 */
package app.settings.customermode;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.m1_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import runtime.Composer;

public final class SettingsTextLambda implements Function2 {
   public final String text;
   public final boolean singleLine;
   public final int keyboardType;
   public final int minLines;
   public final int maxLines;
   public final Modifier modifier;
   public final boolean enabled;
   public final Integer iconRes;
   public final m1_2 textStyle;
   public final Function1 onChange;
   public final int flags;
   public final int mask;

   public SettingsTextLambda(String text, boolean singleLine, int keyboardType, int minLines, int maxLines, Modifier modifier, boolean enabled, Integer iconRes, m1_2 textStyle, Function1 onChange, int flags, int mask) {
      this.text = text;
      this.singleLine = singleLine;
      this.keyboardType = keyboardType;
      this.minLines = minLines;
      this.maxLines = maxLines;
      this.modifier = modifier;
      this.enabled = enabled;
      this.iconRes = iconRes;
      this.textStyle = textStyle;
      this.onChange = onChange;
      this.flags = flags;
      this.mask = mask;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // Only the composer and changed come from the call; they are cast to Composer and Integer,
      // and any other type throws ClassCastException. The flags and mask are those fixed at
      // construction.
      return CustomerModeSettingsScreenKt.settingsText(this.text, this.singleLine, this.keyboardType, this.minLines, this.maxLines, this.modifier, this.enabled, this.iconRes, this.textStyle, this.onChange, this.flags, this.mask, (Composer)composer, (Integer)changed);
   }
}
