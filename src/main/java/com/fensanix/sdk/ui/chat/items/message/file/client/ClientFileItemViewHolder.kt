/*
 * Shows a file message the client sent. bind hands the history entry to the view model, which
 * looks up the media state, and then gives the layout both the holder and the view model;
 * onDownload opens the file.
 */
package com.fensanix.sdk.ui.chat.items.message.file.client

import androidx.lifecycle.LifecycleOwner
import com.fensanix.sdk.databinding.DgItemClientFileBinding
import com.fensanix.sdk.ui.chat.items.HistoryMessageEntry
import com.fensanix.sdk.ui.chat.items.ItemViewHolder
import com.fensanix.sdk.ui.chat.items.openMedia

class ClientFileItemViewHolder(
    binding: DgItemClientFileBinding,
    private val viewModel: ClientFileItemViewModel,
    lifecycleOwner: LifecycleOwner?
) : ItemViewHolder<HistoryMessageEntry, DgItemClientFileBinding>(binding, lifecycleOwner) {

    /**
     * Opens the repository's load URL, or the message text when the state or its URL is null.
     */
    fun onDownload() = openMedia(itemView.context, viewModel.state.value?.loadUrl ?: viewModel.text.value)

    override fun bind(entry: HistoryMessageEntry) {
        viewModel.bind(entry)
        binding.view = this
        binding.viewModel = viewModel
    }
}
