/*
 * Tells DiffUtil how two address lists relate. Entries count as the same item when their
 * ShipToCode matches. They are unchanged only when all nine compared fields are equal, so editing
 * any of them produces a change update instead of a removal followed by an insertion.
 */
package app.address

import androidx.recyclerview.widget.DiffUtil
import com.elteren.teldevik.network.response.AddressItem

class AddressDiffCallback(
    private val oldList: List<AddressItem>,
    private val newList: List<AddressItem>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size
    override fun getNewListSize(): Int = newList.size

    /**
     * Identity rests on ShipToCode alone, so two entries that share a code are matched as one
     * item.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].ShipToCode == newList[newItemPosition].ShipToCode

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        return old.ShipToCode == new.ShipToCode &&
                old.IsDefault == new.IsDefault &&
                old.Address == new.Address &&
                old.City == new.City &&
                old.State == new.State &&
                old.PostalCode == new.PostalCode &&
                old.Telephone == new.Telephone &&
                old.Email == new.Email &&
                old.ShipToName == new.ShipToName
    }
}
