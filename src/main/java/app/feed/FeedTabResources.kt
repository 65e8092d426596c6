package app.feed

import resources.ErrorCodes

/**
 * The triple holds the label, then the title, then the description. Callers read it by position,
 * so the order must stay the same.
 */
fun FeedTabType.getTabTexts(): Triple<Int, Int, Int> = when(this) {
    FeedTabType.AllRequests -> Triple(resources.StringResources.allRequestsLabel, ErrorCodes.allRequestsTitle, ErrorCodes.allRequestsDescription)
    FeedTabType.MyRequests -> Triple(resources.StringResources.myRequestsLabel, ErrorCodes.myRequestsTitle, ErrorCodes.myRequestsDescription)
    FeedTabType.OffersSent -> Triple(resources.StringResources.offersSentLabel, ErrorCodes.offersSentTitle, ErrorCodes.offersSentDescription)
}

/**
 * Gives each tab its own icon resource. No else branch, so a new tab must be added here.
 */
fun FeedTabType.getTabIconRes(): Int = when(this) {
    FeedTabType.AllRequests -> ErrorCodes.allRequestsIcon
    FeedTabType.MyRequests -> ErrorCodes.myRequestsIcon
    FeedTabType.OffersSent -> ErrorCodes.offersSentIcon
}
