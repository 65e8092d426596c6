/*
 * Holds one category's paged notifications, filter flag and loading state.
 */
package app.notification.pages

data class CategoryPage(
    val category: NotificationCategory,
    val isFilterNew: Boolean,
    val currentPage: Int = 0,
    val maxPage: Int = -1,
    val notifications: List<Notification> = emptyList(),
    val isLoading: Boolean = false
) {
    /**
     * With the defaults (maxPage -1, currentPage 0), this is false.
     */
    val isLastPage get() = maxPage == 0 || currentPage == maxPage

    companion object
}
