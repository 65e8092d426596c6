/*
 * Sets the state's event to null; TopicViewModel.clearEvent applies this reducer.
 */
package com.elteren.teldevik.ui.account.topics

internal object ClearEventUpdate {
    fun reduce(state: TopicState) = state.copy(event = null)
}
