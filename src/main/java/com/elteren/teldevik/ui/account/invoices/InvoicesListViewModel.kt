/*
 * Drives a paged invoice list that loads ten invoices per request, appends later pages to the
 * first, and stops requesting once the last page the server reports is reached. Filter changes and
 * clearing reset paging before loading again, so the next request starts at page one. Expanding an
 * invoice flips a flag on its wrapper, and screen tracking and a survey hook sit alongside.
 */
package com.elteren.teldevik.ui.account.invoices

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import analytics.Analytics
import analytics.ScreenName
import androidx.lifecycle.Lifecycle
import app.interactors.AccountInteractor
import app.invoices.InvoiceHistoryWrapper
import app.survey.SurveyLauncher
import app.survey.SurveyPresenter
import com.teldevik.core.entities.PagedInvoiceHistory
import com.elteren.teldevik.TeldevikApp
import com.elteren.teldevik.network.retrofit.RequestTransformers
import com.elteren.teldevik.ui.account.invoices.InvoicesListState.Companion.UNKNOWN_MAX_PAGE

class InvoicesListViewModel(
    initialState: InvoicesListState,
    private val accountRepository: AccountInteractor,
    private val analyticsManager: Analytics,
    private val surveyLauncher: SurveyLauncher
) : BaseMvRxViewModel<InvoicesListState>(initialState) {

    /**
     * Reads the current state and hands it to loadNextPage, so each call asks for one page past
     * the stored one.
     */
    fun loadInvoices() = withState(::loadNextPage)

    fun toggleInvoice(wrapper: InvoiceHistoryWrapper) {
        setState { toggleInvoiceSelection(wrapper, this) }
    }

    /**
     * Requests the next page rather than resetting, so it does nothing once all pages are loaded.
     */
    fun refresh() {
        loadInvoices()
    }

    /**
     * The reset to page 0 and Uninitialized clears the list and the Loading guard, so the load
     * that follows fetches page one under the new filter.
     */
    fun onShowUnpaidOnlyChanged(isChecked: Boolean) {
        setState {
            setShowUnpaidOnlyState(isChecked, this)
        }
        loadInvoices()
    }

    fun clearFilters() {
        setState {
            clearFiltersState(this)
        }

        loadInvoices()
    }

    private fun loadNextPage(state: InvoicesListState) {
        // Skips while a request is in flight, so repeated calls send only one request at a time.
        if (state.request is Loading) return
        // A known max page stops paging: with page 3 and maxPage 3, page 4 is not requested, while
        // -1 means no response has set the limit yet.
        if (state.maxPage != UNKNOWN_MAX_PAGE && state.maxPage < state.page + 1) {
            return
        }
        accountRepository
            .getInvoiceHistory(
                10,
                state.page + 1,
                state.showUnpaidOnly,
                false
            )
            .compose(RequestTransformers.defaultSingleSchedulers())
            .execute {
                // execute reports Loading, then success or failure. state is the snapshot from
                // when the request began, and this is the state at each update.
                applyPageResult(state, this, it)
            }
    }

    private fun applyPageResult(
        state: InvoicesListState,
        currentState: InvoicesListState,
        result: Async<PagedInvoiceHistory>
    ): InvoicesListState {
        // This is null while Loading or on failure, which gives no new invoices, resets maxPage to
        // unknown and keeps the page. On page one the list is therefore empty while loading.
        val invoiceHistory = result()
        val newInvoices = invoiceHistory?.invoiceHistory?.map { InvoiceHistoryWrapper(it, false) } ?: emptyList()
        // The first page replaces the list, later pages are appended
        val updatedInvoices = if (state.page + 1 == 1) {
            newInvoices
        } else {
            currentState.invoices + newInvoices
        }

        return currentState.copy(
            request = result,
            invoices = updatedInvoices,
            maxPage = invoiceHistory?.maxPages ?: UNKNOWN_MAX_PAGE,
            page = invoiceHistory?.currentPage ?: currentState.page
        )
    }

    /**
     * Finds the entry by invoiceCode and replaces it with the passed wrapper with isExpanded
     * flipped. An unknown code leaves the list unchanged.
     */
    private fun toggleInvoiceSelection(wrapper: InvoiceHistoryWrapper, state: InvoicesListState): InvoicesListState {
        val updatedWrapper = wrapper.copy(isExpanded = !wrapper.isExpanded)
        val index = state.invoices.indexOfFirst { wrapper.invoice.invoiceCode == it.invoice.invoiceCode }
        return if (index != -1) {
            val newInvoices = state.invoices.toMutableList().apply { this[index] = updatedWrapper }
            state.copy(invoices = newInvoices)
        } else {
            state.copy()
        }
    }

    private fun setShowUnpaidOnlyState(
        showUnpaidOnly: Boolean,
        state: InvoicesListState
    ): InvoicesListState {
        return state.copy(
            request = Uninitialized,
            invoices = emptyList(),
            maxPage = UNKNOWN_MAX_PAGE,
            page = 0,
            showUnpaidOnly = showUnpaidOnly
        )
    }

    /**
     * Same reset as a filter change, with the unpaid-only filter turned off.
     */
    private fun clearFiltersState(state: InvoicesListState): InvoicesListState {
        return state.copy(
            request = Uninitialized,
            invoices = emptyList(),
            maxPage = UNKNOWN_MAX_PAGE,
            page = 0,
            showUnpaidOnly = false
        )
    }

    /**
     * Ties the survey to this screen and the given lifecycle.
     */
    fun showSurvey(lifecycle: Lifecycle) {
        surveyLauncher.attach(ScreenName.INVOICE_LIST, lifecycle)
    }

    companion object : MavericksViewModelFactory<InvoicesListViewModel, InvoicesListState> {
        /**
         * Every new view model starts from the default paging state.
         */
        override fun initialState(viewModelContext: ViewModelContext) = InvoicesListState()

        override fun create(
            viewModelContext: ViewModelContext,
            state: InvoicesListState
        ): InvoicesListViewModel {
            // Dependencies come from the application singleton, and the !! throws if the analytics
            // manager is not set.
            return InvoicesListViewModel(
                state,
                TeldevikApp.getInstance().getRepositoryProvider().userRepository,
                TeldevikApp.getInstance().analyticsManager!!,
                SurveyPresenter()
            )
        }
    }

    fun trackScreenView() {
        analyticsManager.trackScreen(ScreenName.INVOICE_LIST)
    }
}
