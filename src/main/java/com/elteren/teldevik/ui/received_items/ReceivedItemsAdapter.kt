/*
 * Adapts ReceivableItemRow values for a RecyclerView. Item rows are view type 0 and bundle
 * component rows are type 1, and both inflate the same DownloadItemBinding layout. setItems
 * replaces the whole list and dispatches a diff between the old and new rows. A tap is resolved
 * from its position back to the row, which then calls the listener the owner set: item rows report
 * their item code, and bundle rows report item and bundle codes. isRowVisible and getSpanSize
 * answer layout questions by position and accept positions past the end.
 */
package com.elteren.teldevik.ui.received_items

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.elteren.teldevik.R
import app.binding.DownloadItemBinding

class ReceivedItemsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object

    /**
     * Only setItems changes this list, so it always matches what was last dispatched to the
     * RecyclerView.
     */
    private val items = mutableListOf<ReceivableItemRow>()

    /**
     * Both listeners stay null until set, and taps made before then are ignored.
     */
    private var onCheckBoxClicked: ((String, String) -> Unit)? = null
    private var onItemClicked: ((String) -> Unit)? = null

    class BundleViewHolder(
        private val binding: DownloadItemBinding, onComponentClicked: (Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            itemView.setOnClickListener {
                // The position can be NO_POSITION while an update is pending, so such taps are
                // dropped rather than indexing into items.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) onComponentClicked(position)
            }
        }

        fun bind(row: ReceivableItemRow.BundleItemRow) {
            itemView.apply {
                isVisible = row.isVisible
                // A hidden bundle row is also collapsed to zero height so it takes no space.
                // Holders are reused, so the height must be reset to WRAP_CONTENT when a row
                // becomes visible again.
                updateLayoutParams { height = if (row.isVisible) WRAP_CONTENT else 0 }
            }

            val item = row.item

            binding.apply {
                titleText.text  = item.itemName
                subtitleText.text = item.itemDescription

                val context: Context = itemView.context
                // The detail text always starts with the shipped quantity. For example, 3 shipped
                // and 2 back ordered gives the shipped text, a comma, then the back-ordered text.
                // With 0 back ordered, only the shipped text remains.
                var detailMessage = context.getString(
                    R.string.item_detail_shipped, item.quantityShipped
                )

                with(item) {
                    if (quantityBackOrdered > 0) {
                        if (detailMessage.isNotBlank()) detailMessage += ", "
                        detailMessage += context.getString(
                            R.string.item_back_ordered, quantityBackOrdered
                        )
                    }
                }
                detailText.text = detailMessage

                Glide.with(itemView)
                    .load(item.icon)
                    .centerCrop()
                    .placeholder(R.drawable.default_image)
                    .into(imageOne)

                checkBox.isChecked = row.isChecked
                checkBox.isVisible = !row.isLoading
                // In bundle rows, imageTwo stands in for the checkbox while loading.
                imageTwo.isVisible = row.isLoading
            }
        }
    }

    class ItemViewHolder(
        private val binding: DownloadItemBinding, onCheckBoxClicked: (Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            itemView.setOnClickListener {
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) onCheckBoxClicked(position)
            }
        }

        fun bind(row: ReceivableItemRow.ItemRow) {
            val item = row.item

            with(binding) {
                checkBox.isChecked = row.isChecked
                titleText.text = item.itemName
                subtitleText.text = item.itemDescription

                val context: Context = itemView.context
                var detailMessage = context.getString(
                    R.string.item_detail_shipped, item.quantityShipped
                )

                with(item) {
                    if (quantityBackOrdered > 0) {
                        if (detailMessage.isNotBlank()) {
                            detailMessage += ", "
                        }

                        detailMessage += context.getString(
                            R.string.item_back_ordered, quantityBackOrdered
                        )
                    }
                }
                detailText.text = detailMessage

                Glide.with(itemView)
                    .load(item.icon)
                    .centerCrop()
                    .placeholder(R.drawable.default_image)
                    .into(imageTwo)

                // The checkbox shows only when the row allows it and nothing is loading; during
                // loading the progress bar takes its place.
                checkBox.isVisible = row.isCheckBoxVisible && !row.isLoading
                progressBar.isVisible = row.isLoading
                // In item rows imageOne holds the expand or collapse arrow, while bundle rows load
                // the icon into it.
                imageOne.isVisible = row.isArrowVisible
                imageOne.setImageResource(
                    if (row.isArrowUp) R.drawable.collapse_arrow
                    else R.drawable.expand_arrow
                )
            }
        }
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = when (items[position]) {
        is ReceivableItemRow.ItemRow -> 0
        is ReceivableItemRow.BundleItemRow -> 1
    }

    /**
     * Returns the row's shouldDrawDivider, so bundle rows always give true. Positions at or past
     * the end give false.
     */
    fun isRowVisible(position: Int): Boolean = when {
        position < itemCount -> items[position].shouldDrawDivider
        else -> false
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any view type other than 0 is bound as a bundle row, matching the split in
        // onCreateViewHolder.
        when (getItemViewType(position)) {
            0 -> (holder as ItemViewHolder).bind(items[position] as ReceivableItemRow.ItemRow)
            else -> (holder as BundleViewHolder).bind(
                items[position] as ReceivableItemRow.BundleItemRow
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val binding = DownloadItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )

                BundleViewHolder(binding) { position ->
                    val row = items[position] as ReceivableItemRow.BundleItemRow
                    // A bundle tap sends the component's item code and bundle code to the checkbox
                    // listener.
                    with(row.item) { onCheckBoxClicked?.invoke(itemCode, bundleCode) }
                }
            }
            else -> {
                val binding = DownloadItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )

                ItemViewHolder(binding) { position ->
                    onItemClicked?.let { listener ->
                        val row = items[position] as ReceivableItemRow.ItemRow
                        listener(row.item.itemCode)
                    }
                }
            }
        }
    }

    fun setOnCheckBoxClickListener(listener: (String, String) -> Unit) {
        onCheckBoxClicked = listener
    }

    fun setOnItemClickListener(listener: (String) -> Unit) {
        onItemClicked = listener
    }

    fun setItems(newItems: List<ReceivableItemRow>) {
        // The diff is computed against the current contents before they are cleared, so changes
        // are measured from the old list.
        val diffResult = DiffUtil.calculateDiff(ReceivedItemsDiffCallback(items, newItems))
        items.clear()
        items += newItems
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Item rows get 0 and every other row gets 2. Out-of-range positions also give 0.
     */
    fun getSpanSize(position: Int) = when {
        position < items.size -> when (items[position]) {
            is ReceivableItemRow.ItemRow -> 0
            else -> 2
        }
        else -> 0
    }
}
