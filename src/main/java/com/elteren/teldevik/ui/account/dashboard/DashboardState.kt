package com.elteren.teldevik.ui.account.dashboard

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.elteren.teldevik.model.ViewPdf

/** The account dashboard tab: the account summary call and the statement download. */
data class DashboardState(
    val dashboardRequest: Async<AccountSummaryResponse> = Uninitialized,
    val businessName: String? = null,
    val customerCode: String = "",
    val summary: DashboardSummary = DashboardSummary(),
    val dashboardEvent: DashboardEvent? = null,
    val downloadStatementEvent: Async<ViewPdf> = Uninitialized
) : MavericksState

/** The summary as the dashboard shows it: formatted amounts, null where the reply has none. */
data class DashboardSummary(
    val accountCode: String? = null,
    val totalBalance: String? = null,
    val drawDate: String? = null,
    val currentBalance: String? = null,
    val overdueBalance: String? = null,
    val availableCredit: String? = null,
    val creditLimit: String? = null,
    val hideOverdue: Boolean = true,
    val actionEnabled: Boolean = false
)
