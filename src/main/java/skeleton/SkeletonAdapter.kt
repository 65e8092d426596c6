/*
 * Supplies placeholder rows for a RecyclerView: each row inflates the given item layout, wraps it
 * in a skeleton view built from the shared config, and shows the skeleton at once. The adapter
 * reports a fixed row count and never binds data.
 */
package skeleton

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import skeletonview.SkeletonConfig
import skeletonview.SkeletonFactory
import skeletonview.SkeletonLayoutView

class SkeletonAdapter(
    private val layoutResId: Int,
    private val itemCount: Int,
    private val config: SkeletonConfig
) : RecyclerView.Adapter<SkeletonViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SkeletonViewHolder {
        val context = parent.context
        val realView = LayoutInflater.from(context).inflate(layoutResId, parent, false)

        // The cast fails at runtime if the factory does not return a SkeletonLayoutView. The real
        // view's layout params are copied so the wrapper takes the same size as a real row, and
        // showSkeleton runs here because rows are never bound later.
        val skeletonLayout = (SkeletonFactory.create(realView, config) as SkeletonLayoutView).apply {
            layoutParams = realView.layoutParams
            showSkeleton()
        }

        return SkeletonViewHolder(skeletonLayout)
    }

    override fun getItemCount(): Int = itemCount

    override fun onBindViewHolder(holder: SkeletonViewHolder, position: Int) {
        // No binding needed for skeletons
    }
}
