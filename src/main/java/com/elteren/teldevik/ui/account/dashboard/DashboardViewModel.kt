/*
 * Drives the account dashboard tab. It reads the stored user, loads the account summary and turns
 * it into formatted DashboardSummary text, downloads the statement PDF, and raises one-off
 * DashboardEvents that the view clears through onDashboardEventHandled. Every network result lands
 * in DashboardState through Mavericks execute, so the view sees Loading before the result.
 */
package com.elteren.teldevik.ui.account.dashboard

import analytics.ScreenName
import androidx.lifecycle.Lifecycle
import app.math.CurrencyFormat
import app.shared.UserSession
import app.survey.SurveyLauncher
import app.survey.SurveyPresenter
import com.airbnb.mvrx.Async
import base.BaseViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.elteren.teldevik.network.retrofit.NetworkRequest
import com.elteren.teldevik.network.retrofit.RequestTransformers

class DashboardViewModel(
    initialState: DashboardState,
    private val surveyLauncher: SurveyLauncher
) : BaseViewModel<DashboardState>(initialState) {

    fun observeLifecycle(lifecycle: Lifecycle) {
        surveyLauncher.attach(ScreenName.DASHBOARD, lifecycle)
    }

    /** Reads the stored business and customer, then asks for the account summary (accountsummaryv2). */
    fun loadDashboard() {
        val user = UserSession.getUserData()
        // A missing user leaves customerCode empty, which later blocks the statement download.
        setState { copy(businessName = user?.BusinessName, customerCode = user?.EntityCode ?: "") }
        // The reducer reads customerCode from the state it updates, which already holds the value
        // set just above because Mavericks applies reducers in order.
        NetworkRequest.service.getAccountSummary()
            .compose(RequestTransformers.defaultSingleSchedulers())
            .execute { copy(dashboardRequest = it, summary = it.toSummary(customerCode)) }
    }

    /** Retry from the error view. */
    fun onPrimaryButtonClicked() = loadDashboard()

    /** Downloads the customer's statement as a PDF. */
    fun onSecondaryButtonClicked() = withState { state ->
        if (state.customerCode.isEmpty()) {
            // With no customer code there is nothing to name the statement, so only the message
            // event is raised and no call is made.
            setState { copy(dashboardEvent = DashboardEvent.ShowMessageEvent) }
            return@withState
        }
        // firstOrError keeps only the first emission as a Single, failing if the stream ends
        // without one.
        NetworkRequest.service.viewPDF(STATEMENT_DOCUMENT, state.customerCode)
            .firstOrError()
            .compose(RequestTransformers.defaultSingleSchedulers())
            .execute { copy(downloadStatementEvent = it) }
    }

    fun onTertiaryButtonClicked() = setState { copy(dashboardEvent = DashboardEvent.NavigateEvent) }

    fun onDashboardEventHandled() = setState { copy(dashboardEvent = null) }

    private fun Async<AccountSummaryResponse>.toSummary(customerCode: String): DashboardSummary {
        // Anything but Success, Loading included, yields a summary with just the account code and
        // actionEnabled false.
        val summary = (this as? Success)?.invoke()?.result ?: return DashboardSummary(accountCode = customerCode)
        // Example: an OverDue of 0.0 or null hides the overdue line, while 12.5 shows it formatted
        // by CurrencyFormat.
        val overdue = summary.overDue
        return DashboardSummary(
            accountCode = customerCode,
            totalBalance = summary.accountBalance?.let { CurrencyFormat.formatMoney(it) },
            drawDate = summary.endOfMonthDate,
            currentBalance = summary.dueThisMonth?.let { CurrencyFormat.formatMoney(it) },
            overdueBalance = overdue?.let { CurrencyFormat.formatMoney(it) },
            availableCredit = summary.totalCredits?.let { CurrencyFormat.formatMoney(it) },
            // The summary reply carries no credit limit, so none is shown.
            creditLimit = null,
            hideOverdue = overdue == null || overdue <= 0.0,
            actionEnabled = true
        )
    }

    companion object : MavericksViewModelFactory<DashboardViewModel, DashboardState> {
        /**
         * Document type of viewdocument for the account statement (named by the customer code). The
         * code names no statement type (the other callers send SalesOrder, Invoice, CreditMemo and
         * Receipt); this value is ours.
         */
        private const val STATEMENT_DOCUMENT = "Statement"

        override fun create(viewModelContext: ViewModelContext, state: DashboardState): DashboardViewModel {
            return DashboardViewModel(state, SurveyPresenter())
        }
    }
}
