/*
 * Swaps a RecyclerView between its existing adapter and a SkeletonAdapter of placeholder rows, so
 * callers can show or hide loading skeletons through the SkeletonLayoutContract calls.
 */
package skeleton

import androidx.recyclerview.widget.RecyclerView
import skeletonview.SkeletonConfig
import skeletonview.SkeletonLayoutContract

class SkeletonSwitcher(
    private val recyclerView: RecyclerView,
    layoutResId: Int,
    itemCount: Int,
    private val config: SkeletonConfig
) : SkeletonLayoutContract {

    /**
     * Captured once at construction, so any adapter set on the RecyclerView after this switcher is
     * built is not the one showContent restores.
     */
    private val originalAdapter: RecyclerView.Adapter<*>? = recyclerView.adapter
    private var skeletonAdapter = SkeletonAdapter(layoutResId, itemCount, config)

    init {
        // A config change redraws every placeholder row, so a changed config reaches rows that
        // already exist.
        config.onChanged { skeletonAdapter.notifyDataSetChanged() }
    }

    override fun showSkeleton() {
        recyclerView.adapter = skeletonAdapter
    }

    override fun showContent() {
        recyclerView.adapter = originalAdapter
    }
}
