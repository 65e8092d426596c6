/*
 * Values that HistoryRepository.setStatus writes onto a history message found by its id.
 */
package com.fensanix.sdk.model.pojo.message

/**
 * Where a client message stands: being sent, confirmed by the server (atom/message.id),
 * delivered to the agent (atom/message.ack), or failed.
 */
enum class MessageStatus {
    Sending,
    Sent,
    Delivered,
    Error
}
