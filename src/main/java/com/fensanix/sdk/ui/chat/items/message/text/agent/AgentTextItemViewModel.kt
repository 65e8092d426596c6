/*
 * View model of an agent text message; everything comes from MessageItemViewModel.
 */
package com.fensanix.sdk.ui.chat.items.message.text.agent

import com.fensanix.sdk.model.repository.agent.AgentRepository
import com.fensanix.sdk.ui.chat.items.message.MessageItemViewModel

class AgentTextItemViewModel(agentRepository: AgentRepository) : MessageItemViewModel(agentRepository)
