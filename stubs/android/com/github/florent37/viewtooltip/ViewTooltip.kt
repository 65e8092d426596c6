package com.github.florent37.viewtooltip

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

/**
 * Stand-in for com.github.florent37:viewtooltip (not served here): the builder calls the product
 * page makes, showing the text in a popup under (or over) the anchor view, hidden on a tap or
 * after the auto-hide delay. Corner radius and the fade animation are accepted and not drawn.
 */
class ViewTooltip private constructor(private val anchor: View) {

    enum class Position { LEFT, RIGHT, TOP, BOTTOM }

    enum class ALIGN { START, CENTER, END }

    class FadeTooltipAnimation(val fadeDuration: Long)

    private var color: Int = 0
    private var position = Position.BOTTOM
    private var align = ALIGN.CENTER
    private var text: CharSequence = ""
    private var clickToHide = false
    private var autoHide = false
    private var duration = 0L
    private var onHide: ((View) -> Unit)? = null

    fun color(color: Int) = apply { this.color = color }

    fun corner(corner: Int) = apply { }

    fun position(position: Position) = apply { this.position = position }

    fun align(align: ALIGN) = apply { this.align = align }

    fun text(text: CharSequence) = apply { this.text = text }

    fun clickToHide(clickToHide: Boolean) = apply { this.clickToHide = clickToHide }

    fun autoHide(autoHide: Boolean, duration: Long) = apply {
        this.autoHide = autoHide
        this.duration = duration
    }

    fun animation(animation: FadeTooltipAnimation) = apply { }

    fun onHide(listener: (View) -> Unit) = apply { onHide = listener }

    fun show(): TooltipView {
        val label = TextView(anchor.context).apply {
            text = this@ViewTooltip.text
            setBackgroundColor(color)
            val padding = (8 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
        }
        val tooltip = TooltipView(anchor, label, onHide)
        if (clickToHide) label.setOnClickListener { tooltip.close() }
        tooltip.show(position, align)
        if (autoHide) label.postDelayed({ tooltip.close() }, duration)
        return tooltip
    }

    /** The shown tooltip; [close] hides it once and tells the onHide listener. */
    class TooltipView internal constructor(
        private val anchor: View,
        private val label: TextView,
        private val onHide: ((View) -> Unit)?,
    ) {
        private val popup = PopupWindow(label, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        internal fun show(position: Position, align: ALIGN) {
            label.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            val x = when (align) {
                ALIGN.START -> 0
                ALIGN.CENTER -> (anchor.width - label.measuredWidth) / 2
                ALIGN.END -> anchor.width - label.measuredWidth
            }
            // LEFT and RIGHT fall through to the same offset as BOTTOM in this stub, so the popup
            // drops below the anchor, while the library places the tooltip beside the view for
            // those two positions.
            val y = if (position == Position.TOP) -(anchor.height + label.measuredHeight) else 0
            popup.showAsDropDown(anchor, x, y, Gravity.START)
        }

        fun close() {
            if (popup.isShowing) {
                popup.dismiss()
                onHide?.invoke(label)
            }
        }
    }

    companion object {
        fun on(view: View): ViewTooltip = ViewTooltip(view)
    }
}
