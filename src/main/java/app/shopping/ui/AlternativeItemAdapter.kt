/*
 * Shows alternative items with name, description and a Picasso icon, and passes taps to
 * onItemClicked as a pair of codes. ListAdapter compares rows by full equality for both identity
 * and contents, so any changed field counts as a new item. Rows created while the adapter holds
 * two items or fewer are sized to half the usable screen width.
 */
package app.shopping.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.shared.AlertDialogs
import com.squareup.picasso.Picasso
import com.teldevik.core.entities.AlternativeItem

class AlternativeItemAdapter(
    private val context: Context,
    private val onItemClicked: (String, String?) -> Unit,
) : ListAdapter<AlternativeItem, AlternativeItemAdapter.AlternativeItemViewHolder>(
        object : DiffUtil.ItemCallback<AlternativeItem>() {
            override fun areItemsTheSame(
                oldItem: AlternativeItem,
                newItem: AlternativeItem,
            ): Boolean = oldItem == newItem

            override fun areContentsTheSame(
                oldItem: AlternativeItem,
                newItem: AlternativeItem,
            ): Boolean = oldItem == newItem
        },
    ) {
    inner class AlternativeItemViewHolder(
        private val binding: app.binding.AlternativeItemBinding,
    ) : RecyclerView.ViewHolder(binding.root),
        View.OnClickListener {
        init {
            itemView.setOnClickListener(this)
        }

        fun bind(alternativeItem: AlternativeItem) {
            binding.apply {
                itemName.text = alternativeItem.itemName
                itemDescription.text = alternativeItem.itemDescription

                val imageURL = alternativeItem.iconImgURL

                // Cancelling first stops a pending load for the row's previous item from later
                // replacing the no-image drawable on a recycled view.
                if (imageURL.isNullOrBlank()) {
                    Picasso.get().cancelRequest(itemImage)
                    itemImage.setImageResource(R.drawable.no_image_available)
                } else {
                    Picasso.get().load(alternativeItem.iconImgURL).placeholder(R.drawable.no_image_available).into(itemImage)
                }
            }
        }

        override fun onClick(view: View?) {
            // -1 is NO_POSITION, which is reported while the row is being removed or updates are
            // pending.
            if (bindingAdapterPosition == -1) return
            getItemAt(bindingAdapterPosition)?.let { item ->
                val itemCode = item.itemCode
                val matrixGroupItemCode = item.matrixGroupItemCode

                // A non-empty matrix group code goes first and the item code second: group "M1"
                // with item "A" gives ("M1", "A"). A null or empty group gives ("A", null), and a
                // null item code becomes an empty string.
                onItemClicked(
                    matrixGroupItemCode?.takeIf { it.isNotEmpty() } ?: itemCode.orEmpty(),
                    matrixGroupItemCode?.takeIf { it.isNotEmpty() }?.let { itemCode },
                )
            }
        }
    }

    private fun getItemAt(position: Int): AlternativeItem? = getItem(position)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): AlternativeItemAdapter.AlternativeItemViewHolder {
        val binding =
            app.binding.AlternativeItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )

        val vh = AlternativeItemViewHolder(binding)

        // itemCount is checked only when a holder is created, so holders made while the list is
        // longer keep the layout's width when they are rebound.
        if (itemCount <= 2) {
            val params = vh.itemView.layoutParams
            params.width = calculateItemWidth()
            vh.itemView.layoutParams = params
        }

        return vh
    }

    override fun onBindViewHolder(
        holder: AlternativeItemAdapter.AlternativeItemViewHolder,
        position: Int,
    ) {
        getItemAt(position)?.let { holder.bind(it) }
    }

    // With a 1080 px screen and a 16 px spacing_8, the result is (1080 - 32) / 2 = 524.
    private fun calculateItemWidth(): Int {
        val screenWidth = with(AlertDialogs) { context.getScreenWidth() }
        val edgeTotal = context.resources.getDimensionPixelSize(R.dimen.spacing_8) * 2
        val itemsPerScreen = 2
        return (screenWidth - edgeTotal) / itemsPerScreen
    }

    companion object {
        const val spacingDp = 8
    }
}
