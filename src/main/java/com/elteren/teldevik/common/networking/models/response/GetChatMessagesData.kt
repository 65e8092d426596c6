/*
 * Pairs a list of chat messages with a remainingMessages count; both default to null.
 */
package com.elteren.teldevik.common.networking.models.response

import kotlinx.serialization.Serializable

@Serializable
data class GetChatMessagesData(
    val remainingMessages: Int? = null,
    val chatMessages: List<ChatMessage>? = null
)
