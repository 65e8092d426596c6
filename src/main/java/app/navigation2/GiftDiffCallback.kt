/*
 * Compares two snapshots of gift list entries for DiffUtil. Two gift rows are the same item when
 * their itemCode matches, and any two entries of the same non-gift class are treated as one item.
 * Gift contents count as equal when itemCode, quantity, the stock and add-to-cart flags and the
 * selected attributes all match.
 */
package app.navigation2

import androidx.recyclerview.widget.DiffUtil

/**
 * A [DiffUtil.Callback] to be used with [GiftListAdapter] for accurate updates to the list
 * of gift items.
 */
class GiftDiffCallback(
    private val oldList: List<GiftListEntry>,
    private val newList: List<GiftListEntry>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]

        // The class check runs first, so a gift row never matches the loading entry, while two
        // EmptySelector entries would match.
        return if (old::class.java != new::class.java) false
        else if (old is GiftListItem && new is GiftListItem) old.gift.gift.itemCode == new.gift.gift.itemCode
        else true
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]

        // Non-gift entries always report equal contents, so a diff never rebinds them.
        return if(old is GiftListItem && new is GiftListItem)
            old.gift.gift.itemCode == new.gift.gift.itemCode &&
            old.gift.quantity == new.gift.quantity &&
            old.gift.isShowStockStatus == new.gift.isShowStockStatus &&
            old.gift.isAddToCartActivated == new.gift.isAddToCartActivated &&
            old.gift.isAddToCartEnabled == new.gift.isAddToCartEnabled &&
            old.gift.selectedAttribute1 == new.gift.selectedAttribute1 &&
            old.gift.selectedAttribute1 == new.gift.selectedAttribute1 &&
            old.gift.selectedAttribute2 == new.gift.selectedAttribute2
        else true
    }

}
