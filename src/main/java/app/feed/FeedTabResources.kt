/*
 * Maps each feed tab type to the string and drawable resource ids for its label, empty state and
 * icon.
 */
package app.feed

import app.ixnoria.R

/**
 * Triple order is tab label, empty-state title, empty-state message; the when has no else, so a
 * new tab type must get a branch here.
 */
fun FeedTabType.getTabTexts(): Triple<Int, Int, Int> = when(this) {
    FeedTabType.AllRequests -> Triple(R.string.feed_tab_all_requests, R.string.feed_empty_all_requests_title, R.string.feed_empty_all_requests_message)
    FeedTabType.MyRequests -> Triple(R.string.feed_tab_my_requests, R.string.feed_empty_my_requests_title, R.string.feed_empty_my_requests_message)
    FeedTabType.OffersSent -> Triple(R.string.feed_tab_offers_sent, R.string.feed_empty_offers_sent_title, R.string.feed_empty_offers_sent_message)
}

/**
 * Returns the drawable id for the tab's icon.
 */
fun FeedTabType.getTabIconRes(): Int = when(this) {
    FeedTabType.AllRequests -> R.drawable.ic_stock_default
    FeedTabType.MyRequests -> R.drawable.ic_stock_pending
    FeedTabType.OffersSent -> R.drawable.ic_stock_offers
}
