/*
 * Tells DiffUtil which product list rows survived an update and which need rebinding.
 */
package app.search

import androidx.recyclerview.widget.DiffUtil
import app.cart.model.CategoryItemWrapper
import app.cart.model.CategoryVideoBanner
import app.cart.model.ListRow

/**
 * Compares the product list's rows before and after an update (CategoryAdapter2): products are the
 * same row when their item code is, banners when their video is; contents compare by equality.
 */
class DiffCallback(
    private val oldItems: List<ListRow>,
    private val newItems: List<ListRow>
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldItems.size

    override fun getNewListSize() = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldItems[oldItemPosition]
        val new = newItems[newItemPosition]
        // Rows of different kinds fall through to equality, so they match only when equal.
        return when {
            // A product whose price changed keeps its item code, so it counts as the same row with
            // changed contents. It is rebound in place rather than removed and inserted.
            old is CategoryItemWrapper && new is CategoryItemWrapper -> old.categoryItem.itemCode == new.categoryItem.itemCode
            old is CategoryVideoBanner && new is CategoryVideoBanner -> old.videoUrl == new.videoUrl
            else -> old == new
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldItems[oldItemPosition] == newItems[newItemPosition]
}
