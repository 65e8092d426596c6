/*
 * Shows the welcome and offline items in a bare TextView inflated from the given layout, with no
 * data binding.
 */
package com.fensanix.sdk.ui.chat.items

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

/**
 * The holder of the two items without a binding (welcome and offline message): a text view
 * showing the entry's text, or the layout's own text when there is none.
 */
class PlainTextItemViewHolder<E : ChatEntry> private constructor(
    private val textView: TextView,
    private val text: (E) -> String?
) : ChatItemViewHolder<E>(textView) {

    override fun bindEntry(entry: E) {
        // A null or empty text keeps what the view already shows: the layout's own text on a fresh
        // view, or the last text set on a recycled one.
        text(entry)?.takeIf { it.isNotEmpty() }?.let { textView.text = it }
    }

    companion object {
        fun <E : ChatEntry> create(inflater: LayoutInflater, parent: ViewGroup, layout: Int, text: (E) -> String?): ChatItemViewHolder<E> =
            PlainTextItemViewHolder(inflater.inflate(layout, parent, false) as TextView, text)
    }
}
