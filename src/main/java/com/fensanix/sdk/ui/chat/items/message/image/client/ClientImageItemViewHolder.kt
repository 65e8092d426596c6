/*
 * Shows an image the client sent. bind updates the view model before the layout receives it, so
 * bound expressions see the new message.
 */
package com.fensanix.sdk.ui.chat.items.message.image.client

import androidx.lifecycle.LifecycleOwner
import com.fensanix.sdk.databinding.DgItemClientImageBinding
import com.fensanix.sdk.ui.chat.items.HistoryMessageEntry
import com.fensanix.sdk.ui.chat.items.ItemViewHolder
import com.fensanix.sdk.ui.chat.items.openMedia

class ClientImageItemViewHolder(
    binding: DgItemClientImageBinding,
    private val viewModel: ClientImageItemViewModel,
    lifecycleOwner: LifecycleOwner?
) : ItemViewHolder<HistoryMessageEntry, DgItemClientImageBinding>(binding, lifecycleOwner) {

    /**
     * Opens the repository's load URL, or the message text when the state or its URL is null.
     */
    fun show() = openMedia(itemView.context, viewModel.state.value?.loadUrl ?: viewModel.text.value)

    override fun bind(entry: HistoryMessageEntry) {
        viewModel.bind(entry)
        binding.view = this
        binding.viewModel = viewModel
    }
}
