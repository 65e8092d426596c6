/*
 * Drives a three-tab paged feed, plus a credit check and a share link, by publishing a single
 * RenriTroUiState through uiState. Tab actions call loadFeedTab, which marks the state as loading
 * and fetches one page from the repository in viewModelScope. On success it writes the merged page
 * both into the feedTabs cache and into selectedPage. The init block runs checkCredit and also
 * starts collecting share base URLs, which ShareUrlCollector turns into shareInfoUrl. Any
 * exception escaping these coroutines goes through exceptionHandler to showError.
 */
package app.renritro

import analytics.Analytics
import analytics.ScreenName
import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elteren.teldevik.common.networking.models.response.CheckCreditResponse
import com.elteren.teldevik.common.networking.models.response.GetPostsResponse
import app.feed.FeedPage
import app.feed.feedTabType
import app.feed.RequestFilter
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import deeplink.LinkLauncher as VoltexLinkLauncher
import app.mapper.toPostRequestModel
import app.math.takeAndAppend
import app.ixnoria.R
import app.result.ApiError
import app.result.DataResult
import app.result.ErrorResult
import app.ixnoria.PostScope
import app.ixnoria.IxnoRiaDataStore
import app.ixnoria.IxnoRiaRepository
import app.survey.SurveyLauncher
import baseurl.BaseUrlProvider as VoltexUrlProvider
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class IxnoRiaViewModel(
    private val ixnoRiaDataSource: IxnoRiaRepository,
    private val teldevikLinkLauncher: VoltexLinkLauncher,
    dataStore: IxnoRiaDataStore,
    analyticsManager: Analytics,
    teldevikUrlProvider: VoltexUrlProvider,
    private val surveyLauncher: SurveyLauncher
) : ViewModel() {

    private val _uiState = MutableStateFlow(RenriTroUiState.default)
    val uiState: StateFlow<RenriTroUiState> = _uiState
    val dataStorePref = dataStore.dataFlow
    /**
     * One cached FeedPage per tab, looked up by feedTabType.ordinal and, in selectFeedTab, by
     * RequestFilter ordinal, so the entry order must match those ordinals. loadFeedTab replaces an
     * entry after each successful load.
     */
    val feedTabs = mutableListOf(
        FeedPage.getAllRequests(),
        FeedPage.getMyRequests(),
        FeedPage.getOffersSent()
    )

    /**
     * Catches exceptions that escape coroutines launched with it, instead of letting them
     * propagate, and turns them into the generic error state.
     */
    private val exceptionHandler = object :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(
            coroutineContext: CoroutineContext,
            throwable: Throwable
        ) {
            showError()
        }
    }

    init {
        checkCredit()

        viewModelScope.launch {
            // This collection lives as long as viewModelScope, and every emitted base URL
            // overwrites shareInfoUrl.
            teldevikUrlProvider.shareUrls.collect(ShareUrlCollector(this@IxnoRiaViewModel))
        }
        analyticsManager.trackScreen(ScreenName.TELDEVIK_SHARE_FEED)
    }

    fun setDraft(message: String?) {
        // Because loadFeedTab sets selectedPage to the page it loaded, this ends up showing a
        // fresh first page of My requests once the load succeeds.
        _uiState.update { it.copy(successfulPostMessage = message) }
        loadFeedTab(nextPage = false, feedPage = FeedPage.getMyRequests())
    }

    fun bindSurveyLauncher(lifecycle: Lifecycle) {
        surveyLauncher.attach(ScreenName.TELDEVIK_SHARE_FEED, lifecycle)
    }

    /**
     * Sets the loading state synchronously and then fills either the credit message and icon with
     * event FeedTabVariantSecond, or the error UI. The error code is kept only when the result is
     * an ApiError.
     */
    fun checkCredit() {
        _uiState.update {
            it.copy(
                isContentLoading = true,
                showErrorUi = false
            )
        }
        viewModelScope.launch(exceptionHandler) {
            when (val result = ixnoRiaDataSource.checkCredit()) {
                is DataResult -> _uiState.update {
                    it.copy(
                        isContentLoading = false,
                        showErrorUi = false,
                        defaultInlineMessageRes = resolveCreditIcon(result.data as CheckCreditResponse),
                        inlineMessage = extractCreditText(result.data as CheckCreditResponse),
                        errorIdentifier = null,
                        event = FeedTabVariant.FeedTabVariantSecond
                    )
                }

                is ApiError,
                is ErrorResult -> _uiState.update {
                    it.copy(
                        isContentLoading = false,
                        showErrorUi = true,
                        defaultInlineMessageRes = null,
                        errorIdentifier = if (result is ApiError) result.code else null,
                        event = null
                    )
                }
            }
        }
    }

    fun setFilter(filter: String?) {
        // The reload's synchronous loading update happens before the message is stored, and both
        // happen before the network result arrives.
        reloadCurrentTab()
        _uiState.update { it.copy(successfulCancelMessage = filter) }
    }

    fun selectAllTab() {
        loadFeedTab(
            nextPage = false,
            feedPage = FeedPage.getAllRequests()
        )
        // Until the load finishes, the cached All tab entry is shown, which may be stale or empty;
        // the successful load then replaces it.
        _uiState.update {
            it.copy(
                selectedPage = feedTabs[FeedPage.getAllRequests().feedTabType.ordinal],
                event = FeedTabVariant.FeedTabVariantFirst
            )
        }
    }

    fun selectFeedTab(selectedFeedTab: RequestFilter) {
        val activeFeedPage = feedTabs[selectedFeedTab.ordinal]
        // Only a tab whose cached items are null or empty fetches its first page; otherwise the
        // cached page is shown with no request.
        val shouldLoad = activeFeedPage.items.isNullOrEmpty()
        // The returned state is discarded, so this behaves like update.
        _uiState.updateAndGet { currentState ->
            currentState.copy(
                selectedPage = activeFeedPage
            )
        }

        if (shouldLoad) {
            loadFeedTab(
                nextPage = false,
                feedPage = activeFeedPage
            )
        }
    }

    fun setTabFilter(filter: String?) {
        // Selects a new FeedPage.getOffersSent() instead of the cached entry, and starts no load.
        _uiState.update {
            it.copy(
                successfulOfferMessage = filter,
                selectedPage = FeedPage.getOffersSent(),
                event = FeedTabVariant.FeedTabVariantThird
            )
        }
    }

    fun renriTro(activity: Activity) {
        // Does nothing while shareInfoUrl is still null, that is, before the share URL flow has
        // emitted.
        _uiState.value.shareInfoUrl?.let {
            teldevikLinkLauncher.openLink(activity, it)
        }
    }

    fun reloadCurrentTab() {
        // Restarts the selected tab from page 1 and discards its appended pages once the load
        // succeeds.
        loadFeedTab(nextPage = false, feedPage = _uiState.value.selectedPage)
    }

    fun setShareUrl(url: String?) {
        reloadCurrentTab()
        _uiState.update { it.copy(successfulCompletionMessage = url) }
    }

    // Loads the next page of the selected tab unless its last page is already shown.
    fun refreshFeed() {
        val fp = _uiState.value.selectedPage
        if (!fp.isLastPage) loadFeedTab(
            nextPage = true, feedPage = fp
        )
    }

    fun resetState() {
        // Clears only the four one-shot success messages and leaves loading, error and tab fields
        // as they are.
        _uiState.update {
            it.copy(
                successfulCompletionMessage = null,
                successfulOfferMessage = null,
                successfulCancelMessage = null,
                successfulPostMessage = null
            )
        }
    }

    fun selectRecentTab(message: String?) {
        // Same order as selectAllTab: the load starts first, then the cached Offers sent entry is
        // shown with the message until the load completes.
        loadFeedTab(
            nextPage = false,
            feedPage = FeedPage.getOffersSent()
        )
        _uiState.update {
            it.copy(
                successfulOfferMessage = message,
                selectedPage = feedTabs[FeedPage.getOffersSent().feedTabType.ordinal],
                event = FeedTabVariant.FeedTabVariantThird
            )
        }
    }

    /**
     * Fetches one page for the tab of feedPage, sized by feedPage.maxPage. For example, with
     * nextPage true and currentPageNumber 2, it requests page 3, appends the results and stores
     * currentPageNumber 3. With nextPage false, it requests page 1 and replaces the items.
     */
    private fun loadFeedTab(
        nextPage: Boolean,
        feedPage: FeedPage
    ) {
        val requestedSection = feedPage.feedTabType.scope

        _uiState.update {
            // Clears any earlier toast and event so that they are not shown again while this
            // request runs.
            it.copy(
                isContentLoading = true,
                systemToastMessage = null,
                event = null
            )
        }

        viewModelScope.launch(exceptionHandler) {
            when (
                val result = ixnoRiaDataSource.getPosts(
                    postType = requestedSection.code,
                    productCodes = null,
                    page = if (nextPage) feedPage.currentPageNumber + 1 else 1,
                    pageSize = feedPage.maxPage
                )) {
                is ApiError -> _uiState.update {
                    it.copy(
                        isContentLoading = false,
                        showErrorUi = !nextPage,
                        defaultInlineMessageRes = null,
                        errorIdentifier = result.code,
                        systemToastMessage = "${result.message}: ${result.code}"
                    )
                }

                is ErrorResult -> _uiState.update {
                    it.copy(
                        isContentLoading = false,
                        showErrorUi = !nextPage,
                        defaultInlineMessageRes = null,
                        errorIdentifier = null,
                        systemToastMessage = result.error.message.toString()
                    )
                }

                is DataResult -> {
                    val loadedFeedTab = buildFeedTab(
                        response = result.data as GetPostsResponse,
                        scope = requestedSection
                    )

                    _uiState.update { currentState ->
                        val updatedSelectedPage = feedPage.copy(
                            items = if (nextPage) {
                                // If the cached items are null, the merged list stays null and
                                // does not take the new page.
                                feedPage.items?.let {
                                    it.takeAndAppend(
                                        loadedFeedTab.items,
                                        it.size
                                    )
                                }
                            } else {
                                loadedFeedTab.items
                            },
                            currentPageNumber = if (nextPage) feedPage.currentPageNumber + 1 else 1,
                            isLastPage = loadedFeedTab.isLastPage
                        )

                        // The cache entry and selectedPage are both overwritten on success, even
                        // if another tab was selected while the request ran.
                        feedTabs[feedPage.feedTabType.ordinal] = updatedSelectedPage

                        currentState.copy(
                            isContentLoading = false,
                            showErrorUi = false,
                            errorIdentifier = null,
                            defaultInlineMessageRes = null,
                            selectedPage = updatedSelectedPage,
                            showFilter = true
                        )
                    }
                }
            }
        }
    }

    /**
     * Receives share base URLs and appends the fixed "t-share.aspx" path. It can reach the private
     * _uiState because it is nested in the view model.
     */
    private class ShareUrlCollector(
        private val viewModel: IxnoRiaViewModel
    ) : FlowCollector<String> {

        override suspend fun emit(value: String) {
            updateShareUrl(value)
        }

        private suspend fun updateShareUrl(shareUrl: String) {
            viewModel._uiState.update {
                it.copy(shareInfoUrl = "${shareUrl}t-share.aspx")
            }
        }
    }

    private fun showError() {
        // Leaves event, toast and the success messages unchanged, and only sets loading and error
        // flags.
        _uiState.update {
            it.copy(
                isContentLoading = false,
                showErrorUi = true,
                defaultInlineMessageRes = null,
                errorIdentifier = null
            )
        }
    }

    private fun buildFeedTab(
        response: GetPostsResponse,
        scope: PostScope
    ): FeedPage {
        val typeOfTab = scope.feedTabType
        val currentPage = response.success?.data?.pager?.currentPage
        val totalPage = response.success?.data?.pager?.totalPage
        // The page is last when the pager's current page equals its total page, so 3 of 3 gives
        // true and 2 of 3 gives false. When the pager is missing, both values are null and compare
        // equal, so paging stops.
        val isLastPage = currentPage == totalPage

        // Only items and isLastPage of this page are read by loadFeedTab, and missing postRequests
        // give an empty list.
        return FeedPage(
            items = response.success?.data?.postRequests?.map {
                it.toPostRequestModel()
            }.orEmpty(),
            isLastPage = isLastPage,
            feedTabType = typeOfTab
        )
    }

    // The icon is shown only when there is no credit text and credit is enabled or blocked.
    private fun resolveCreditIcon(response: CheckCreditResponse): Int? {
        // This reduces to "message present, or neither flag set" giving null. For example,
        // isProspect true with a blank message makes the second clause false, so the icon is
        // returned.
        val iconResId = if (
            (!response.success?.data?.validationMessage.isNullOrBlank() || !isCreditBlocked(response)) &&
            (!response.success?.data?.validationMessage.isNullOrBlank() || !isCreditEnabled(response))
        ) {
            null
        } else {
            R.drawable.ic_credit_status
        }
        return iconResId
    }

    private fun extractCreditText(response: CheckCreditResponse): String? {
        return when {
            // Text is returned only when a flag is set and the message is not blank. Together with
            // resolveCreditIcon, this means a set flag yields either the text or the icon, never
            // both, and no flag yields neither.
            isCreditEnabled(response) || isCreditBlocked(response) -> response.success?.data?.validationMessage
                .takeIf { !response.success?.data?.validationMessage.isNullOrBlank() }

            else -> null
        }
    }

    private fun isCreditEnabled(response: CheckCreditResponse): Boolean {
        // A missing success, data or isProspect counts as false.
        return response.success?.data?.isProspect == true
    }

    private fun isCreditBlocked(response: CheckCreditResponse): Boolean {
        return response.success?.data?.isCreditHold == true
    }
}
