/*
 * A RecyclerView adapter that hands each item to a delegate chosen by its place in a list, and
 * applies new lists through DiffUtil.
 */
package com.fensanix.sdk.support.dg.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.sdk.support.dg.AdapterDelegate

/**
 * A list adapter over a set of delegates: each item goes to the first delegate that takes it.
 * New lists are diffed against the old one; items are the same when [sameItem] says so.
 */
class SimpleDiffAdapter<T : Any>(
    delegates: Set<AdapterDelegate<T>>,
    private val sameItem: (T, T) -> Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The list index serves as the view type, so the set's iteration order decides both which
     * delegate wins and which type numbers are used.
     */
    private val delegates = delegates.toList()

    var items: List<T> = emptyList()
        private set

    /**
     * The diff runs on the calling thread. items is replaced before dispatchUpdatesTo, so the
     * notified positions match the new list, and item contents are compared with equals.
     */
    fun submit(newItems: List<T>) {
        val old = items
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = newItems.size
            override fun areItemsTheSame(o: Int, n: Int) = sameItem(old[o], newItems[n])
            override fun areContentsTheSame(o: Int, n: Int) = old[o] == newItems[n]
        })
        items = newItems
        diff.dispatchUpdatesTo(this)
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int =
        delegates.indexOfFirst { it.isForViewType(items[position]) }.also {
            require(it >= 0) { "No delegate for ${items[position]}" }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = delegates[viewType].onCreateViewHolder(parent)

    /**
     * holder.itemViewType picks the same delegate that created this holder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        delegates[holder.itemViewType].onBindViewHolder(holder, items[position])
}
