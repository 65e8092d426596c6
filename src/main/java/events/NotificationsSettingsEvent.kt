package events

/**
 * One-off events of the notification settings screen (NotificationsSettingsState.navigationEvents):
 * the cancel/reinstate account confirmations, their failures, and the restart after either succeeds.
 */
sealed interface NotificationsSettingsEvent

/** Ask the user to confirm cancelling the account. */
object ShowFirstDialog : NotificationsSettingsEvent

/** Cancelling the account failed. */
object CreateListResult : NotificationsSettingsEvent

/** Ask the user to confirm reinstating the account. */
object ShowSecondDialog : NotificationsSettingsEvent

/** Reinstating the account failed. */
object SecondActionFailed : NotificationsSettingsEvent

/** The account state changed: the app starts over from its first screen. */
object RestartApp : NotificationsSettingsEvent
