/*
 * Declares, for one kind of item, its match test, how its holder is created and how it is bound,
 * for use by a delegating adapter.
 */
package com.fensanix.sdk.support.dg

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** Shows one kind of item of a list. */
abstract class AdapterDelegate<T> {
    abstract fun isForViewType(item: T): Boolean
    abstract fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder
    abstract fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: T)
}
