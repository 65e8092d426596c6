/*
 * Loads receipts ten per page into BillingListState and merges each request update into it.
 * loadNextPage and retry ask for page + 1 unless a request is loading or the page count is passed.
 * reload first resets the state, so the next call fetches page 1. Each Async update replaces the
 * list on page 1 and appends to it on later pages.
 */
package com.elteren.teldevik.ui.account.billing

import analytics.Analytics
import analytics.ScreenName
import androidx.lifecycle.Lifecycle
import base.BaseViewModel
import app.survey.SurveyLauncher
import app.survey.SurveyPresenter
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import com.elteren.teldevik.TeldevikApp
import com.elteren.teldevik.network.retrofit.NetworkRequest
import com.elteren.teldevik.network.retrofit.RequestTransformers
import app.billing.receipts.ReceiptWrapper

class BillingListViewModel(
    initialState: BillingListState,
    private val analyticsManager: Analytics,
    private val surveyLauncher: SurveyLauncher
) : BaseViewModel<BillingListState>(initialState) {
    fun loadNextPage() {
        withState { state: BillingListState ->
            requestPage(state)
        }
    }

    fun onReceiptToggled(wrapper: ReceiptWrapper) {
        setState { toggleReceiptState(wrapper, this) }
    }

    fun retry() {
        loadNextPage()
    }

    fun reload() {
        setState { resetState(this) }

        loadNextPage()
    }

    fun showSurvey(lifecycle: Lifecycle) {
        surveyLauncher.attach(ScreenName.RECEIPT_LIST, lifecycle)
    }

    fun trackReceiptListViewed() {
        analyticsManager.trackScreen(ScreenName.RECEIPT_LIST)
    }

    private fun requestPage(state: BillingListState) {
        // Skips while a request is Loading, so repeated calls during a fetch start no second
        // request.
        if (state.request is Loading) return
        // Example: with maxPage 3 and page 3, the next request would be page 4, which is past the
        // count, so nothing is requested.
        if (state.maxPage != BillingListState.NO_PAGE && state.maxPage < state.page + 1) return

        NetworkRequest.service
            .getBillingReceiptList(10, state.page + 1)
            .compose(RequestTransformers.defaultSchedulers())
            .execute { request: Async<ReceiptListResponse> ->
                applyReceiptResponse(state, this, request)
            }
    }

    private fun applyReceiptResponse(
            state: BillingListState,
            currentState: BillingListState,
            request: Async<ReceiptListResponse>): BillingListState {
        // invoke returns a value only on Success, so Loading and Fail yield no receipts. Page 1 is
        // emptied while it loads, and later pages keep the list but reset maxPage to NO_PAGE.
        val response = request.invoke()
        val receipts = response?.result?.receipts
                ?.map { ReceiptWrapper(it, false) }
                ?: emptyList()

        // The first page replaces the list, later pages are appended to it.
        val allReceipts = if (state.page + 1 == 1) {
            receipts
        } else {
            currentState.receipts + receipts
        }

        val pageInfo = response?.result?.pageDetail?.firstOrNull()

        return currentState.copy(
            request = request,
            receipts = allReceipts,
            maxPage = pageInfo?.allPages ?: BillingListState.NO_PAGE,
            page = pageInfo?.current ?: currentState.page)
    }

    private fun toggleReceiptState(wrapper: ReceiptWrapper, currentState: BillingListState): BillingListState {
        val receipt = wrapper.copy(isExpanded = !wrapper.isExpanded)

        // Receipts are matched by receivableCode, and only the first match is replaced.
        val index = currentState.receipts.indexOfFirst { it.receipt.receivableCode == wrapper.receipt.receivableCode }

        if (index != -1) {
            val receipts = currentState.receipts.toMutableList()
            receipts[index] = receipt
            return currentState.copy(receipts = receipts)
        } else {
            // When nothing matches, the receipts stay unchanged.
            return currentState.copy()
        }
    }

    private fun resetState(currentState: BillingListState): BillingListState {
            return currentState.copy(
                    request = Uninitialized,
                    receipts = emptyList(),
                    maxPage = BillingListState.NO_PAGE,
                    page = 0)
    }

    companion object : MavericksViewModelFactory<BillingListViewModel, BillingListState> {
        override fun create(
                viewModelContext: ViewModelContext, state: BillingListState): BillingListViewModel {
            // The !! throws if the app has no analytics manager.
            val analyticsManager = TeldevikApp.getInstance().analyticsManager!!
            val surveyPresenter = SurveyPresenter()
            return BillingListViewModel(state, analyticsManager, surveyPresenter)
        }
    }
}
