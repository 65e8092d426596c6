package app.feed

import app.ixnoria.PostScope

/**
 * Maps a [PostScope] to the matching [FeedTabType].
 */
val PostScope.feedTabType: FeedTabType
    get() = when (this) {
        // This when has no else branch, so a new PostScope value stops compiling until it is
        // mapped here.
        PostScope.ALL_POSTS -> FeedTabType.AllRequests
        PostScope.MY_POSTS -> FeedTabType.MyRequests
        PostScope.OFFERS_SENT -> FeedTabType.OffersSent
    }
