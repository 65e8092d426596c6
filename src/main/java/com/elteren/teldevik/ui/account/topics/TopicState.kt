/*
 * Holds the topic screen's state: the name to load, an optional title, the loaded topic data and
 * base URL, the request status, and a pending event.
 */
package com.elteren.teldevik.ui.account.topics

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import events.TopicEvent

data class TopicState(
    val topicName: String,
    val title: String? = null,
    val topicData: String? = null,
    val baseURL: String? = null,
    val getTopicRequest: Async<Pair<String?, String>> = Uninitialized,
    val event: TopicEvent? = null
) : MvRxState
