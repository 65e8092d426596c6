/*
 * Single-argument callback that casts the checked value to Boolean. It forwards that value, with
 * the UI state and four state holders captured at construction, to
 * CustomerModeSettingsScreenKt.onToggleChanged and returns its result.
 */
package app.settings.customermode;

import kotlin.jvm.functions.Function1;

import runtime.StateHolder;

public final class ToggleCallback implements Function1 {
   public final CustomerModeSettingsUiState state;
   public final StateHolder titleState;
   public final StateHolder subtitleState;
   public final StateHolder errorState;
   public final StateHolder visibleState;

   public ToggleCallback(CustomerModeSettingsUiState state, StateHolder titleState, StateHolder subtitleState, StateHolder errorState, StateHolder visibleState) {
      this.state = state;
      this.titleState = titleState;
      this.subtitleState = subtitleState;
      this.errorState = errorState;
      this.visibleState = visibleState;
   }

   @Override
   public final Object invoke(Object checked) {
      // Any argument that is not a Boolean fails the cast with ClassCastException before
      // onToggleChanged is reached.
      return CustomerModeSettingsScreenKt.onToggleChanged(this.state, this.titleState, this.subtitleState, this.errorState, this.visibleState, (Boolean)checked);
   }
}
