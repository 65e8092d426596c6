/*
 * Holds one hub tab's paging state as an immutable value: the posts gathered so far, the page last
 * fetched, the page size and whether fetching should stop.
 */
package hub.model

/** One tab of the hub: its category and the posts paged in so far. */
data class HubCategory(
    val category: Category,
    val posts: List<HubPost> = emptyList(),
    val currentPage: Int = 0,
    val pageSize: Int = PAGE_SIZE,
    val isLastPage: Boolean = false,
) {
    companion object {
        const val PAGE_SIZE = 10

        /** The first tab: recent posts of every category. */
        fun empty() = HubCategory(Category(title = "Recent", label = null))
    }
}
