/*
 * Shows a message the SDK has no item for. bind writes the message's type into the view model, and
 * the layout then shows it.
 */
package com.fensanix.sdk.ui.chat.items.unsupported

import androidx.lifecycle.LifecycleOwner
import com.fensanix.sdk.databinding.DgItemUnsupportedBinding
import com.fensanix.sdk.ui.chat.items.ItemViewHolder
import com.fensanix.sdk.ui.chat.items.UnsupportedEntry

class UnsupportedItemViewHolder(
    binding: DgItemUnsupportedBinding,
    private val viewModel: UnsupportedItemViewModel,
    lifecycleOwner: LifecycleOwner?
) : ItemViewHolder<UnsupportedEntry, DgItemUnsupportedBinding>(binding, lifecycleOwner) {

    override fun bind(entry: UnsupportedEntry) {
        viewModel.message.value = entry.message.type
        binding.view = this
        binding.viewModel = viewModel
    }
}
