/*
 * Sets left and bottom insets for the two-row staggered answer grid, starting positions 0 and 1
 * after the edge spacing and shifting position 1 by half a step.
 */
package nps

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
    private val itemSize: Int,
    private val spacing: Int,
    private val edgeSpacing: Int
) : RecyclerView.ItemDecoration() {

    private fun isFirstColumn(position: Int): Boolean = position == 0

    private fun isSecondColumn(position: Int): Boolean = position == 1

    override fun getItemOffsets(
        rect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)

        rect.left = when {
            isFirstColumn(position) -> edgeSpacing
            // With itemSize 100, spacing 8 and edgeSpacing 204, this gives 204 + 54 = 258.
            isSecondColumn(position) -> edgeSpacing + (itemSize + spacing) / 2
            else -> spacing
        }
        rect.bottom = spacing
    }
}
