/*
 * Pairs one page of notifications with the total page count and the current page.
 */
package app.notification.pages

data class NotificationsPage(
    val notifications: List<Notification>,
    val totalPages: Int,
    val currentPage: Int
)
