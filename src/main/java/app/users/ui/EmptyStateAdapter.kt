/*
 * Adapter that always shows exactly one row inflated from the empty-state layout. The row has no
 * data or listeners.
 */
package app.users.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.EmptyStateBinding2

class EmptyStateAdapter :
    RecyclerView.Adapter<EmptyStateAdapter.EmptyStateViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmptyStateViewHolder {
        val binding = EmptyStateBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        return EmptyStateViewHolder(binding)
    }

    /**
     * Left empty because the row shows no per-item data.
     */
    override fun onBindViewHolder(holder: EmptyStateViewHolder, position: Int) {
    }

    override fun getItemCount(): Int = 1

    class EmptyStateViewHolder(
        private val binding: EmptyStateBinding2,
    ) : RecyclerView.ViewHolder(binding.root)
}
