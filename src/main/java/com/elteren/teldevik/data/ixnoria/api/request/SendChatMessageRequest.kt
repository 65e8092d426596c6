/*
 * Serializable chat message for an offer; session and latest message IDs may be null.
 */
package com.elteren.teldevik.data.ixnoria.api.request

import kotlinx.serialization.Serializable

@Serializable
data class SendChatMessageRequest(
    val sessionId: String?,
    val offerId: String,
    val message: String,
    val latestMessageId: String?
)
