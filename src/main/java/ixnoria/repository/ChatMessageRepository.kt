/*
 * Fetches one page of chat messages for a post from the data source and turns each of the three
 * result kinds into a Result2 holding a ChatSession. A successful payload is mapped to message
 * models tagged with the stored current user code, and the session id and remaining count are read
 * from the same payload.
 */
package ixnoria.repository

import app.feed.ChatSession
import app.feed.InsertPosition
import app.mapper.toChatMessageModel
import app.result.ApiError
import app.result.DataResult
import app.result.ErrorResult
import app.result2.Result2
import app.ixnoria.IxnoRiaRepository
import com.elteren.teldevik.common.preferences.PreferencesManager
import com.elteren.teldevik.common.networking.models.response.GetChatMessagesResponse

class ChatMessageRepository(
    private val ixnoRiaDataSource: IxnoRiaRepository,
    private val preferencesManager: PreferencesManager,
) {
    companion object {
        /**
         * Sent as the limit of every page request.
         */
        const val PAGE_SIZE = 15
    }

    suspend fun getChatMessages(
        postId: String,
        offerCode: String?,
        insertPosition: InsertPosition?,
        sessionId: String?,
    ): Result2<ChatSession> {
        val result = ixnoRiaDataSource.getChatMessages(
            sessionId = sessionId,
            offerId = postId,
            cursor = offerCode,
            direction = insertPosition?.label,
            limit = PAGE_SIZE,
        )

        return when (result) {
            is DataResult -> {
                val response = result.data as GetChatMessagesResponse
                // Missing success data leaves every ChatSession field null instead of producing an
                // error.
                val data = response.operationSuccess?.data
                val chatMessages = data?.chatMessages?.map {
                    // The user code is read from preferences once for each mapped message.
                    it.toChatMessageModel(currentUserId = preferencesManager.getString("user_contact_code"))
                }
                // Taken from the first message, so an empty or missing list gives a null session
                // id.
                val chatSessionId = data?.chatMessages?.firstOrNull()?.sessionId
                val remainingMessages = data?.remainingMessages
                Result2.Success(ChatSession(chatMessages, chatSessionId, remainingMessages))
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
