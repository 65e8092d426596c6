/*
 * Tells DiffUtil how two lists of order wrappers differ. Rows count as the same item when their
 * SalesOrderCode matches. Their contents count as unchanged only when isExpanded also matches, so
 * toggling expansion rebinds just that row.
 */
package orders

import androidx.recyclerview.widget.DiffUtil

class OrderHistoryDiffCallback(
    private val old: List<OrderHistoryWrapper>,
    private val new: List<OrderHistoryWrapper>,
) : DiffUtil.Callback() {

    override fun getOldListSize() = old.size
    override fun getNewListSize() = new.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return old[oldItemPosition].order.SalesOrderCode ==
                new[newItemPosition].order.SalesOrderCode
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = old[oldItemPosition]
        val newItem = new[newItemPosition]

        return oldItem.order.SalesOrderCode == newItem.order.SalesOrderCode &&
                oldItem.isExpanded == newItem.isExpanded
    }
}
