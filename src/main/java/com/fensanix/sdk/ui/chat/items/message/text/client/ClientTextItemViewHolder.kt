/*
 * Shows a client's text message. Unlike the agent variant, it binds only the view model, so the
 * layout draws the text from it and never gets a holder reference.
 */
package com.fensanix.sdk.ui.chat.items.message.text.client

import androidx.lifecycle.LifecycleOwner
import com.fensanix.sdk.databinding.DgItemClientTextBinding
import com.fensanix.sdk.ui.chat.items.HistoryMessageEntry
import com.fensanix.sdk.ui.chat.items.ItemViewHolder

class ClientTextItemViewHolder(
    binding: DgItemClientTextBinding,
    private val viewModel: ClientTextItemViewModel,
    lifecycleOwner: LifecycleOwner?
) : ItemViewHolder<HistoryMessageEntry, DgItemClientTextBinding>(binding, lifecycleOwner) {

    override fun bind(entry: HistoryMessageEntry) {
        viewModel.bind(entry)
        binding.viewModel = viewModel
    }
}
