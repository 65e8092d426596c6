/*
 * Draws a divider along the bottom of each enabled checkout row, indented from the left by one of
 * three column insets and stopped endInset short of the right. For each child, the adapter is
 * asked by adapter position both whether to draw the divider and which inset to use, through the
 * row's highlight value.
 */
package app.checkout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.elteren.teldevik.ui.checkout2.CheckoutItemAdapter
import androidx.core.content.ContextCompat
import kotlin.math.roundToInt

class CartItemDecoration(
    private val firstColumnInset: Int,
    private val secondColumnInset: Int,
    private val thirdColumnInset: Int,
    private val endInset: Int,
    private val adapter: CheckoutItemAdapter,
    context: Context
) : DividerItemDecoration(context, DividerItemDecoration.VERTICAL) {

    companion object {}

    /**
     * The !! makes construction throw if the drawable lookup returns null.
     */
    init {
        setDrawable(
            ContextCompat.getDrawable(
                context, 2131231432
            )!!
        )
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // No space is reserved, so each divider is painted over the last pixels of its own row.
        outRect.set(0, 0, 0, 0)
    }

    override fun onDraw(
        canvas: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Save initial canvas state before modifying clipBounds
        canvas.save()
        val left: Int
        val right: Int

        // With clipToPadding, drawing is clipped to the padded area and the divider starts at the
        // left padding; otherwise it starts at x 0.
        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight - endInset
            canvas.clipRect(
                left, parent.paddingTop, right, (
                        parent.height - parent.paddingBottom)
            )
        } else {
            left = 0
            right = (parent.width - endInset)
        }

        val count = parent.childCount
        val bounds = Rect()

        for (i in 0 until count) {
            // The child's adapter position, not its index on screen, is passed to the adapter as
            // the row index.
            val position = parent.getChildAdapterPosition(parent.getChildAt(i))
            if (position == RecyclerView.NO_POSITION || !adapter.isRowEnabled(position)) continue

            parent.getChildAt(i).also { child: View ->
                parent.getDecoratedBoundsWithMargins(child, bounds)
                // Adding translationY to the row bottom keeps the divider on rows that are moved
                // during animations. The variable bottom holds the upper edge: a row bottom of 300
                // and a 2px drawable give a band from 298 to 300.
                val top = (
                        bounds.bottom + (child.translationY.roundToInt())
                        )
                val bottom = (
                        top - (drawable?.intrinsicHeight ?: 0)
                        )

                val highlight = adapter.getRowHighlight(position)
                // Any highlight other than 0, 1 or 2 gives no indent.
                val indent = when (highlight) {
                    0 -> firstColumnInset
                    1 -> secondColumnInset
                    2 -> thirdColumnInset
                    else -> 0
                }
                drawable?.setBounds(
                    left + indent, bottom, right, top
                )
                drawable?.draw(canvas)
            }
        }
        canvas.restore()
    }
}
