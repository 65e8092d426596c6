/*
 * Carries paging state for one feed tab, and the companion keeps one shared page per tab type.
 */
package app.feed

// Represents a single page of feed items with navigation information
data class FeedPage(
    val feedTabType: FeedTabType,
    var currentPageNumber: Int = 1,
    var maxPage: Int = 10,
    val items: List<Any>? = null,
    var isLastPage: Boolean = false
) {
    companion object {
        /**
         * Each getter returns the same instance every call, so changes to its var paging fields
         * are seen by every caller.
         */
        private val allRequestsPage: FeedPage = FeedPage(FeedTabType.AllRequests)
        private val myRequestsPage: FeedPage = FeedPage(FeedTabType.MyRequests)
        private val offersSentPage: FeedPage = FeedPage(FeedTabType.OffersSent)

        fun getAllRequests(): FeedPage = allRequestsPage
        fun getMyRequests(): FeedPage = myRequestsPage
        fun getOffersSent(): FeedPage = offersSentPage
    }
}
