/*
 * Binds an agent's file message row. onDownload opens the media state's load URL, or the message
 * text when there is none; openMedia ignores a null.
 */
package com.fensanix.sdk.ui.chat.items.message.file.agent

import androidx.lifecycle.LifecycleOwner
import com.fensanix.sdk.databinding.DgItemAgentFileBinding
import com.fensanix.sdk.ui.chat.items.HistoryMessageEntry
import com.fensanix.sdk.ui.chat.items.ItemViewHolder
import com.fensanix.sdk.ui.chat.items.openMedia

class AgentFileItemViewHolder(
    binding: DgItemAgentFileBinding,
    private val viewModel: AgentFileItemViewModel,
    lifecycleOwner: LifecycleOwner?
) : ItemViewHolder<HistoryMessageEntry, DgItemAgentFileBinding>(binding, lifecycleOwner) {

    /** Opens the file (the system's viewer or a download). */
    fun onDownload() = openMedia(itemView.context, viewModel.state.value?.loadUrl ?: viewModel.text.value)

    override fun bind(entry: HistoryMessageEntry) {
        // The view model is filled before the layout gets it, so the first binding pass already
        // sees this entry.
        viewModel.bind(entry)
        binding.view = this
        binding.viewModel = viewModel
    }
}
