/*
 * Holds one chat message tied to an offer as a kotlinx-serializable request.
 */
package com.elteren.teldevik.common.networking.models.request

import kotlinx.serialization.Serializable

/**
 * Only sessionId and latestMessageId accept null; offerId and message must be present.
 */
@Serializable
data class SendChatMessageRequest(
    val sessionId: String?,
    val offerId: String,
    val message: String,
    val latestMessageId: String?,
)
