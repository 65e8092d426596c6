/*
 * Exposes the feed tab title string ids as static fields for Java callers.
 */
package app.res

import app.ixnoria.R

/** Title strings of the feed's tabs, as [app.feed.RequestFilter] carries them. */
object Ids {
    @JvmField val ALL_REQUESTS: Int = R.string.feed_tab_all_requests
    @JvmField val MY_REQUESTS: Int = R.string.feed_tab_my_requests
    @JvmField val OFFERS_SENT: Int = R.string.feed_tab_offers_sent
}
