/*
 * Supplies one static row inflated from SimpleRowBinding, with no data behind it, so the list
 * shows the same fixed layout wherever this adapter is attached.
 */
package app.payment.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.SimpleRowBinding

/**
 * EmptyStateAdapter
 *
 * • Always holds **exactly one item**.
 */
class EmptyStateAdapter : RecyclerView.Adapter<EmptyStateAdapter.EmptyStateViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmptyStateViewHolder {
        // attachToParent is false because RecyclerView adds the row view to its parent itself, and
        // a view that already has a parent cannot be added again.
        val binding = SimpleRowBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return EmptyStateViewHolder(binding)
    }

    override fun getItemCount(): Int = 1

    override fun onBindViewHolder(holder: EmptyStateViewHolder, position: Int) {
        // nothing to bind
    }

    /**
     * Holds the binding of the single row.
     */
    class EmptyStateViewHolder(private val binding: SimpleRowBinding) : RecyclerView.ViewHolder(binding.root)
}
