/*
 * Shows a file that is still being uploaded. bind passes only the entry's file state to the view
 * model, which splits it into a name, a time and an error flag for the layout.
 */
package com.fensanix.sdk.ui.chat.items.message.uploading.file

import androidx.lifecycle.LifecycleOwner
import com.fensanix.sdk.databinding.DgItemUploadingFileBinding
import com.fensanix.sdk.ui.chat.items.ItemViewHolder
import com.fensanix.sdk.ui.chat.items.UploadingEntry

class UploadingFileItemViewHolder(
    binding: DgItemUploadingFileBinding,
    private val viewModel: UploadingFileItemViewModel,
    lifecycleOwner: LifecycleOwner?
) : ItemViewHolder<UploadingEntry, DgItemUploadingFileBinding>(binding, lifecycleOwner) {

    override fun bind(entry: UploadingEntry) {
        viewModel.bind(entry.file)
        binding.view = this
        binding.viewModel = viewModel
    }
}
