/*
 * Shows an image an agent sent. bind lets the view model look up the media state for the message
 * before the layout gets the holder and the view model, so bound expressions read the new message.
 */
package com.fensanix.sdk.ui.chat.items.message.image.agent

import androidx.lifecycle.LifecycleOwner
import com.fensanix.sdk.databinding.DgItemAgentImageBinding
import com.fensanix.sdk.ui.chat.items.HistoryMessageEntry
import com.fensanix.sdk.ui.chat.items.ItemViewHolder
import com.fensanix.sdk.ui.chat.items.openMedia

class AgentImageItemViewHolder(
    binding: DgItemAgentImageBinding,
    private val viewModel: AgentImageItemViewModel,
    lifecycleOwner: LifecycleOwner?
) : ItemViewHolder<HistoryMessageEntry, DgItemAgentImageBinding>(binding, lifecycleOwner) {

    /** Shows the image full size. */
    fun show() = openMedia(itemView.context, viewModel.state.value?.loadUrl ?: viewModel.text.value)

    override fun bind(entry: HistoryMessageEntry) {
        viewModel.bind(entry)
        binding.view = this
        binding.viewModel = viewModel
    }
}
