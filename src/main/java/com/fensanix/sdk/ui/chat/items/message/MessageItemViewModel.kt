/*
 * Turns one message entry into the LiveData fields a message row binds to; subclasses extend bind.
 */
package com.fensanix.sdk.ui.chat.items.message

import androidx.lifecycle.MutableLiveData
import com.fensanix.sdk.model.pojo.agent.Agent
import com.fensanix.sdk.model.pojo.message.MessageStatus
import com.fensanix.sdk.model.repository.agent.AgentRepository
import com.fensanix.sdk.ui.chat.items.HistoryMessageEntry

/**
 * What a message item shows: its text or type, time and status; for an agent's message the
 * agent, whose avatar and name show only on the first of a run of messages from that agent.
 */
open class MessageItemViewModel(protected val agentRepository: AgentRepository) {
    val agent = MutableLiveData<Agent?>()
    val name = MutableLiveData<String?>()
    val time = MutableLiveData<Long?>()
    val avatarVisibility = MutableLiveData(false)
    val labelVisibility = MutableLiveData(false)
    val nameVisibility = MutableLiveData(false)
    val status = MutableLiveData<MessageStatus?>()
    val text = MutableLiveData<String?>()
    val type = MutableLiveData<String?>()

    open fun bind(entry: HistoryMessageEntry) {
        val message = entry.message
        // The entry's agent is used when present; for an agent message without one, the repository
        // is asked again.
        val agent = entry.agent ?: if (entry.isClient) null else agentRepository.getAgent(message.from)
        this.agent.value = agent
        // An empty agent name becomes null.
        name.value = agent?.name?.takeIf { it.isNotEmpty() }
        time.value = message.timestamp
        // The avatar and name show only on an agent message that starts a run; e.g. agent, agent
        // hides both on the second. The title label also needs a non-empty title.
        val first = !entry.isClient && !entry.sameSenderAsPrevious
        avatarVisibility.value = first
        nameVisibility.value = first
        labelVisibility.value = first && !agent?.title.isNullOrEmpty()
        status.value = message.status
        // text holds the message data as it is, whatever the type.
        text.value = message.data
        type.value = message.type
    }
}
