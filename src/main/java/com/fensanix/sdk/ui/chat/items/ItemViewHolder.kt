/*
 * Gives the chat adapter a common holder type and one delegate per item kind. ItemDelegate picks
 * entries with its predicate, builds holders with its factory and binds by casting, so the
 * predicate must accept only entries of type E. ItemViewHolder ties a data-bound layout to the
 * screen's lifecycle owner and flushes the binding after each bind.
 */
package com.fensanix.sdk.ui.chat.items

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.sdk.support.dg.AdapterDelegate

/** The holder of one chat item. */
abstract class ChatItemViewHolder<E : ChatEntry>(view: android.view.View) : RecyclerView.ViewHolder(view) {
    abstract fun bindEntry(entry: E)
}

/** The holder of one chat item with a data binding, bound to the screen's view lifecycle. */
abstract class ItemViewHolder<E : ChatEntry, B : ViewDataBinding>(
    val binding: B,
    lifecycleOwner: LifecycleOwner?
) : ChatItemViewHolder<E>(binding.root) {
    init {
        // With a null owner, LiveData in the layout is not observed and shows only what the
        // binding sets directly.
        binding.lifecycleOwner = lifecycleOwner
    }

    override fun bindEntry(entry: E) {
        bind(entry)
        // Pending bindings run at once, so the row has its new content before it is measured, not
        // on the next frame.
        binding.executePendingBindings()
    }

    protected abstract fun bind(entry: E)
}

/** The delegate of one kind of chat item. */
class ItemDelegate<E : ChatEntry>(
    private val accepts: (ChatEntry) -> Boolean,
    private val create: (LayoutInflater, ViewGroup) -> ChatItemViewHolder<E>
) : AdapterDelegate<ChatEntry>() {
    override fun isForViewType(item: ChatEntry): Boolean = accepts(item)

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        create(LayoutInflater.from(parent.context), parent)

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ChatEntry) =
        (holder as ChatItemViewHolder<E>).bindEntry(item as E)
}
