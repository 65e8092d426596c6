/*
 * Sets horizontal gaps around each item of a RecyclerView. The first item gets the larger side
 * spacing on its left, and the last item gets it on its right. Every other edge gets the standard
 * item spacing. For example, with three items, item 0 is sideSpacing on the left and itemSpacing
 * on the right. Item 1 is itemSpacing on both sides. Item 2 is itemSpacing on the left and
 * sideSpacing on the right.
 */
package com.elteren.teldevik.ui.checkout2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elteren.teldevik.R

class ItemSpacingDecoration internal constructor(private val recyclerView: RecyclerView) :
  RecyclerView.ItemDecoration() {
  override fun getItemOffsets(
    outRect: Rect,
    view: View,
    parent: RecyclerView,
    state: RecyclerView.State
  ) {
    val itemSpacing = recyclerView.resources.getDimensionPixelSize(R.dimen.standard_spacing)
    val sideSpacing = recyclerView.resources.getDimensionPixelSize(R.dimen.largest_spacing)
    val itemPosition = parent.getChildAdapterPosition(view)

    // When the adapter holds a single item, position 0 is both first and last, so it gets
    // sideSpacing on both sides.
    if (itemPosition == 0) {
      outRect.left = sideSpacing
    } else {
      outRect.left = itemSpacing
    }

    // The right offset is only set once the adapter is attached
    val adapter = parent.adapter
    if (adapter != null) {
      if (itemPosition == adapter.itemCount - 1) {
        outRect.right = sideSpacing
      } else {
        outRect.right = itemSpacing
      }
    }
  }
}
