/*
 * Compares two snapshots of receivable rows so DiffUtil can work out which rows to insert, remove
 * or rebind in the received-items list. A row matches another only when both are the same kind and
 * have the same item code, so an ItemRow never pairs with a BundleItemRow. A row that changes kind
 * is therefore removed and reinserted. For matched pairs, the content check decides whether the
 * row is rebound.
 */
package com.elteren.teldevik.ui.received_items

import androidx.recyclerview.widget.DiffUtil
import com.elteren.teldevik.ui.received_items.ReceivableItemRow.BundleItemRow
import com.elteren.teldevik.ui.received_items.ReceivableItemRow.ItemRow

/**
 * Both lists are read by position throughout the diff, so neither may change until the diff
 * calculation returns.
 */
class ReceivedItemsDiffCallback(
    private val old: List<ReceivableItemRow>,
    private val new: List<ReceivableItemRow>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = old.size

    override fun getNewListSize(): Int = new.size

    /**
     * Identity is the item code within one row kind. For example, an ItemRow and a BundleItemRow
     * that both carry code "A" count as different items.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = old[oldItemPosition]
        val newItem = new[newItemPosition]
        return when {
            oldItem is ItemRow && newItem is ItemRow -> oldItem.item.itemCode == newItem.item.itemCode
            oldItem is BundleItemRow && newItem is BundleItemRow -> oldItem.item.itemCode == newItem.item.itemCode
            else -> false
        }
    }

    /**
     * DiffUtil calls this only for pairs that areItemsTheSame accepted. Both rows therefore share
     * a kind and a code, and the else branch is not reached from DiffUtil.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = old[oldItemPosition]
        val newItem = new[newItemPosition]
        return when {
            oldItem is BundleItemRow && newItem is BundleItemRow -> {
                // Showing or hiding, checking, or loading a bundle row rebinds it even when its
                // itemCode is unchanged.
                oldItem.item.itemCode == newItem.item.itemCode &&
                        oldItem.isVisible == newItem.isVisible &&
                        oldItem.isChecked == newItem.isChecked &&
                        oldItem.isLoading == newItem.isLoading
            }

            oldItem is ItemRow && newItem is ItemRow -> {
                oldItem.item.itemCode == newItem.item.itemCode &&
                        oldItem.isArrowVisible == newItem.isArrowVisible &&
                        oldItem.isChecked == newItem.isChecked &&
                        oldItem.isArrowUp && newItem.isArrowUp &&
                        oldItem.isLoading && newItem.isLoading
            }

            else -> true
        }
    }
}
