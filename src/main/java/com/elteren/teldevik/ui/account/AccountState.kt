package com.elteren.teldevik.ui.account

import account.AccountTab
import account.MessageEvent
import com.airbnb.mvrx.MvRxState

/**
 * Defaults give no tabs and the dashboard key selected until refreshTabs builds the tab list.
 */
data class AccountState(
    val accountTabs: List<AccountTab> = emptyList(),
    val selectedTab: String = AccountTab.TAB_DASHBOARD.key,
    val cartCount: Int = 0,
    val isOrderOnly: Boolean = false,
    val event: MessageEvent? = null
) : MvRxState
