/*
 * Models an outgoing chat message carrying a random context id, a timestamp in seconds, a type, a
 * payload and a delivery status. The companion factories start each message as Sending, and the
 * instance methods derive either a sent history entry or an error copy.
 */
package com.fensanix.sdk.model.pojo.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.util.UUID

import kotlin.jvm.JvmStatic

@JsonClass(generateAdapter = true)
data class ClientMessage(
    val context: String,
    val timestamp: Long,
    val type: String,
    val data: String,
    @Json(name = "status")
    val status: MessageStatus
) {

    /**
     * Context and timestamp are dropped, and the history entry is always marked Sent whatever this
     * message's status is.
     */
    fun toHistoryMessage(id: String, from: String): HistoryMessage {
        return HistoryMessage(
            id,
            type,
            from,
            data,
            MessageStatus.Sent
        )
    }

    fun toError() : ClientMessage {
        return this.copy(status = MessageStatus.Error)
    }

    companion object {

        @JvmStatic
        fun createFile(type: String, url : String) : ClientMessage = create(type, url)

        @JvmStatic
        fun createText(text: String) = create("text/plain", text)

        /**
         * Integer division keeps whole seconds, e.g. 12345 ms becomes 12.
         */
        @JvmStatic
        fun create(type: String, data: String): ClientMessage{
            return ClientMessage(
                UUID.randomUUID().toString(),
                System.currentTimeMillis() / 1000,
                type, data,
                MessageStatus.Sending
            )
        }
    }

}
