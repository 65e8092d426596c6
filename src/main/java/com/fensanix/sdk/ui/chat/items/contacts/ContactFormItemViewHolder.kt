/*
 * Binds the contact form row by giving the layout the holder and the form's view model, which
 * holds the field values; the entry itself is not read.
 */
package com.fensanix.sdk.ui.chat.items.contacts

import androidx.lifecycle.LifecycleOwner
import com.fensanix.sdk.databinding.DgItemContactFormBinding
import com.fensanix.sdk.ui.chat.items.ContactFormEntry
import com.fensanix.sdk.ui.chat.items.ItemViewHolder

class ContactFormItemViewHolder(
    binding: DgItemContactFormBinding,
    private val viewModel: ContactFormItemViewModel,
    lifecycleOwner: LifecycleOwner?
) : ItemViewHolder<ContactFormEntry, DgItemContactFormBinding>(binding, lifecycleOwner) {

    override fun bind(entry: ContactFormEntry) {
        binding.view = this
        binding.viewModel = viewModel
    }
}
