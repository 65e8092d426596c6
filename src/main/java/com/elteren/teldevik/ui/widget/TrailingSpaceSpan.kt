/*
 * A replacement span that draws its text plus one space, widening the gap after it while the
 * underlying text stays unchanged.
 */
package com.elteren.teldevik.ui.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

// Draws the spanned text followed by a single space.
class TrailingSpaceSpan : ReplacementSpan() {
    override fun draw(canvas: Canvas, charSequence: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        canvas.drawText("" + charSequence?.subSequence(start, end) + " ", x, y.toFloat(), paint)
    }

    override fun getSize(paint: Paint, charSequence: CharSequence?, start: Int, end: Int, fontMetricsInt: Paint.FontMetricsInt?): Int {
        // One space plus the spanned text, matching what draw renders, truncated to whole pixels.
        return (paint.measureText(" ", 0, 1) + paint.measureText(charSequence, start, end)).toInt()
    }
}
