/*
 * Specializes MediaItemViewModel for agent file messages without adding members; the load state
 * that the holder's download reads comes from that base class.
 */
package com.fensanix.sdk.ui.chat.items.message.file.agent

import com.fensanix.sdk.model.repository.agent.AgentRepository
import com.fensanix.sdk.model.repository.media.MediaRepository
import com.fensanix.sdk.ui.chat.items.HistoryMessageEntry
import com.fensanix.sdk.ui.chat.items.message.media.MediaItemViewModel

class AgentFileItemViewModel(
    agentRepository: AgentRepository,
    mediaRepository: MediaRepository
) : MediaItemViewModel<HistoryMessageEntry>(agentRepository, mediaRepository)
