/*
 * Packs a text style, a content lambda, the UI state, two line limits and five state holders into
 * a no-argument function. Its invoke passes them unchanged, in the same order, to
 * CustomerModeSettingsScreenKt.supplyContent and returns that result.
 */
package app.settings.customermode;

import androidx.compose.ui.platform.m1_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import runtime.StateHolder;

public final class ContentSupplier implements Function0 {
   public final m1_2 textStyle;
   public final Function2 content;
   public final CustomerModeSettingsUiState state;
   public final int minLines;
   public final int maxLines;
   public final StateHolder titleState;
   public final StateHolder subtitleState;
   public final StateHolder errorState;
   public final StateHolder visibleState;
   public final StateHolder enabledState;

   public ContentSupplier(m1_2 textStyle, Function2 content, CustomerModeSettingsUiState state, int minLines, int maxLines, StateHolder titleState, StateHolder subtitleState, StateHolder errorState, StateHolder visibleState, StateHolder enabledState) {
      this.textStyle = textStyle;
      this.content = content;
      this.state = state;
      this.minLines = minLines;
      this.maxLines = maxLines;
      this.titleState = titleState;
      this.subtitleState = subtitleState;
      this.errorState = errorState;
      this.visibleState = visibleState;
      this.enabledState = enabledState;
   }

   @Override
   public final Object invoke() {
      // Each call reads the final fields again and runs supplyContent again, so the arguments are
      // fixed at construction but the result is never cached.
      return CustomerModeSettingsScreenKt.supplyContent(this.textStyle, this.content, this.state, this.minLines, this.maxLines, this.titleState, this.subtitleState, this.errorState, this.visibleState, this.enabledState);
   }
}
