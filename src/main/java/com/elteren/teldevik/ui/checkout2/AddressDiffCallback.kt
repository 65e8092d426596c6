/*
 * Tells DiffUtil how the address cards changed between two submits. Cards are matched by
 * ShipToCode and their contents are compared through data class equality.
 */
package com.elteren.teldevik.ui.checkout2

import androidx.recyclerview.widget.DiffUtil

class AddressDiffCallback(
    private val old: List<AddressAdapter.AddressCard>,
    private val new: List<AddressAdapter.AddressCard>
) : DiffUtil.Callback() {

    override fun getOldListSize() = old.size
    override fun getNewListSize() = new.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Cards with no address, such as the add card, all match one another because null equals
        // null.
        return old[oldItemPosition].address?.ShipToCode ==
                new[newItemPosition].address?.ShipToCode
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldCard = old[oldItemPosition]
        val newCard = new[newItemPosition]
        // The whole card is compared, so changes to any field trigger a rebind.
        return oldCard == newCard
    }

}
