/*
 * Getters that return drawable resource ids, read from R on each access.
 */
package icons

import com.elteren.teldevik.R

/** Small drawables of the notifications screen: a tab's unread badge and an unread item's dot. */
object Icons {
    val badge: Int get() = R.drawable.ic_notification_badge
    val unreadIndicator: Int get() = R.drawable.ic_notification_unread
}
