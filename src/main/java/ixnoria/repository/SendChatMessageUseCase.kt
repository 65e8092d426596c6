/*
 * Wraps the repository's send call and turns its three result kinds into Result2. Data becomes a
 * ChatSession whose messages are mapped against the stored user contact code. API errors keep
 * their message, trace id and identifier, and thrown errors keep their throwable, both as
 * Result2.Error.
 */
package ixnoria.repository

import app.feed.ChatMessage
import app.feed.ChatSession
import app.mapper.toChatMessageModel
import app.result.ApiError
import app.result.DataResult
import app.result.ErrorResult
import app.result2.Result2
import app.ixnoria.IxnoRiaRepository
import com.elteren.teldevik.common.preferences.PreferencesManager
import com.elteren.teldevik.common.networking.models.response.SendChatMessageResponse

/**
 * Sends one chat message about an offer. The reply carries the session and every message after
 * lastEntry (the last message already shown as sent), the new one included.
 */
class SendChatMessageUseCase(
    private val ixnoRiaDataSource: IxnoRiaRepository,
    private val preferencesManager: PreferencesManager,
) {
    suspend fun send(
        sessionId: String?,
        offerId: String,
        message: ChatMessage,
        lastEntry: String?,
    ): Result2<ChatSession?> {
        val result = ixnoRiaDataSource.sendChatMessage(
            sessionId = sessionId,
            offerId = offerId,
            message = message.message,
            latestMessageId = lastEntry,
        )
        return when (result) {
            is DataResult -> {
                // The DataResult payload is cast to SendChatMessageResponse; when operationSuccess
                // or its data is absent, Success carries null instead of a session.
                val data = (result.data as SendChatMessageResponse).operationSuccess?.data
                // The stored contact code is passed to the mapper as currentUserId for every
                // message in the reply.
                val userContactCode = preferencesManager.getString("user_contact_code")
                Result2.Success(
                    data?.let {
                        // A null chatMessages list stays null rather than becoming empty.
                        ChatSession(
                            chatMessages = it.chatMessages?.map { m -> m.toChatMessageModel(currentUserId = userContactCode) },
                            sessionId = it.sessionId,
                        )
                    }
                )
            }

            is ApiError -> Result2.Error(
                message = result.message,
                traceId = result.traceId,
                identifier = result.identifier,
            )

            is ErrorResult -> Result2.Error(throwable = result.error)
        }
    }
}
