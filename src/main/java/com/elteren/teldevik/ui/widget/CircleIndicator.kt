/*
 * A horizontal row of round dots that follows a ViewPager: setViewPager builds one dot per adapter
 * page and hooks a page listener, and select recolours every dot whenever the page changes.
 */
package com.elteren.teldevik.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager

/**
 * Row of page dots under the product image pager (bound as `pageIndicator` in
 * app.binding.ProductDetailBinding).
 */
class CircleIndicator(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private var viewPager: ViewPager? = null

    private val pageListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) = select(position)
    }

    /** One dot per page of [pager]'s adapter, the current page's dot dark; follows page changes. */
    fun setViewPager(pager: ViewPager) {
        // Unhooks the previous pager so only the current one moves the dots.
        viewPager?.removeOnPageChangeListener(pageListener)
        viewPager = pager
        pager.addOnPageChangeListener(pageListener)
        removeAllViews()
        // Dots are 8dp, with half that as a margin on each side; at density 2.0 that gives 16px
        // dots spaced 16px apart.
        val size = (8 * resources.displayMetrics.density).toInt()
        // With no adapter there are no dots; the page count is read only here, so a later change
        // in the count needs another setViewPager call.
        repeat(pager.adapter?.count ?: 0) {
            addView(View(context), LayoutParams(size, size).apply { setMargins(size / 2, 0, size / 2, 0) })
        }
        select(pager.currentItem)
    }

    /**
     * A position with no dot leaves every dot light.
     */
    private fun select(position: Int) {
        for (i in 0 until childCount) {
            getChildAt(i).background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(if (i == position) Color.DKGRAY else Color.LTGRAY)
            }
        }
    }
}
