/*
 * Holds one skeleton-wrapped row created by SkeletonAdapter.
 */
package skeleton

import androidx.recyclerview.widget.RecyclerView
import skeletonview.SkeletonLayoutView

class SkeletonViewHolder(itemView: SkeletonLayoutView) : RecyclerView.ViewHolder(itemView)
