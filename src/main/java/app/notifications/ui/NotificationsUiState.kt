/*
 * Holds the notifications screen state as an immutable value: one tab per notification category,
 * plus two page lists, one for all notifications and one for the new-only filter. Each update
 * returns a copy in which updateCategory replaces a single category's page, and the page's
 * isFilterNew flag picks which list is changed. withCategoryPageUpdated sets a page's loading
 * flag, and applyCategoryFilter appends a fetched page and clears that flag. Reads by index assume
 * both lists line up with tabs, as they do in the default state.
 */
package app.notifications.ui

import app.notification.pages.CategoryPage
import app.notification.pages.NotificationCategory
import app.notification.pages.NotificationsPage
import app.notification.pages.updateCategory
import app.snackbar.SnackbarState

data class NotificationsUiState(
    val tabs: List<NotificationCategory>,
    val notifications: List<CategoryPage>,
    val newNotifications: List<CategoryPage>,
    val isLoading: Boolean = false,
    val isFilterNewEnabled: Boolean = false,
    val selectedCategoryIndex: Int = 0,
    val snackbarMessage: SnackbarState? = null,
) {
    /**
     * The index must be within the list the filter selects; otherwise the list access throws
     * IndexOutOfBoundsException.
     */
    fun getPage(index: Int): CategoryPage {
        if (isFilterNewEnabled)
            return newNotifications[index]
        return notifications[index]
    }

    /**
     * Sets loading on the matching page in the list chosen by isFilterNew, and copies the same
     * value into the screen-wide isLoading.
     */
    fun withCategoryPageUpdated(categoryPage: CategoryPage, isLoading: Boolean): NotificationsUiState {
        return if (categoryPage.isFilterNew)
            copy(
                newNotifications = newNotifications.updateCategory(categoryPage.category){ withNotificationsLoading(isLoading, it) },
                isLoading = isLoading
            )

        else
            copy(
                notifications = notifications.updateCategory(categoryPage.category) { withNewNotificationsLoading(isLoading, it) },
                isLoading = isLoading
            )
    }

    /**
     * Only the tabs range is checked, so both page lists need at least as many entries as tabs.
     */
    fun hasUnseenNotifications(index: Int): Boolean {
        if (index !in tabs.indices)
            return false
        val unreadInCategory = notifications[index].notifications.count { it.hasRead == false } > 0

        // Any item in the new-only page also marks the tab, whether it has been read or not.
        return unreadInCategory || newNotifications[index].notifications.isNotEmpty()
    }

    /**
     * Clears both loading flags. A null page keeps the existing items but resets currentPage to 0
     * and maxPage to -1.
     */
    fun applyCategoryFilter(category: CategoryPage, page: NotificationsPage?): NotificationsUiState {
        return if (category.isFilterNew) {
            copy(
                newNotifications = newNotifications.updateCategory(category.category) { it.appendToPage(page) },
                isLoading = false
            )
        } else {
            copy(
                notifications = notifications.updateCategory(category.category) { it.appendToPageItem(page) },
                isLoading = false
            )
        }
    }

    companion object {
        /**
         * Built from NotificationCategory.entries, so tabs and both lists have the same order and
         * size, which the index-based reads rely on.
         */
        private val DEFAULT_STATE = NotificationsUiState(
            tabs = NotificationCategory.entries,
            notifications = NotificationCategory.entries.map { category ->
                CategoryPage(category = category, isFilterNew = false)
            },
            newNotifications = NotificationCategory.entries.map { category ->
                CategoryPage(category = category, isFilterNew = true)
            }
        )

        /**
         * Returns the same instance on every call, and changes are made through copy.
         */
        fun getDefault() = DEFAULT_STATE

        private fun withNotificationsLoading(isLoading: Boolean, categoryPage: CategoryPage): CategoryPage =
            categoryPage.copy(isLoading = isLoading)

        private fun withNewNotificationsLoading(isLoading: Boolean, categoryPage: CategoryPage): CategoryPage =
            categoryPage.copy(isLoading = isLoading)

        /**
         * Adds the fetched items after the existing ones, so 20 loaded plus 10 fetched gives 30,
         * and takes currentPage and totalPages from the response.
         */
        private fun CategoryPage.appendToPage(page: NotificationsPage?): CategoryPage =
            copy(
                currentPage = page?.currentPage ?: 0,
                maxPage = page?.totalPages ?: -1,
                notifications = notifications + (page?.notifications ?: emptyList()),
                isLoading = false
            )

        /**
         * Performs the same merge as appendToPage and is used for the unfiltered list.
         */
        private fun CategoryPage.appendToPageItem(page: NotificationsPage?): CategoryPage =
            copy(
                currentPage = page?.currentPage ?: 0,
                maxPage = page?.totalPages ?: -1,
                notifications = notifications + (page?.notifications ?: emptyList()),
                isLoading = false
            )
    }
}
