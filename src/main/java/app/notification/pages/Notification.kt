/*
 * Holds one notification, and every field is nullable, so hasRead can be true, false or null and
 * notificationCode can be missing.
 */
package app.notification.pages

data class Notification(
    val customerCode: String?,
    val dateCreated: String?,
    val documentCode: String?,
    val expiresOn: String?,
    val hasRead: Boolean?,
    val imageURL: String?,
    val isActive: Boolean?,
    val isGlobal: Boolean?,
    val notificationCode: String?,
    val notificationMsg: String?,
    val notificationType: String?,
    val row: Int?,
    val title: String?
)
