/*
 * Holds the notifications screen state in one StateFlow and one-shot snackbar errors in a
 * SharedFlow. Public actions find a CategoryPage in the current state and hand it to loadPage,
 * which fetches the next page, or to refreshCategory, which reloads page 1 of unread items. Both
 * first mark the page loading, then launch on viewModelScope. A thrown exception clears the page's
 * flag, is rethrown and reaches exceptionHandler, which logs it and clears the screen-wide
 * isLoading. Switching tabs first marks the unread items of the tab being left as read.
 */
package app.notifications.ui

import analytics.Analytics
import analytics.ScreenName
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.domain.notifications.BatchReadNotificationsUseCase
import app.domain.notifications.FetchNotificationsUseCase
import app.notification.pages.CategoryPage
import app.notification.pages.NotificationStateUpdater
import app.notification.pages.updateCategory
import app.result2.Result2
import app.snackbar.SnackbarState
import app.survey.SurveyLauncher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import app.logging.LogLevel
import app.logging.Logger
import com.elteren.teldevik.R

class NotificationsViewModel(
    private val getNotificationsUseCase: FetchNotificationsUseCase,
    private val markNotificationsAsReadUseCase: BatchReadNotificationsUseCase,
    private val analyticsManager: Analytics,
    private val surveyLauncher: SurveyLauncher,
) : ViewModel() {

    /**
     * All writes go through update. Readers collect the read-only state view.
     */
    private val stateFlow = MutableStateFlow(NotificationsUiState.getDefault())
    val state: StateFlow<NotificationsUiState> = stateFlow.asStateFlow()

    /**
     * There is no replay, so a snackbar emitted while nothing collects is lost. With one extra
     * slot and DROP_OLDEST, tryEmit never fails, and a newer undelivered error replaces an older
     * one.
     */
    private val eventChannel = MutableSharedFlow<SnackbarState>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val events: SharedFlow<SnackbarState> = eventChannel.asSharedFlow()

    /**
     * Passed to every launch in this class, so it sees any exception that escapes those
     * coroutines, including the ones rethrown by loadPage and refreshCategory. It clears only the
     * screen-wide isLoading; per-category flags are cleared by the catch blocks before the
     * rethrow.
     */
    private val exceptionHandler = object : AbstractCoroutineContextElement(
        CoroutineExceptionHandler
    ), CoroutineExceptionHandler {
        override fun handleException(
            context: CoroutineContext,
            exception: Throwable,
        ) {
            Logger
                .instance()
                .log(
                    level = LogLevel.ERROR,
                    throwable = exception,
                    message = { exception.message.orEmpty() },
                )
            stateFlow.update { it.copy(isLoading = false) }
        }
    }

    private fun loadPage(page: CategoryPage) {
        // Skips pages that are already loading or have no more data, so repeated calls start at
        // most one request per page.
        if (page.isLastPage || page.isLoading) return

        // The page is marked loading before the coroutine starts, so a later call that reads the
        // page back from state returns at the guard above.
        stateFlow.update {
            stateFlow.value.withCategoryPageUpdated(
                categoryPage = page,
                isLoading = true,
            )
        }

        viewModelScope.launch(exceptionHandler) {
            // Pages count from the stored currentPage: for example, currentPage 2 requests page 3,
            // with 10 items per page.
            val targetPage = page.currentPage + 1
            // The filter is read when the coroutine runs. toggleUnreadFilter flips it before
            // calling here, so the request uses the new value.
            val isFilterEnabled = stateFlow.value.isFilterNewEnabled
            val category = page.category.label
            val result = try {
                getNotificationsUseCase.fetchNotificationsState(
                    size = 10,
                    page = targetPage,
                    isUnreadNotificationFilterSelected = isFilterEnabled,
                    category = category,
                )
            } catch (e: Exception) {
                stateFlow.update {
                    it.withCategoryPageUpdated(
                        categoryPage = page,
                        isLoading = false,
                    )
                }
                // Rethrown after the flag reset so that exceptionHandler logs it.
                throw e
            }
            when (result) {
                is Result2.Success -> {
                    stateFlow.update {
                        it.applyCategoryFilter(
                            page,
                            result.data,
                        )
                    }
                }

                is Result2.Error -> {
                    stateFlow.update {
                        it.withCategoryPageUpdated(
                            categoryPage = page,
                            isLoading = false,
                        )
                    }
                    // tryEmit does not suspend; the buffer set on eventChannel always has room.
                    eventChannel.tryEmit(
                        SnackbarState.errorFromRes(R.string.generic_error)
                    )
                }
            }
        }
    }

    private fun refreshCategory(page: CategoryPage) {
        // Unlike loadPage, isLastPage is not checked here, because a refresh always restarts from
        // page 1.
        if (page.isLoading) return

        stateFlow.update {
            stateFlow.value.withCategoryPageUpdated(
                categoryPage = page,
                isLoading = true,
            )
        }
        viewModelScope.launch(exceptionHandler) {
            val category = page.category.label
            val result = try {
                // The unread filter is always on here, whatever isFilterNewEnabled holds.
                getNotificationsUseCase.fetchNotificationsState(
                    size = 10,
                    page = 1,
                    isUnreadNotificationFilterSelected = true,
                    category = category,
                )
            } catch (e: Exception) {
                // Only this category's isLoading inside newNotifications is cleared before the
                // rethrow.
                stateFlow.update {
                    it.copy(
                        newNotifications = it.newNotifications.updateCategory(
                            category = page.category,
                        ) { item ->
                            item.copy(isLoading = false)
                        },
                    )
                }
                throw e
            }
            when (result) {
                is Result2.Success -> {
                    // Page 1 replaces the category's list, so a repeated refresh adds no
                    // duplicates.
                    stateFlow.update {
                        it.copy(
                            newNotifications = it.newNotifications.updateCategory(
                                category = page.category,
                            ) { item ->
                                item.copy(notifications = emptyList())
                            },
                        ).applyCategoryFilter(
                            page,
                            result.data,
                        )
                    }
                }

                is Result2.Error -> {
                    // Unlike loadPage, no snackbar is emitted; the failure only ends the
                    // category's and the screen's loading flags.
                    stateFlow.update {
                        it.copy(
                            newNotifications = stateFlow.value.newNotifications.updateCategory(
                                category = page.category,
                            ) { item ->
                                item.copy(isLoading = false)
                            },
                            isLoading = false,
                        )
                    }
                }
            }
        }
    }

    // Marks the unread notifications of the selected tab as read.
    fun loadCurrentTab() {
        // Reads the tab at selectedCategoryIndex. selectTab calls this before changing the index,
        // so it acts on the tab being left.
        val currentCategory = stateFlow.value.tabs[stateFlow.value.selectedCategoryIndex]
        val stateUpdater = NotificationStateUpdater(currentCategory)

        viewModelScope.launch(exceptionHandler) {
            // Codes are read from state when the coroutine runs. On success the same list is
            // applied, so only those codes are marked read locally.
            val codes = stateUpdater.unreadCodes(stateFlow.value)
            val result = markNotificationsAsReadUseCase.batchReadNotifications(codes)
            when (result) {
                is Result2.Success -> stateFlow.update {
                    stateUpdater.applyNotificationCodes(it, codes)
                }

                is Result2.Error -> eventChannel.tryEmit(
                    SnackbarState.errorFromRes(R.string.generic_error)
                )
            }
        }
    }

    fun retryCurrentPage() {
        // loadPage repeats this isLastPage check, so the early return only skips the call.
        val currentPage = stateFlow.value.getPage(stateFlow.value.selectedCategoryIndex)
        if (currentPage.isLastPage) {
            return
        }
        loadPage(currentPage)
    }

    fun toggleUnreadFilter() {
        // The filter flips before the page is read, so loadPage sees the new value. The page's
        // currentPage is not reset here, so the next request continues from it.
        stateFlow.update { it.copy(isFilterNewEnabled = !it.isFilterNewEnabled) }
        val currentPageState = stateFlow.value.getPage(stateFlow.value.selectedCategoryIndex)
        if (currentPageState.isLastPage) {
            return
        }
        loadPage(currentPageState)
    }

    fun refreshAll() {
        // Records a screen view on every refresh.
        analyticsManager.trackScreen(ScreenName.NOTIFICATIONS, null)

        // Loads the last entry of notifications. last() throws NoSuchElementException if that list
        // is empty.
        loadPage(stateFlow.value.notifications.last())

        // Each category in newNotifications gets its own page-1 refresh in its own coroutine.
        stateFlow.value.newNotifications.forEach { page ->
            refreshCategory(page)
        }
    }

    fun selectTab(index: Int) {
        // An out-of-range index is ignored and leaves the state unchanged.
        if (index < 0 || index >= stateFlow.value.tabs.size) {
            return
        }
        // Reselecting the current tab does not mark anything as read.
        if (index != stateFlow.value.selectedCategoryIndex) {
            loadCurrentTab()
        }
        stateFlow.update { it.copy(selectedCategoryIndex = index) }
        val selectedPage = stateFlow.value.getPage(index)
        if (selectedPage.isLastPage) {
            return
        }
        loadPage(selectedPage)
    }

    fun launchSurvey(lifecycle: Lifecycle) {
        // Hands the screen's lifecycle to the survey launcher under the notifications screen name.
        surveyLauncher.attach(ScreenName.NOTIFICATIONS, lifecycle)
    }
}
