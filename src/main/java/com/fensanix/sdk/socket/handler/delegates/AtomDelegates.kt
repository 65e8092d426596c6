/*
 * Socket delegates for the "atom/..." and "status/..." frames that carry session, agent, typing,
 * delivery and rating events. Each reads the fields it needs from the parsed SocketMessage (data,
 * from, id, context) and returns early when one is missing. It then updates the matching
 * repository or SharedStorage. The session delegates feed back into the connection: urlPath and
 * the client id shape the next socket URL, and the history delegate sends a request frame through
 * the Transmitter.
 */
package com.fensanix.sdk.socket.handler.delegates

import com.fensanix.sdk.model.pojo.agent.Agent
import com.fensanix.sdk.model.pojo.message.MessageStatus
import com.fensanix.sdk.model.pojo.socket.SocketMessage
import com.fensanix.sdk.model.repository.agent.AgentRepository
import com.fensanix.sdk.model.repository.contacts.ContactFormRepository
import com.fensanix.sdk.model.repository.history.HistoryRepository
import com.fensanix.sdk.model.repository.pagination.PaginationRepository
import com.fensanix.sdk.model.repository.profile.ProfileRepository
import com.fensanix.sdk.model.repository.rating.RatingRepository
import com.fensanix.sdk.model.repository.send.SendMessageRepository
import com.fensanix.sdk.model.repository.typing.TypingRepository
import com.fensanix.sdk.model.storage.SharedStorage
import com.fensanix.sdk.socket.handler.SocketMessageDelegate
import com.fensanix.sdk.socket.transmitter.Transmitter
import com.fensanix.sdk.support.async.Schedulers
import com.fensanix.sdk.support.usecase.UpdatePushTokenUseCase
import javax.inject.Provider

/** atom/me.id: the client's id. The push token and the stored contacts then go out for it. */
class AtomMeIdDelegate(
    private val profileRepository: ProfileRepository,
    private val updatePushTokenUseCaseProvider: Provider<UpdatePushTokenUseCase>,
    private val schedulers: Schedulers,
    private val contactFormRepository: ContactFormRepository
) : SocketMessageDelegate {
    override fun handle(message: SocketMessage) {
        // A null or empty id is ignored, so profile and push state are left as they were.
        val id = message.data?.takeIf { it.isNotEmpty() } ?: return
        // The id is set before the dispatched work runs, so the push token update and the stored
        // contacts go out for this client.
        profileRepository.setId(id)
        // The push token update and the contact sending run through schedulers.dispatch rather
        // than in this call.
        schedulers.dispatch {
            updatePushTokenUseCaseProvider.get().execute()
            contactFormRepository.sendStored()
        }
    }
}

/** atom/me.url.path: the path later connects take. */
class AtomMeUrlPathDelegate(private val storage: SharedStorage) : SocketMessageDelegate {
    override fun handle(message: SocketMessage) {
        // A null data keeps the stored path. Any string, even "", is stored, and an empty path
        // makes the endpoint fall back to "atom".
        message.data?.let { storage.urlPath = it }
    }
}

/** status/me.url.path: the same path, sent as a status. */
class StatusMeUrlPathDelegate(private val storage: SharedStorage) : SocketMessageDelegate {
    override fun handle(message: SocketMessage) {
        // Writes the same key as AtomMeUrlPathDelegate, so whichever frame arrives last sets the
        // path.
        message.data?.let { storage.urlPath = it }
    }
}

/**
 * atom/me.history: the id of the server's last message. When the local history does not end
 * with it, the messages after the last known one are asked for.
 */
class AtomMeHistoryDelegate(
    private val historyRepository: HistoryRepository,
    private val paginationRepository: PaginationRepository,
    private val messageTransmitter: Transmitter
) : SocketMessageDelegate {
    override fun handle(message: SocketMessage) {
        // For example, if the local history ends with "m5" and the server reports "m7", loading
        // starts from "m5" and a request frame with data "m5" goes out. If the server reports "m5"
        // or nothing, loading is stopped.
        val lastOnServer = message.data.orEmpty()
        // With an empty local history, lastKnown is "", so the request frame carries empty data.
        val lastKnown = historyRepository.state.messages.lastOrNull()?.id.orEmpty()
        if (lastOnServer.isEmpty() || lastOnServer == lastKnown) {
            paginationRepository.stopLoading()
            return
        }
        paginationRepository.startLoading(lastKnown)
        messageTransmitter.sendMessage(SocketMessage(type = "atom/me.history", data = lastKnown))
    }
}

/** atom/user: an agent's presence ("online" / "offline"), the agent's id in "from". */
class AtomUserDelegate(private val agentRepository: AgentRepository) : SocketMessageDelegate {
    override fun handle(message: SocketMessage) {
        // A missing or non-numeric sender is ignored.
        val id = message.from?.toLongOrNull() ?: return
        // Only the exact string "online" counts as online. Any other value, including a missing
        // one, sets Offline.
        agentRepository.setStatus(id, if (message.data == "online") Agent.Status.Online else Agent.Status.Offline)
    }
}

/**
 * atom/user.name: the agent's name, set for the numeric id in "from"; missing data sets "".
 */
class AtomUserNameDelegate(private val agentRepository: AgentRepository) : SocketMessageDelegate {
    override fun handle(message: SocketMessage) {
        val id = message.from?.toLongOrNull() ?: return
        agentRepository.setName(id, message.data.orEmpty())
    }
}

/**
 * atom/user.title: the agent's title, set the same way; missing data sets "".
 */
class AtomUserTitleDelegate(private val agentRepository: AgentRepository) : SocketMessageDelegate {
    override fun handle(message: SocketMessage) {
        val id = message.from?.toLongOrNull() ?: return
        agentRepository.setTitle(id, message.data.orEmpty())
    }
}

/**
 * atom/user.photo: the agent's photo value, set the same way; missing data sets "".
 */
class AtomUserPhotoDelegate(private val agentRepository: AgentRepository) : SocketMessageDelegate {
    override fun handle(message: SocketMessage) {
        val id = message.from?.toLongOrNull() ?: return
        agentRepository.setPhoto(id, message.data.orEmpty())
    }
}

/** atom/user.typing: "true" while the agent types. */
class AtomUserTypingDelegate(private val typingRepository: TypingRepository) : SocketMessageDelegate {
    override fun handle(message: SocketMessage) {
        val id = message.from?.toLongOrNull() ?: return
        // Only the exact string "true" counts as typing; anything else clears it.
        typingRepository.setTyping(id, message.data == "true")
    }
}

/** atom/message.id: the server took the client message of this context under this id. */
class AtomMessageIdDelegate(
    private val historyRepository: HistoryRepository,
    private val sendMessageRepository: SendMessageRepository
) : SocketMessageDelegate {
    override fun handle(message: SocketMessage) {
        // Both the client's context and the server's id are needed; a frame missing either is
        // ignored.
        val context = message.context ?: return
        val id = message.id ?: return
        sendMessageRepository.confirm(context, id)
    }
}

/** atom/message.ack: the message reached the agent. */
class AtomMessageAckDelegate(private val historyRepository: HistoryRepository) : SocketMessageDelegate {
    override fun handle(message: SocketMessage) {
        // Only the message id is used; a frame without one is ignored.
        val id = message.id ?: return
        historyRepository.setStatus(id, MessageStatus.Delivered)
    }
}

/** atom/chat.rate: the agent asks for a rating. */
class AtomRateDelegate(private val ratingRepository: RatingRepository) : SocketMessageDelegate {
    override fun handle(message: SocketMessage) {
        // The frame's fields are not read; any atom/chat.rate frame opens the form.
        ratingRepository.showForm()
    }
}
