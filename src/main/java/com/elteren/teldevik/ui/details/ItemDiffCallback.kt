package com.elteren.teldevik.ui.details

import androidx.recyclerview.widget.DiffUtil
import com.elteren.teldevik.ui.details.ViewedItemsContainer.ViewedItem

class ItemDiffCallback(
    private val old: List<ViewedItem>,
    private val new: List<ViewedItem>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = old.size

    override fun getNewListSize(): Int = new.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Identity is the item code alone, so an item whose code survives an update is kept or
        // moved, never removed and reinserted.
        return old[oldItemPosition].item.itemCode == new[newItemPosition].item.itemCode
    }

    /**
     * A new price or hidePrice under the same code rebinds the row.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = old[oldItemPosition]
        val newItem = new[newItemPosition]

        // Contents count as unchanged only while the item, its price and its price flags stay the same
        return oldItem == newItem
    }
}
