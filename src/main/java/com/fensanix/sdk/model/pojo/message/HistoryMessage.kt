package com.fensanix.sdk.model.pojo.message

/**
 * One message of the conversation as the chat list shows it. [from] is the sender's id (this
 * client's id or an agent's), [timestamp] in whole seconds.
 */
data class HistoryMessage(
    val id: String,
    val type: String,
    val from: String,
    val data: String,
    val status: MessageStatus,
    val timestamp: Long = System.currentTimeMillis() / 1000
)
