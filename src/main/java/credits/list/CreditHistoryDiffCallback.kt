package credits.list

import androidx.recyclerview.widget.DiffUtil

class CreditHistoryDiffCallback(
    private val old: List<CreditHistoryWrapper>,
    private val new: List<CreditHistoryWrapper>
) : DiffUtil.Callback() {

    /**
     * Rows are matched by CreditNo. Contents also compare isExpanded, so toggling a card rebinds
     * just that row. CreditHistory has no equals, so a reloaded entry (a new object) always rebinds.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        old[oldItemPosition].history.CreditNo == new[newItemPosition].history.CreditNo

    override fun getOldListSize(): Int = old.size

    override fun getNewListSize(): Int = new.size

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldWrapper = old[oldItemPosition]
        val newWrapper = new[newItemPosition]

        return oldWrapper.history == newWrapper.history &&
                oldWrapper.isExpanded == newWrapper.isExpanded
    }
}
