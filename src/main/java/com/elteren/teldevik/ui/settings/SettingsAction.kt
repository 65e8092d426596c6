/*
 * Closed set of events the settings view model stores in its state's event field.
 */
package com.elteren.teldevik.ui.settings

sealed class SettingsAction {
  object LoadingAction : SettingsAction()
  object SuccessAction : SettingsAction()
  object ErrorAction : SettingsAction()
}
