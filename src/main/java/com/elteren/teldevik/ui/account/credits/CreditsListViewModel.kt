/*
 * Loads the credit history page by page into CreditsListState through Mavericks execute, adding
 * each later page to the rows already shown, and flips single rows open or closed by credit
 * number. fetchCredits and loadMore both go through requestPage, which refuses while a call is
 * loading or once the last known page is reached. refresh clears the state first, so the next
 * request is page one again.
 */
package com.elteren.teldevik.ui.account.credits

import analytics.Analytics
import analytics.ScreenName
import androidx.lifecycle.Lifecycle
import app.survey.SurveyLauncher
import app.survey.SurveyPresenter
import base.BaseViewModel
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import com.elteren.teldevik.TeldevikApp
import com.elteren.teldevik.network.retrofit.NetworkRequest
import com.elteren.teldevik.network.retrofit.RequestTransformers
import com.elteren.teldevik.ui.account.credits.modal.PojoCredit
import credits.list.CreditHistoryWrapper

/**
 * The credits tab (CreditsListFragment): the credit history ten notes a page, rows that open and
 * close, pull to refresh.
 */
class CreditsListViewModel(
    initialState: CreditsListState,
    private val analyticsManager: Analytics,
    private val surveyLauncher: SurveyLauncher
) : BaseViewModel<CreditsListState>(initialState) {

    fun bindLifecycle(lifecycle: Lifecycle) {
        surveyLauncher.attach(ScreenName.CREDITS_LIST, lifecycle)
    }

    fun prepare() {
        analyticsManager.trackScreen(ScreenName.CREDITS_LIST)
    }

    fun fetchCredits() = withState(::requestPage)

    fun loadMore() = withState(::requestPage)

    fun refresh() {
        // Mavericks runs pending setState reducers before withState, so the fetchCredits below
        // sees page 0 and NO_PAGE and asks for page 1.
        setState { copy(request = Uninitialized, credits = emptyList(), maxPage = CreditsListState.NO_PAGE, page = 0) }
        fetchCredits()
    }

    fun toggleCredit(wrapper: CreditHistoryWrapper) {
        setState {
            // A row no longer in the list leaves the state unchanged; otherwise the stored row is
            // replaced by the passed wrapper with its isExpanded flipped.
            val index = credits.indexOfFirst { it.history.CreditNo == wrapper.history.CreditNo }
            if (index == -1) this
            else copy(credits = credits.toMutableList().apply { this[index] = wrapper.copy(isExpanded = !wrapper.isExpanded) })
        }
    }

    private fun requestPage(state: CreditsListState) {
        if (state.request is Loading) return
        // Example: after a reply with AllPages 3 and Current 3, maxPage 3 is less than page 4, so
        // no call is made; while maxPage is NO_PAGE there is no limit.
        if (state.maxPage != CreditsListState.NO_PAGE && state.maxPage < state.page + 1) return

        NetworkRequest.service
            .getCreditList(10, state.page + 1)
            .compose(RequestTransformers.defaultSchedulers())
            .execute { request: Async<PojoCredit> ->
                val reply = request()
                // The reply is null while loading and on failure, so maxPage falls back to NO_PAGE
                // and page keeps its value, and the same page is asked for next time.
                val loaded = reply?.Result?.CreditHistory.orEmpty().map { CreditHistoryWrapper(it) }
                val pageInfo = reply?.Result?.PageDetail?.firstOrNull()
                copy(
                    request = request,
                    // the first page replaces the list, later pages are added to the current one
                    credits = if (state.page + 1 == 1) loaded else credits + loaded,
                    maxPage = pageInfo?.AllPages ?: CreditsListState.NO_PAGE,
                    page = pageInfo?.Current ?: page
                )
            }
    }

    companion object : MavericksViewModelFactory<CreditsListViewModel, CreditsListState> {
        override fun create(viewModelContext: ViewModelContext, state: CreditsListState): CreditsListViewModel =
            CreditsListViewModel(state, TeldevikApp.getInstance().analyticsManager!!, SurveyPresenter())
    }
}
