/*
 * Draws a grey divider along the bottom of each RecyclerView row the adapter marks visible,
 * without reserving any space for it. The left inset depends on the row's view type. The adapter
 * supplies both the visibility check and the view type.
 */
package ui.received_items

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import com.elteren.teldevik.ui.received_items.ReceivedItemsAdapter
import kotlin.math.roundToInt

class ReceivableDividerDecoration(
    private val leadingInset: Int, private val trailingInset: Int, private val rightInset: Int,
    private val adapter: ReceivedItemsAdapter, context: Context
) : DividerItemDecoration(
    context,
    DividerItemDecoration.VERTICAL
) {

    companion object {}

    init {
        // The non-null assertion throws during construction if the drawable cannot be loaded.
        val divider = ContextCompat.getDrawable(context, R.drawable.grey_divider)
        setDrawable(divider!!)

    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        // Zero offsets mean the divider is painted over the bottom of the row rather than in a gap
        // below it.
        outRect.set(0, 0, 0, 0)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {

        canvas.save()
        val left: Int
        val right: Int

        if (parent.clipToPadding) {
            left = parent.paddingLeft
            // rightInset shortens the divider from the right in both branches. Only this branch
            // also clips to the padding.
            right = parent.width - parent.paddingRight - rightInset
            canvas.clipRect(left, parent.paddingTop, right, parent.height - parent.paddingBottom)
        } else {
            left = 0
            right = parent.width - rightInset
        }

        val recycledBound = Rect()
        // Indexes here are child positions; each child's adapter position is passed to the adapter
        // for the divider check and view type.
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // Rows with no adapter position, such as rows being removed, are skipped.
            if (position == RecyclerView.NO_POSITION) continue
            if (!adapter.isRowVisible(position)) continue

            parent.getDecoratedBoundsWithMargins(child, recycledBound)
            // Adding translationY keeps the divider attached to a row while it animates.
            val bottom = recycledBound.bottom + child.translationY.roundToInt()
            val top: Int = bottom - (drawable?.intrinsicHeight ?: 0)

            // View type 0 uses the leading inset, view type 2 the trailing inset
            val matchInset = when (adapter.getItemViewType(position)) {
                0 -> leadingInset
                2 -> trailingInset
                else -> 0
            }

            drawable?.setBounds(left + matchInset, top, right, bottom)

            drawable?.draw(canvas)
        }

        canvas.restore()
    }
}
