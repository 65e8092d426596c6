/*
 * Tells DiffUtil how two saved-card lists differ. Rows are matched by card code, and a matched row
 * counts as changed only when its selection flag differs.
 */
package app.payment.ui

import androidx.recyclerview.widget.DiffUtil
import payment.CreditCardWrapper

class CardDiffCallback(
    private val oldList: List<CreditCardWrapper>,
    private val newList: List<CreditCardWrapper>
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size
    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].card.cardCode ==
                newList[newItemPosition].card.cardCode
    }

    /**
     * Only the code and the selection flag are compared, so a change to any other card field, such
     * as expiry, returns true here and does not rebind the row.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldCard = oldList[oldItemPosition]
        val newCard = newList[newItemPosition]
        return oldCard.card.cardCode == newCard.card.cardCode &&
                oldCard.isSelected == newCard.isSelected
    }
}
