/*
 * Switches a text view between three lines and unlimited lines on each tap, keeping only the
 * expanded flag as state.
 */
package com.fensanix.sdk.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text shown in a few lines; a tap shows it whole, another folds it again. */
class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {
    private var expanded = false

    init {
        maxLines = COLLAPSED_LINES
        // Setting a click listener also makes the view clickable, so taps on it no longer reach a
        // parent.
        setOnClickListener {
            expanded = !expanded
            maxLines = if (expanded) Int.MAX_VALUE else COLLAPSED_LINES
        }
    }

    private companion object {
        const val COLLAPSED_LINES = 3
    }
}
