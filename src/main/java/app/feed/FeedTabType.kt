package app.feed

/** The feed's tabs; the same three values, in the same order, as [RequestFilter]. */
typealias FeedTabType = RequestFilter
