/*
 * Converts the notifications API response into the app's page model. Each network notification is
 * copied field by field into a Notification, and the page counts come from the response's first
 * page-detail entry.
 */
package app.notifications

import app.notification.pages.Notification
import app.notification.pages.NotificationsPage
import com.elteren.teldevik.data.notifications.api.response.GetNotificationsResponse

fun GetNotificationsResponse.Result.Notification.toNotificationItem(): Notification {
    return Notification(
        customerCode = this.customerCode,
        dateCreated = this.dateCreated,
        documentCode = this.documentCode,
        expiresOn = this.expiresOn,
        hasRead = this.hasRead,
        imageURL = this.imageURL,
        row = this.row,
        title = this.title,
        isActive = this.isActive,
        isGlobal = this.isGlobal,
        notificationCode = this.notificationCode,
        notificationMsg = this.notificationMsg,
        notificationType = this.notificationType
    )
}

fun GetNotificationsResponse.toNotificationPage(): NotificationsPage {
    val result = this.result
    // A missing result or notification list yields an empty list instead of null.
    val notifications = result?.notifications?.map { it.toNotificationItem() }.orEmpty()
    val detail = result?.pageDetail?.firstOrNull()
    // Missing detail or counts default to 0, so an empty response reads as page 0 of 0.
    val allPages = detail?.allPages ?: 0
    val currentPage = detail?.current ?: 0

    return NotificationsPage(
        notifications = notifications,
        totalPages = allPages,
        currentPage = currentPage
    )
}
