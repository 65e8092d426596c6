package com.elteren.teldevik.ui.account.topics

import com.teldevik.core.entities.CountryDetails

/**
 * The pair's order has to match what ApplyTopicResult reads.
 */
internal object TopicWithBaseUrl {

    // first = base web URL, second = topic data
    fun buildPair(topicData: String, currentCountryDetails: CountryDetails) = Pair(
        currentCountryDetails.baseWebURL,
        topicData
    )
}
