package com.elteren.teldevik.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Row of page dots under the product image pager (bound as `pageIndicator` in
 * app.binding.ProductDetailBinding).
 */
class CircleIndicator(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs)
