/*
 * Takes incoming chat messages from the socket and turns them into history entries,
 * acknowledgements and notifications. handle stores every message that has an id and tells the
 * pagination repository to stop loading. Only a message that is neither the client's own nor
 * already in the history goes further: it clears the sender's typing line, is acknowledged and,
 * when the chat is not visible, raises a notification. Subclasses change only the notification
 * text, through notificationText.
 */
package com.fensanix.sdk.socket.handler.delegates

import com.fensanix.sdk.model.pojo.message.HistoryMessage
import com.fensanix.sdk.model.pojo.message.MessageStatus
import com.fensanix.sdk.model.pojo.socket.SocketMessage
import com.fensanix.sdk.model.repository.agent.AgentRepository
import com.fensanix.sdk.model.repository.chat.ChatStateRepository
import com.fensanix.sdk.model.repository.history.HistoryRepository
import com.fensanix.sdk.model.repository.pagination.PaginationRepository
import com.fensanix.sdk.model.repository.profile.ProfileRepository
import com.fensanix.sdk.model.repository.typing.TypingRepository
import com.fensanix.sdk.model.storage.SharedStorage
import com.fensanix.sdk.push.handler.PushMessageHandler
import com.fensanix.sdk.socket.handler.SocketMessageDelegate
import com.fensanix.sdk.socket.transmitter.Transmitter

/**
 * A message someone wrote (text, image, video, audio or document): it goes into the history.
 * An agent's message stops that agent's typing line, is acknowledged over the socket and, while
 * the chat is not on screen, posts a notification.
 */
abstract class UserMessageDelegate(
    private val chatStateRepository: ChatStateRepository,
    private val profileRepository: ProfileRepository,
    private val historyRepository: HistoryRepository,
    private val paginationRepository: PaginationRepository,
    private val typingRepository: TypingRepository,
    private val messageTransmitter: Transmitter,
    private val handler: PushMessageHandler,
    private val agentRepository: AgentRepository
) : SocketMessageDelegate {

    lateinit var storage: SharedStorage

    /**
     * A frame without an id is dropped before anything changes. The duplicate check must run
     * before addMessages, because once the message is added its id is always found, so every frame
     * would look known and none would be acknowledged.
     */
    override fun handle(message: SocketMessage) {
        val id = message.id ?: return
        val from = message.from.orEmpty()
        val known = historyRepository.state.messages.any { it.id == id }
        // Every stored copy gets status Sent, whoever sent it, and a missing sender or data
        // becomes an empty string.
        historyRepository.addMessages(listOf(HistoryMessage(id, message.type, from, message.data.orEmpty(), MessageStatus.Sent)))
        paginationRepository.stopLoading()
        if (profileRepository.isMe(from) || known) return
        val agent = agentRepository.getAgent(from)
        // The typing line is cleared only for a sender the agent repository knows. An unknown
        // sender is still acknowledged, and its notification goes out with an empty title.
        agent?.let { typingRepository.setTyping(it.id, false) }
        messageTransmitter.sendMessage(SocketMessage(type = "atom/message.ack", id = id))
        if (!chatStateRepository.state.visible) {
            handler.handle(PushMessageHandler.TYPE_MESSAGE, agent?.name.orEmpty(), notificationText(message))
        }
    }

    protected open fun notificationText(message: SocketMessage): String = message.data.orEmpty()
}

class TextPlainDelegate(
    chatStateRepository: ChatStateRepository, profileRepository: ProfileRepository, historyRepository: HistoryRepository,
    paginationRepository: PaginationRepository, typingRepository: TypingRepository, messageTransmitter: Transmitter,
    handler: PushMessageHandler, agentRepository: AgentRepository
) : UserMessageDelegate(chatStateRepository, profileRepository, historyRepository, paginationRepository, typingRepository, messageTransmitter, handler, agentRepository)

/** A media message: the notification names the file rather than showing its URL. */
abstract class MediaMessageDelegate(
    chatStateRepository: ChatStateRepository, profileRepository: ProfileRepository, historyRepository: HistoryRepository,
    paginationRepository: PaginationRepository, typingRepository: TypingRepository, messageTransmitter: Transmitter,
    handler: PushMessageHandler, agentRepository: AgentRepository
) : UserMessageDelegate(chatStateRepository, profileRepository, historyRepository, paginationRepository, typingRepository, messageTransmitter, handler, agentRepository) {
    /**
     * Keeps what follows the last slash, so data "files/a/report.pdf" gives "report.pdf". Data
     * without a slash is shown whole, and null data gives an empty text.
     */
    override fun notificationText(message: SocketMessage): String = message.data.orEmpty().substringAfterLast('/')
}
