/*
 * Single-argument callback that casts the new text to String. It forwards that text, with the UI
 * state and four state holders captured at construction, to
 * CustomerModeSettingsScreenKt.onTextChanged and returns that call's result.
 */
package app.settings.customermode;

import kotlin.jvm.functions.Function1;

import runtime.StateHolder;

public final class TextChangeCallback implements Function1 {
   public final CustomerModeSettingsUiState state;
   public final StateHolder titleState;
   public final StateHolder subtitleState;
   public final StateHolder errorState;
   public final StateHolder visibleState;

   public TextChangeCallback(CustomerModeSettingsUiState state, StateHolder titleState, StateHolder subtitleState, StateHolder errorState, StateHolder visibleState) {
      this.state = state;
      this.titleState = titleState;
      this.subtitleState = subtitleState;
      this.errorState = errorState;
      this.visibleState = visibleState;
   }

   @Override
   public final Object invoke(Object text) {
      // A non-String argument throws ClassCastException, while null passes through as a null
      // String.
      return CustomerModeSettingsScreenKt.onTextChanged(this.state, this.titleState, this.subtitleState, this.errorState, this.visibleState, (String)text);
   }
}
