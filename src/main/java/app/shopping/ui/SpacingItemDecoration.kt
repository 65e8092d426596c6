/*
 * Sets only the left and right offsets of items, using edgeSpacing at the outer ends and
 * itemSpacing between items.
 */
package app.shopping.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
    private val edgeSpacing: Int,
    private val itemSpacing: Int,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val position = parent.getChildAdapterPosition(view)

        outRect.apply {
            // With edge 16 and item 8 over three items, the first gets left 16 and right 8, the
            // second right 8, and the third right 16. A single item takes the first branch.
            when (position) {
                0 -> {
                    left = edgeSpacing
                    right = itemSpacing
                }
                state.itemCount - 1 -> {
                    right = edgeSpacing
                }
                else -> {
                    right = itemSpacing
                }
            }
        }
    }
}
