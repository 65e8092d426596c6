package com.fensanix.sdk.ui.chat.items.rate

import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.LifecycleOwner
import com.fensanix.sdk.databinding.DgItemRatingBinding
import com.fensanix.sdk.model.repository.rating.RatingFormState
import com.fensanix.sdk.ui.chat.items.ItemViewHolder
import com.fensanix.sdk.ui.chat.items.RatingEntry

class RatingItemViewHolder(
    binding: DgItemRatingBinding,
    private val viewModel: RateItemViewModel,
    lifecycleOwner: LifecycleOwner?
) : ItemViewHolder<RatingEntry, DgItemRatingBinding>(binding, lifecycleOwner) {

    private val icons by lazy {
        listOf(binding.iconFirst, binding.iconSecond, binding.iconThird, binding.iconFourth, binding.iconFifth)
    }

    init {
        // Either the rating bar or the row of five icons picks the rate (1 to 5).
        binding.rating.setOnRatingBarChangeListener { _, rating, fromUser ->
            if (fromUser) viewModel.setRate(rating.toInt().toString())
        }
        icons.forEachIndexed { index, icon ->
            icon.setOnClickListener {
                icons.forEachIndexed { i, other -> other.isSelected = i == index }
                viewModel.setRate((index + 1).toString())
            }
        }
        binding.comment.doAfterTextChanged { viewModel.comment.value = it?.toString().orEmpty() }
        // The comment typed after the rate goes into the draft when the field is left (not at each key, which would
        // redraw the item under the keyboard), so a redrawn item keeps it.
        binding.comment.setOnFocusChangeListener { _, focused ->
            (viewModel.ratingState.value?.formState as? RatingFormState.Draft)
                ?.takeIf { !focused && it.comment.orEmpty() != viewModel.comment.value }?.let { viewModel.setRate(it.rate) }
        }
    }

    override fun bind(entry: RatingEntry) {
        // A redrawn item starts from the rate and comment chosen so far, kept in the saved draft.
        (entry.formState as? RatingFormState.Draft)?.let { draft ->
            viewModel.rate.value = draft.rate
            binding.rating.rating = draft.rate.toFloat()
            icons.forEachIndexed { i, icon -> icon.isSelected = i + 1 == draft.rate.toInt() }
            if (viewModel.comment.value.isNullOrEmpty()) binding.comment.setText(draft.comment)
        }
        binding.view = this
        binding.viewModel = viewModel
    }
}
