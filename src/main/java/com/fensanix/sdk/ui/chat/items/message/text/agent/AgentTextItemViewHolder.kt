/*
 * Shows an agent's text message, rendered as Markdown when a Markwon instance is given and as
 * plain text otherwise.
 */
package com.fensanix.sdk.ui.chat.items.message.text.agent

import androidx.lifecycle.LifecycleOwner
import com.fensanix.sdk.databinding.DgItemAgentTextBinding
import com.fensanix.sdk.ui.chat.items.HistoryMessageEntry
import com.fensanix.sdk.ui.chat.items.ItemViewHolder

class AgentTextItemViewHolder(
    binding: DgItemAgentTextBinding,
    private val viewModel: AgentTextItemViewModel,
    lifecycleOwner: LifecycleOwner?, private val markwon: io.noties.markwon.Markwon?
) : ItemViewHolder<HistoryMessageEntry, DgItemAgentTextBinding>(binding, lifecycleOwner) {

    override fun bind(entry: HistoryMessageEntry) {
        viewModel.bind(entry)
        // The text is set here and not through the layout because it needs the entry itself; a
        // null markwon leaves the raw data.
        binding.message.text = markwon?.toMarkdown(entry.message.data) ?: entry.message.data
        binding.view = this
        binding.viewModel = viewModel
    }
}
