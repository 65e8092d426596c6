/*
 * Fixes the rating bar at five stars with a step of one, so user changes move in whole stars.
 */
package com.fensanix.sdk.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRatingBar

/** The five-star bar of the rating form; whole stars only. */
class JivoRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatRatingBar(context, attrs) {
    init {
        numStars = 5
        stepSize = 1f
    }
}
