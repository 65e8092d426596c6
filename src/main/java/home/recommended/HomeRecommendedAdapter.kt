/*
 * Shows recommended items as cards in a RecyclerView list and reports taps on them. Each view
 * holder gets a position callback when it is created. On a tap, the holder passes its current
 * adapter position to the adapter, which looks up the item and hands it to the listener set
 * through setItemClickListener. Binding loads the thumbnail with Picasso, or the default image
 * when there is no thumbnail, and then fills in the title and description. List updates are diffed
 * by item code.
 */
package home.recommended

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.elteren.teldevik.R
import app.binding.CardTextItemBinding

class HomeRecommendedAdapter : ListAdapter<HomeRecommendedItem, HomeRecommendedAdapter.HomeRecommendedViewHolder>(
    DIFF_CALLBACK
) {
    /**
     * Stays null until set. Taps before then are dropped, because the listener is invoked through
     * a safe call.
     */
    private var itemClickListener: ((HomeRecommendedItem) -> Unit)? = null

    fun setItemClickListener(listener: ((HomeRecommendedItem) -> Unit)?) {
        itemClickListener = listener
    }

    /**
     * The position comes from the holder's bindingAdapterPosition, so getItem returns the item now
     * shown in that row.
     */
    private fun notifyItemClicked(position: Int) {
        itemClickListener?.invoke(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeRecommendedViewHolder {
        val binding = CardTextItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The listener is read when the tap happens, not when the holder is created. A later
        // setItemClickListener call therefore applies to rows already on screen.
        return HomeRecommendedViewHolder(binding) { position -> notifyItemClicked(position) }
    }

    override fun onBindViewHolder(holder: HomeRecommendedViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    class HomeRecommendedViewHolder(
        private val binding: CardTextItemBinding,
        onClick: (Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            itemView.setOnClickListener { handleItemClick(onClick) }
        }

        private fun handleItemClick(onClick: (Int) -> Unit) {
            // NO_POSITION occurs while a row is being removed or awaiting layout. A tap at that
            // moment is ignored rather than passing -1 to getItem.
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                onClick(bindingAdapterPosition)
            }
        }

        fun bind(item: HomeRecommendedItem) {
            with(binding) {
                // An empty thumbnail string skips Picasso and sets the default image directly.
                // Otherwise the default image shows as a placeholder until the load finishes.
                if (item.getThumbnail().isNotEmpty()) {
                    Picasso.get()
                        .load(item.getThumbnail())
                        .placeholder(R.drawable.default_image)
                        .into(iconImage)
                } else {
                    iconImage.setImageResource(R.drawable.default_image)
                }

                descriptionText.setText(item.getDescription())
                titleText.setText(item.getName())
            }
        }
    }

    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<HomeRecommendedItem> =
            object : DiffUtil.ItemCallback<HomeRecommendedItem>() {
                override fun areItemsTheSame(
                    oldItem: HomeRecommendedItem,
                    newItem: HomeRecommendedItem
                ): Boolean {
                    return oldItem.getCode() == newItem.getCode()
                }

                override fun areContentsTheSame(
                    oldItem: HomeRecommendedItem,
                    newItem: HomeRecommendedItem
                ): Boolean {
                    // Only the name and description count as contents. An item that differs only
                    // in its thumbnail, type or group code is treated as unchanged and is not
                    // rebound.
                    return oldItem.getName() == newItem.getName() &&
                            oldItem.getDescription() == newItem.getDescription()
                }
            }
    }
}
