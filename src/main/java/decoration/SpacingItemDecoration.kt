/*
 * Pushes every row after the first down by a fixed gap through getItemOffsets, with the gap
 * computed once in pixels from the screen density.
 */
package decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical gap above every row but the first of a nested list (the components of an invoice's
 * bundle item).
 */
class SpacingItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * 8 dp converted to pixels at construction, e.g. 8 × 2.75 density = 22 after toInt truncates.
     */
    private val spacing = (8 * context.resources.displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // getChildAdapterPosition is -1 for a view no longer in the adapter, so such views get no
        // gap, just as row 0.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = spacing
        }
    }
}
