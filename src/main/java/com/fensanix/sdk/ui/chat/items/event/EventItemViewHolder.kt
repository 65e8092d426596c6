/*
 * Binds a disconnect event row: the entry's code and reason are copied into the view model before
 * the holder and view model are handed to the layout.
 */
package com.fensanix.sdk.ui.chat.items.event

import androidx.lifecycle.LifecycleOwner
import com.fensanix.sdk.databinding.DgItemEventBinding
import com.fensanix.sdk.ui.chat.items.EventEntry
import com.fensanix.sdk.ui.chat.items.ItemViewHolder

class EventItemViewHolder(
    binding: DgItemEventBinding,
    private val viewModel: EventItemViewModel,
    lifecycleOwner: LifecycleOwner?
) : ItemViewHolder<EventEntry, DgItemEventBinding>(binding, lifecycleOwner) {

    override fun bind(entry: EventEntry) {
        viewModel.code.value = entry.code
        viewModel.reason.value = entry.reason
        binding.view = this
        binding.viewModel = viewModel
    }
}
