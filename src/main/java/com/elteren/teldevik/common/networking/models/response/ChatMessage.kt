/*
 * Models one chat message from a network response, with sender, recipient, session and timestamp.
 */
package com.elteren.teldevik.common.networking.models.response

import kotlinx.serialization.Serializable

/**
 * All fields default to null, so absent keys still decode.
 */
@Serializable
data class ChatMessage(
    val chatMessageId: String? = null,
    val message: String? = null,
    val senderContactCode: String? = null,
    val recipientContactCode: String? = null,
    val senderContactName: String? = null,
    val recipientContactName: String? = null,
    val sessionId: String? = null,
    val dateTimeStampUTCString: String? = null
)
