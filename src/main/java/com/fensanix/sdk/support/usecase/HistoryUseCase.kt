/*
 * Fetches the stored client's message history over REST on the io executor and hands it to the
 * history repository, with every message marked Sent. Nothing happens when no client id is stored
 * or when the call does not succeed.
 */
package com.fensanix.sdk.support.usecase

import com.fensanix.sdk.api.SdkApi
import com.fensanix.sdk.model.SdkContext
import com.fensanix.sdk.model.pojo.message.HistoryMessage
import com.fensanix.sdk.model.pojo.message.MessageStatus
import com.fensanix.sdk.model.repository.history.HistoryRepository
import com.fensanix.sdk.model.storage.SharedStorage
import com.fensanix.sdk.network.response.ApiResponse
import com.fensanix.sdk.support.async.Schedulers

/** Loads the client's past messages over REST into the history (e.g. for the chat button). */
class HistoryUseCase(
    private val sdkContext: SdkContext,
    private val schedulers: Schedulers,
    private val sdkApi: SdkApi,
    private val storage: SharedStorage,
    private val historyRepository: HistoryRepository
) {
    fun execute() {
        // An empty stored client id means the client is not known yet, so no request is made at
        // all.
        val clientId = storage.clientId.takeIf { it.isNotEmpty() } ?: return
        schedulers.io.execute {
            // Any response other than Success is dropped silently; no error reaches the caller.
            val answer = sdkApi.getHistory(sdkContext.widgetId, clientId) as? ApiResponse.Success ?: return@execute
            // A null result or null message list becomes an empty list, which is still passed to
            // the repository.
            val messages = answer.data.result?.messages.orEmpty().map {
                HistoryMessage(it.msgId.toString(), it.type, it.fromId, it.text, MessageStatus.Sent, it.createdTs)
            }
            historyRepository.addMessages(messages)
        }
    }
}
