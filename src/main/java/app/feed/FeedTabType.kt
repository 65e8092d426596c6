package app.feed

/** The stock-sharing feed's tabs are the request filters; the feed code names them FeedTabType. */
typealias FeedTabType = RequestFilter
