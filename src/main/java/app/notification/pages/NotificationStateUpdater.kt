/*
 * Works out which notification codes to mark read for the selected category, then rebuilds the UI
 * state once they are read. unreadCodes gathers codes from that category's pages, and
 * applyNotificationCodes takes them to update the read and new lists of every category. The
 * selected category is changed wholesale, while the All page changes only through the given codes.
 */
package app.notification.pages

import app.notifications.ui.NotificationsUiState

internal class NotificationStateUpdater(
    private val selectedCategory: NotificationCategory,
) {

    fun unreadCodes(state: NotificationsUiState): List<String> {
        val targets = when (selectedCategory) {
            NotificationCategory.All -> emptyList()
            else -> {
                // Pages in state.notifications and state.newNotifications are found by the tab's
                // index, so both lists must follow state.tabs order and the category must be a
                // tab.
                val index = state.tabs.indexOf(selectedCategory)
                // The check hasRead == false skips entries whose flag is null, while every new
                // entry is taken.
                val unreadNotifications = state.notifications[index].notifications
                    .filter { it.hasRead == false }
                val unreadNewNotifications = state.newNotifications[index].notifications
                unreadNotifications + unreadNewNotifications
            }
        }
        // distinct drops codes found in both lists, so [a, b] + [b] gives [a, b].
        return targets.map { it.notificationCode.orEmpty() }.distinct()
    }

    fun applyNotificationCodes(
        state: NotificationsUiState,
        notificationCodes: List<String>,
    ): NotificationsUiState {
        val updatedNotifications = state.notifications.map { page ->
            when {
                // The selected page is marked read in full, but if it is All, its items are only
                // copied.
                page.category == selectedCategory -> {
                    val items = when (page.category) {
                        NotificationCategory.All -> page.notifications.map { it.copy() }
                        else -> markAllRead(page.notifications)
                    }
                    page.copy(notifications = items)
                }
                else -> {
                    val items = when (page.category) {
                        // If the selected category is X and the codes are [a, b], the All page
                        // marks just a and b read.
                        NotificationCategory.All -> markCodesRead(
                            page.notifications,
                            notificationCodes,
                        )
                        else -> page.notifications.map { it.copy() }
                    }
                    page.copy(notifications = items)
                }
            }
        }

        val updatedNewNotifications = state.newNotifications.map { page ->
            when {
                page.category == selectedCategory -> {
                    // The selected category's new list is cleared outright.
                    page.copy(notifications = emptyList())
                }
                else -> {
                    val items = when (page.category) {
                        // In All, every new entry matching the read codes is removed.
                        NotificationCategory.All -> keepCodes(
                            page.notifications,
                            notificationCodes,
                        )
                        else -> page.notifications.map { it.copy() }
                    }
                    page.copy(notifications = items)
                }
            }
        }

        // Clearing isLoading here ends the loading state once the codes are applied.
        return state.copy(
            notifications = updatedNotifications,
            newNotifications = updatedNewNotifications,
            isLoading = false,
        )
    }

    private fun markAllRead(notifications: List<Notification>) =
        notifications.map { it.copy(hasRead = true) }

    private fun markCodesRead(
        notifications: List<Notification>,
        notificationCodes: List<String>,
    ) = notifications.map {
        if (notificationCodes.containsCode(it)) it.copy(hasRead = true) else it.copy()
    }

    private fun keepCodes(
        notifications: List<Notification>,
        notificationCodes: List<String>,
    ) = notifications.filterNot { notificationCodes.containsCode(it) }

    private fun List<String>.containsCode(notification: Notification) =
        contains(notification.notificationCode)
}
