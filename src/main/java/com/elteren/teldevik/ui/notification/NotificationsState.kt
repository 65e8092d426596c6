/*
 * Holds the MvRx screen state for notifications, kept separately for the "new" and "all" tabs:
 * loaded items, request status, page counts and a navigation target.
 */
package com.elteren.teldevik.ui.notification

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import navigation.NavigationTarget

/**
 * Each tab has its own list, request, max page and current page; max pages start at NO_PAGE and
 * current pages start at 0.
 */
data class NotificationsState(
    val tab: List<Tab> = listOf(
        Tab(tag = "new"),
        Tab(tag = "all"),
    ),
    val allNotifications: List<Notification> = emptyList(),
    val newNotifications: List<Notification> = emptyList(),

    val allNotificationsRequest: Async<Unit> = Uninitialized,
    val newNotificationsRequest: Async<Unit> = Uninitialized,

    val allNotificationsMaxPages: Int = NO_PAGE,
    val newNotificationsMaxPages: Int = NO_PAGE,

    val allNotificationsPage: Int = 0,
    val newNotificationsPage: Int = 0,

    val navigationTarget: NavigationTarget? = null,
) : MvRxState {

    val isAllNotificationsEmpty: Boolean get() = allNotifications.isEmpty()
    val isNewNotificationsEmpty: Boolean get() = newNotifications.isEmpty()

    companion object {
        const val NO_PAGE = -1
    }
}
