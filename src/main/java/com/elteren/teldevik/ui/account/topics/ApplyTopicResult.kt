/*
 * Folds the async topic request into TopicState. Every result is stored as getTopicRequest. Only a
 * successful, non-empty topic also fills topicData and baseURL.
 */
package com.elteren.teldevik.ui.account.topics

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import events.NoTopicEvent

internal object ApplyTopicResult {
    fun reduce(state: TopicState, result: Async<Pair<String?, String>>): TopicState {
        return if (result is Success) {
            // A success with null or empty topic data raises NoTopicEvent instead, and leaves
            // topicData and baseURL at their earlier values.
            if (result().second.isNullOrEmpty()) {
                state.copy(
                    getTopicRequest = result,
                    event = NoTopicEvent
                )
            } else {
                state.copy(
                    topicData = result().second,
                    baseURL = result().first,
                    getTopicRequest = result
                )
            }
        } else {
            state.copy(getTopicRequest = result)
        }
    }
}
