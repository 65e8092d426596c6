/*
 * DiffUtil callback comparing two list snapshots, so the invoice list updates only the rows that
 * changed.
 */
package meltazo

import androidx.recyclerview.widget.DiffUtil

/** Compares two lists of invoice rows: the same invoice by its code, the same contents by equality. */
class InvoiceDiffCallback(
    private val oldList: List<InvoiceToPayWrapper>,
    private val newList: List<InvoiceToPayWrapper>
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size
    override fun getNewListSize() = newList.size
    /**
     * Rows match by invoiceCode, so an invoice whose other fields change is rebound in place
     * rather than removed and inserted again.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition].invoice.invoiceCode == newList[newItemPosition].invoice.invoiceCode
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition] == newList[newItemPosition]
}
