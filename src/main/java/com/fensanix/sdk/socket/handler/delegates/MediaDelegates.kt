package com.fensanix.sdk.socket.handler.delegates

import com.fensanix.sdk.model.repository.agent.AgentRepository
import com.fensanix.sdk.model.repository.chat.ChatStateRepository
import com.fensanix.sdk.model.repository.history.HistoryRepository
import com.fensanix.sdk.model.repository.pagination.PaginationRepository
import com.fensanix.sdk.model.repository.profile.ProfileRepository
import com.fensanix.sdk.model.repository.typing.TypingRepository
import com.fensanix.sdk.push.handler.PushMessageHandler
import com.fensanix.sdk.socket.transmitter.Transmitter

// The delegates of the media types registered in the socket handler's map (image/*, image/jpeg,
// ..., application/zip); each handles its messages as MediaMessageDelegate does.

class ImageUniversalDelegate(
    chatStateRepository: ChatStateRepository, profileRepository: ProfileRepository, historyRepository: HistoryRepository,
    paginationRepository: PaginationRepository, typingRepository: TypingRepository, messageTransmitter: Transmitter,
    handler: PushMessageHandler, agentRepository: AgentRepository
) : MediaMessageDelegate(chatStateRepository, profileRepository, historyRepository, paginationRepository, typingRepository, messageTransmitter, handler, agentRepository)

/**
 * Same construction as the others here; it adds no behaviour of its own.
 */
class ImageJpegDelegate(
    chatStateRepository: ChatStateRepository, profileRepository: ProfileRepository, historyRepository: HistoryRepository,
    paginationRepository: PaginationRepository, typingRepository: TypingRepository, messageTransmitter: Transmitter,
    handler: PushMessageHandler, agentRepository: AgentRepository
) : MediaMessageDelegate(chatStateRepository, profileRepository, historyRepository, paginationRepository, typingRepository, messageTransmitter, handler, agentRepository)

/**
 * Same construction; frames routed to it are handled wholly by MediaMessageDelegate.
 */
class ImagePngDelegate(
    chatStateRepository: ChatStateRepository, profileRepository: ProfileRepository, historyRepository: HistoryRepository,
    paginationRepository: PaginationRepository, typingRepository: TypingRepository, messageTransmitter: Transmitter,
    handler: PushMessageHandler, agentRepository: AgentRepository
) : MediaMessageDelegate(chatStateRepository, profileRepository, historyRepository, paginationRepository, typingRepository, messageTransmitter, handler, agentRepository)

/**
 * Same construction; nothing is overridden.
 */
class ImageGifDelegate(
    chatStateRepository: ChatStateRepository, profileRepository: ProfileRepository, historyRepository: HistoryRepository,
    paginationRepository: PaginationRepository, typingRepository: TypingRepository, messageTransmitter: Transmitter,
    handler: PushMessageHandler, agentRepository: AgentRepository
) : MediaMessageDelegate(chatStateRepository, profileRepository, historyRepository, paginationRepository, typingRepository, messageTransmitter, handler, agentRepository)

/**
 * Same construction. It reaches "video/..." frames only through the key it is registered under.
 */
class VideoUniversalDelegate(
    chatStateRepository: ChatStateRepository, profileRepository: ProfileRepository, historyRepository: HistoryRepository,
    paginationRepository: PaginationRepository, typingRepository: TypingRepository, messageTransmitter: Transmitter,
    handler: PushMessageHandler, agentRepository: AgentRepository
) : MediaMessageDelegate(chatStateRepository, profileRepository, historyRepository, paginationRepository, typingRepository, messageTransmitter, handler, agentRepository)

/**
 * Same construction; nothing is overridden.
 */
class VideoMp4Delegate(
    chatStateRepository: ChatStateRepository, profileRepository: ProfileRepository, historyRepository: HistoryRepository,
    paginationRepository: PaginationRepository, typingRepository: TypingRepository, messageTransmitter: Transmitter,
    handler: PushMessageHandler, agentRepository: AgentRepository
) : MediaMessageDelegate(chatStateRepository, profileRepository, historyRepository, paginationRepository, typingRepository, messageTransmitter, handler, agentRepository)

/**
 * Same construction; nothing is overridden.
 */
class AudioMpegDelegate(
    chatStateRepository: ChatStateRepository, profileRepository: ProfileRepository, historyRepository: HistoryRepository,
    paginationRepository: PaginationRepository, typingRepository: TypingRepository, messageTransmitter: Transmitter,
    handler: PushMessageHandler, agentRepository: AgentRepository
) : MediaMessageDelegate(chatStateRepository, profileRepository, historyRepository, paginationRepository, typingRepository, messageTransmitter, handler, agentRepository)

/**
 * Same construction. It reaches "audio/..." frames only through the key it is registered under.
 */
class AudioUniversalDelegate(
    chatStateRepository: ChatStateRepository, profileRepository: ProfileRepository, historyRepository: HistoryRepository,
    paginationRepository: PaginationRepository, typingRepository: TypingRepository, messageTransmitter: Transmitter,
    handler: PushMessageHandler, agentRepository: AgentRepository
) : MediaMessageDelegate(chatStateRepository, profileRepository, historyRepository, paginationRepository, typingRepository, messageTransmitter, handler, agentRepository)

/**
 * Same construction; frames routed to it are handled wholly by MediaMessageDelegate.
 */
class DocumentUniversalDelegate(
    chatStateRepository: ChatStateRepository, profileRepository: ProfileRepository, historyRepository: HistoryRepository,
    paginationRepository: PaginationRepository, typingRepository: TypingRepository, messageTransmitter: Transmitter,
    handler: PushMessageHandler, agentRepository: AgentRepository
) : MediaMessageDelegate(chatStateRepository, profileRepository, historyRepository, paginationRepository, typingRepository, messageTransmitter, handler, agentRepository)

/**
 * Same construction; frames routed to it are handled wholly by MediaMessageDelegate.
 */
class DocumentZipDelegate(
    chatStateRepository: ChatStateRepository, profileRepository: ProfileRepository, historyRepository: HistoryRepository,
    paginationRepository: PaginationRepository, typingRepository: TypingRepository, messageTransmitter: Transmitter,
    handler: PushMessageHandler, agentRepository: AgentRepository
) : MediaMessageDelegate(chatStateRepository, profileRepository, historyRepository, paginationRepository, typingRepository, messageTransmitter, handler, agentRepository)
