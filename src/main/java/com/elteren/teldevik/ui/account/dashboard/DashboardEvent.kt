package com.elteren.teldevik.ui.account.dashboard

/** One-off actions of the account dashboard tab, cleared by onDashboardEventHandled once shown. */
sealed class DashboardEvent {
    /** A statement was asked for while no customer code is stored to name it. */
    object ShowMessageEvent : DashboardEvent()

    /** The tertiary button opens the shopping lists. */
    object NavigateEvent : DashboardEvent()
}
