/*
 * Exposes the notification screen's string ids as getters. Callers resolve them to text with a
 * Context.
 */
package app.resources

import com.elteren.teldevik.R

/** Texts of the notifications screen: its title, the new-only filter's label and the settings footer. */
object TextRes {
    val notificationsTitle: Int get() = R.string.notifications_title
    val newNotifications: Int get() = R.string.notifications_filter_new
    val notifications: Int get() = R.string.notifications_filter_all
    val notificationSettingsHint: Int get() = R.string.notification_settings_hint
    val notificationSettings: Int get() = R.string.notification_settings_link
}
