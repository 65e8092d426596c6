/*
 * Combines a page of loaded chat messages with locally pending ones into one list wrapped in
 * Result2.Success. The pending list is split by status into error, sending and sent groups. Those
 * groups and the page are then chained through takeAndAppend in one of two orders, chosen by
 * whether the page is a single errored message.
 */
package ixnoria.repository

import app.feed.ChatMessage as ChatMessageModel
import app.feed.MessageStatus2 as MessageStatus
import app.math.removeFirstMatch
import app.math.takeAndAppend
import app.result2.Result2

class MessageMerger {
    fun mergeMessages(
        pendingMessage: ChatMessageModel,
        pagingMessages: List<ChatMessageModel>?,
        pendingList: List<ChatMessageModel>?,
    ): Result2.Success<List<ChatMessageModel>?> {
        // True only when the page has exactly one message and its status is ERROR; a null page
        // gives false.
        val pendingMessageExistsInPagingData =
            pagingMessages?.size == 1 && pagingMessages.first().status == MessageStatus.ERROR
        val errorPendingMessages = pendingList
            ?.removeFirstMatch { msg -> msg == pendingMessage }
            ?.filter { it.status == MessageStatus.ERROR }
        val sendingMessages = pendingList
            ?.removeFirstMatch { msg -> msg == pendingMessage }
            ?.filter { it.status == MessageStatus.SENDING }
        val successfullySentMessages = pendingList?.filter { it.status == MessageStatus.SENT }

        // With a null pending list every group is null, so the merged result is null.
        val mergedMessages = if (pendingMessageExistsInPagingData) {
            val errorAndPagingMessages =
                errorPendingMessages?.takeAndAppend(pagingMessages, errorPendingMessages.size)
            val sendingAndRestMessages =
                sendingMessages?.takeAndAppend(errorAndPagingMessages, sendingMessages.size)
            successfullySentMessages
                ?.takeAndAppend(sendingAndRestMessages, successfullySentMessages.size)
                ?.toList()
        } else {
            successfullySentMessages
                ?.let { it.takeAndAppend(pagingMessages, it.size) }
                ?.let { it.takeAndAppend(sendingMessages, it.size) }
                ?.let { it.takeAndAppend(errorPendingMessages, it.size) }
                ?.toList()
        }

        return Result2.Success(mergedMessages)
    }
}
