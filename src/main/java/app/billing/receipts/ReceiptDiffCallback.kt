/*
 * DiffUtil callback that compares two ReceiptWrapper snapshots. Rows are matched by
 * receivableCode. A matched row counts as unchanged only while isExpanded also matches, so
 * expanding or collapsing one receipt rebinds only that row.
 */
package app.billing.receipts

import androidx.recyclerview.widget.DiffUtil

class ReceiptDiffCallback(
    private val old: List<ReceiptWrapper>,
    private val new: List<ReceiptWrapper>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = old.size
    override fun getNewListSize(): Int = new.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return old[oldItemPosition].receipt.receivableCode ==
                new[newItemPosition].receipt.receivableCode
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = old[oldItemPosition]
        val newItem = new[newItemPosition]

        // Compare id and also any field changes that affect the UI
        return oldItem.receipt.receivableCode == newItem.receipt.receivableCode &&
                oldItem.isExpanded ==
                newItem.isExpanded
    }
}
