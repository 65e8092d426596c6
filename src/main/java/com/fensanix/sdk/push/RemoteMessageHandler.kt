/*
 * Decides what to do with an incoming FCM data message and shows it through PushMessageHandler
 * when it is a chat message for this device. It reads "type", "user", "msg_id", "title" and "body"
 * from the message data, confirms delivery to the push API on the io scheduler, and then drops the
 * push if the user is someone else or if the message is already in the history. The return value
 * only says whether the message belonged to the chat; it does not say whether anything was shown.
 */
package com.fensanix.sdk.push

import com.fensanix.sdk.api.PushApi
import com.fensanix.sdk.model.pojo.push.PushUser
import com.fensanix.sdk.model.repository.history.HistoryRepository
import com.fensanix.sdk.model.repository.profile.ProfileRepository
import com.fensanix.sdk.push.handler.PushMessageHandler
import com.fensanix.sdk.support.async.Schedulers
import com.google.firebase.messaging.RemoteMessage
import com.squareup.moshi.Moshi

/**
 * Reads an FCM message. A chat push carries "type" (a push delegate key), "user" (the PushUser
 * JSON: push id and the client it is for), "msg_id", "title" and "body". It is confirmed to the
 * push API; it is shown only when it is for this client and its message is not already in the
 * history (the socket brought it).
 */
class RemoteMessageHandler(
    parser: Moshi,
    private val handler: PushMessageHandler,
    private val schedulers: Schedulers,
    private val pushApi: PushApi,
    private val profileRepository: ProfileRepository,
    private val historyRepository: HistoryRepository
) {
    /**
     * The adapter is built once and reused for every incoming message.
     */
    private val userAdapter = parser.adapter(PushUser::class.java)

    /** True when the message was the chat's. */
    fun handle(message: RemoteMessage): Boolean {
        val data = message.data
        val type = data["type"]
        // false is returned only here, for a missing type or a type with no delegate, so the host
        // app can handle the message itself.
        if (!handler.canHandle(type)) return false
        // A missing or unparsable user is still the chat's message, so this returns true without
        // confirming or showing anything.
        val user = data["user"]?.let { runCatching { userAdapter.fromJson(it) }.getOrNull() } ?: return true
        // Delivery is confirmed before the recipient check, so a push for another client is
        // confirmed too. The request runs on the io scheduler, and this method does not wait for
        // it.
        schedulers.io.execute { pushApi.confirmDelivery(user.pushId) }
        if (!profileRepository.isMe(user.user)) return true
        val msgId = data["msg_id"]
        // A push without msg_id is never suppressed. With one, it is shown only when no history
        // message has that id.
        if (msgId != null && historyRepository.state.messages.any { it.id == msgId }) return true
        // canHandle is true only for a non-null type, so type is non-null here.
        handler.handle(type!!, data["title"].orEmpty(), data["body"].orEmpty())
        return true
    }
}
