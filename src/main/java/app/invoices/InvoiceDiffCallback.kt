package app.invoices

import androidx.recyclerview.widget.DiffUtil

class InvoiceDiffCallback(
    private val oldItems: List<InvoiceHistoryWrapper>,
    private val newItems: List<InvoiceHistoryWrapper>
) : DiffUtil.Callback() {

    /**
     * Rows match by invoiceCode, and the whole invoice plus isExpanded count as content, so
     * invoice field changes dispatch a rebind.
     */
    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldPos: Int, newPos: Int): Boolean {
        return oldItems[oldPos].invoice.invoiceCode == newItems[newPos].invoice.invoiceCode
    }

    override fun areContentsTheSame(oldPos: Int, newPos: Int): Boolean {
        val oldItem = oldItems[oldPos]
        val newItem = newItems[newPos]
        return oldItem.invoice == newItem.invoice && oldItem.isExpanded == newItem.isExpanded
    }
}
