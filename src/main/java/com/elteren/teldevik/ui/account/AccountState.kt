/*
 * Immutable account screen state: the tab list, the selected tab key, the cart count, the
 * order-only flag and a pending event.
 */
package com.elteren.teldevik.ui.account

import account.OrderTabs
import account.MessageEvent
import com.airbnb.mvrx.MvRxState

data class AccountState(
    val accountTabs: List<OrderTabs> = emptyList(),
    val selectedTab: String = OrderTabs.TAB_DASHBOARD.key,
    val cartCount: Int = 0,
    val isOrderOnly: Boolean = false,
    val event: MessageEvent? = null
) : MvRxState
