/*
 * Shows an image that is still being uploaded. bind hands the entry's file state to the view
 * model, then passes the holder and the view model to the layout, which reads the state.
 */
package com.fensanix.sdk.ui.chat.items.message.uploading.image

import androidx.lifecycle.LifecycleOwner
import com.fensanix.sdk.databinding.DgItemUploadingImageBinding
import com.fensanix.sdk.ui.chat.items.ItemViewHolder
import com.fensanix.sdk.ui.chat.items.UploadingEntry

class UploadingImageItemViewHolder(
    binding: DgItemUploadingImageBinding,
    private val viewModel: UploadingImageItemViewModel,
    lifecycleOwner: LifecycleOwner?
) : ItemViewHolder<UploadingEntry, DgItemUploadingImageBinding>(binding, lifecycleOwner) {

    override fun bind(entry: UploadingEntry) {
        viewModel.bind(entry.file)
        binding.view = this
        binding.viewModel = viewModel
    }
}
