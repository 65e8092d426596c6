/*
 * Backs the community landing screen with one state flow that holds a credit check and three paged
 * feed tabs. Credit is checked once at construction and again on demand. Feed loads run in
 * viewModelScope and write their results into both the cached feedTabs list and uiState. The
 * shared ErrorHandler turns any uncaught coroutine exception into a generic error state.
 */
package com.elteren.teldevik.feature.ixnoria.ui.community

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elteren.teldevik.common.networking.models.response.CheckCreditResponse
import com.elteren.teldevik.common.networking.models.response.GetPostsResponse
import constants.CreditConstants
import extensions.mergeLists
import feed.FeedTab
import feed.FeedTabState
import feed.toFeedTab
import mappers.toPostItem
import preferences.DataStorePreferencesManager
import results.Failure
import results.Loading
import results.Success
import ixnoria.PostFilter
import ixnoria.IxnoRiaDataSource
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CommunityLandingViewModel(
    private val ixnoRiaDataSource: IxnoRiaDataSource,
    dataStorePreferencesManager: DataStorePreferencesManager
) : ViewModel() {

    private val uiState = MutableStateFlow(CommunityLandingUiState.initial())
    val state: StateFlow<CommunityLandingUiState> = uiState
    val preferencesFlow = dataStorePreferencesManager.preferencesFlow
    /**
     * Indexed by FeedTab ordinal in loadFeed and selectFeedTab, so the list order must match the
     * ordinal order. Each entry is the last loaded state of that tab, kept while another tab is
     * shown.
     */
    val feedTabs = mutableListOf(
        FeedTabState.firstTab(),
        FeedTabState.secondTab(),
        FeedTabState.thirdTab()
    )
    private val exceptionHandler = ErrorHandler()

    init {
        checkCredit()
    }

    private fun GetPostsResponse.toFeedState(filter: PostFilter): FeedTabState {
        // isLast compares the pager's currentPage with totalPages. When the pager is missing, both
        // sides are null and the tab counts as last. For example, currentPage 3 with totalPages 3
        // gives true.
        return FeedTabState(
            type = filter.toFeedTab(),
            items = success?.data?.posts?.map { it.toPostItem() }.orEmpty(),
            isLast = success?.data?.pager?.currentPage == success?.data?.pager?.totalPages
        )
    }

    fun checkCredit() {
        // The error flags are cleared before the request, so a retry does not keep showing the
        // previous failure.
        uiState.update { currentState -> currentState.copy(isLoading = true, hasError = false) }
        viewModelScope.launch(exceptionHandler) {
            when (val result = ixnoRiaDataSource.checkCredit()) {
                is Success -> uiState.update { currentState ->
                    currentState.copy(
                        isLoading = false,
                        hasError = false,
                        errorMessage = null,
                        credit = result.data.extractCreditCount(),
                        creditMessage = result.data.extractCreditMessage(),
                        event = CommunityLandingEvent.CreditChecked
                    )
                }

                is Failure, is Loading -> uiState.update { currentState ->
                    currentState.copy(
                        credit = null,
                        isLoading = false,
                        hasError = true,
                        errorMessage = (result as? Failure)?.message,
                        event = null
                    )
                }
            }
        }
    }

    // Only set when the credit message is blank and a credit flag is set
    private fun CheckCreditResponse.extractCreditCount(): Int? {
        val credit = success?.data?.message
        // A blank message with either flag set yields DEFAULT_COUNT. Together with
        // extractCreditMessage, exactly one of count and message is non-null when a flag is set,
        // and both are null when neither flag is set.
        return if (credit.isNullOrBlank() && isPremiumCredit()) {
            CreditConstants.DEFAULT_COUNT
        } else if (success?.data?.message.isNullOrBlank() && isFreeCredit()) {
            CreditConstants.DEFAULT_COUNT
        } else {
            null
        }
    }

    private fun CheckCreditResponse.extractCreditMessage(): String? {
        return if (isFreeCredit() || isPremiumCredit()) {
            // The message is returned only when it is non-blank, so an empty string becomes null
            // rather than a visible empty message.
            success?.data?.message?.takeIf { it.isNotBlank() }
        } else {
            null
        }
    }

    private fun CheckCreditResponse.isFreeCredit(): Boolean {
        // Comparing with == true makes a null response, null data or null flag count as false.
        return success?.data?.freeCredit == true
    }

    private fun CheckCreditResponse.isPremiumCredit(): Boolean {
        return success?.data?.premiumCredit == true
    }

    fun loadNextPage() {
        // Does nothing once the current tab is marked last. This relies on isLast computed from
        // the previous response.
        state.value.currentTab.takeIf { !it.isLast }?.let { currentTab ->
            loadFeed(refresh = true, currentTab)
        }
    }

    // refresh = true appends the next page to the tab's items, false loads the first page
    private fun loadFeed(
        refresh: Boolean,
        tab: FeedTabState
    ) {
        val filter = tab.type.filter
        // event is cleared here so that a one-shot event such as CreditChecked is not replayed
        // with the new loading state.
        uiState.update { it.copy(isLoading = true, feedErrorMessage = null, event = null) }
        viewModelScope.launch(exceptionHandler) {
            when (
                val result = ixnoRiaDataSource.loadPosts(
                    searchTerm = filter.searchText,
                    null,
                    page = if (refresh) tab.page.plus(1) else 1,
                    pageSize = tab.pageSize
                )
            ) {
                is Success -> {
                    val newFeedTabState = result.data.toFeedState(filter)
                    uiState.update { currentState ->
                        val items = if (refresh) {
                            // When the tab has no items (null), the result stays null even on
                            // success.
                            tab.items?.mergeLists(newFeedTabState.items, tab.items.size)
                        } else {
                            newFeedTabState.items
                        }
                        val updatedTab = tab.copy(
                            items = items,
                            page = if (refresh) tab.page.plus(1) else 1,
                            isLast = newFeedTabState.isLast
                        )
                        // The cache is updated even when the user has since switched tabs, so
                        // selectFeedTab can later show this result without loading again.
                        feedTabs[updatedTab.type.ordinal] = updatedTab
                        currentState.copy(
                            credit = null,
                            isLoading = false,
                            hasError = false,
                            errorMessage = null,
                            isFeedLoaded = true,
                            currentTab = if (currentState.currentTab.type == tab.type) {
                                updatedTab
                            } else {
                                currentState.currentTab
                            }
                        )
                    }
                }

                is Failure, is Loading -> {
                    uiState.update { currentState ->
                        val (errorMessage, feedStatusError) =
                            when (result) {
                                is Failure -> result.message to "${result.title}: ${result.message}"
                                is Loading -> null to result.error.message.toString()
                                else -> null to null
                            }
                        // hasError is set only for first-page loads. A failed append keeps the
                        // loaded items and reports the failure only through feedErrorMessage.
                        currentState.copy(
                            credit = null,
                            isLoading = false,
                            hasError = refresh.not(),
                            errorMessage = errorMessage,
                            feedErrorMessage = feedStatusError
                        )
                    }
                }
            }
        }
    }

    fun selectFeedTab(selectedFeedTab: FeedTab) {
        val newTabState = feedTabs[selectedFeedTab.ordinal]
        // A tab with null or empty items is fetched from page 1. Otherwise its cached items and
        // page are shown as they are.
        val shouldLoadData = newTabState.items.isNullOrEmpty()
        uiState.update { it.copy(currentTab = newTabState) }
        if (shouldLoadData) loadFeed(refresh = false, newTabState)
    }

    fun selectFirstTab() {
        // Loads from a fresh first-tab state rather than the cached one, so page 1 replaces any
        // cached pages. The currentTab set below points at the cache until that load finishes.
        loadFeed(refresh = false, FeedTabState.firstTab())
        uiState.update {
            it.copy(
                currentTab = feedTabs[FeedTabState.firstTab().type.ordinal],
                event = CommunityLandingEvent.FirstTabSelected
            )
        }
    }

    fun selectThirdTab() {
        loadFeed(refresh = false, FeedTabState.thirdTab())
        uiState.update {
            it.copy(
                currentTab = feedTabs[FeedTabState.thirdTab().type.ordinal],
                event = CommunityLandingEvent.ThirdTabSelected
            )
        }
    }

    fun loadSecondTab() {
        // Does not change currentTab. The result lands in feedTabs and reaches the screen only if
        // the second tab is already current.
        loadFeed(refresh = false, FeedTabState.secondTab())
    }

    /**
     * Sets a fresh third-tab state without loading and without touching feedTabs, so it shows no
     * items until a load runs.
     */
    fun resetTab() {
        uiState.update {
            it.copy(
                currentTab = FeedTabState.thirdTab(),
                event = CommunityLandingEvent.ThirdTabSelected
            )
        }
    }

    fun reloadCurrentTab() {
        // Starts again from page 1 with the current tab's pageSize, and the returned items replace
        // the tab's existing items.
        loadFeed(refresh = false, uiState.value.currentTab)
    }

    fun setShowBanner(showBanner: Boolean) {
        uiState.update { it.copy(showBanner = showBanner) }
    }

    private fun showError() {
        uiState.update {
            it.copy(credit = null, isLoading = false, hasError = true, errorMessage = null)
        }
    }

    /**
     * Inner so that it can reach showError. It is passed to every launch here, so exceptions
     * thrown outside the result handling end in the generic error state rather than crashing.
     */
    private inner class ErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            showError()
        }
    }
}
