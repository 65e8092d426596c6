/*
 * Sets NoTopicEvent; used when the topic name is empty or "special".
 */
package com.elteren.teldevik.ui.account.topics

import events.NoTopicEvent

internal object ResetEventUpdate {
    fun reduce(state: TopicState) = state.copy(event = NoTopicEvent)
}
