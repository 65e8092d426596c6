/*
 * View model of a client text message; MessageItemViewModel supplies all its state.
 */
package com.fensanix.sdk.ui.chat.items.message.text.client

import com.fensanix.sdk.model.repository.agent.AgentRepository
import com.fensanix.sdk.ui.chat.items.message.MessageItemViewModel

class ClientTextItemViewModel(agentRepository: AgentRepository) : MessageItemViewModel(agentRepository)
