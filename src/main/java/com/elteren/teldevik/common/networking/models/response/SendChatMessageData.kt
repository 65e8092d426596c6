/*
 * Chat-send payload; every field defaults to null, so missing JSON keys still decode.
 */
package com.elteren.teldevik.common.networking.models.response

import kotlinx.serialization.Serializable

@Serializable
data class SendChatMessageData(
    val chatMessageId: String? = null,
    val sessionId: String? = null,
    val chatMessages: List<ChatMessage>? = null
)
