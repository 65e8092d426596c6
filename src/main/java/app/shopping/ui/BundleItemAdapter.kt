/*
 * Lists the items of a bundle with icon, name, description, quantity and a stock badge, and
 * compares rows by full equality through ListAdapter. The view holder is a nested class with no
 * reference to the adapter, so it reports a tap as an adapter position through a lambda. The
 * adapter turns that position into the current BundleItem and hands it to the listener set by
 * setOnItemClick. Taps made before a listener is set are dropped.
 */
package app.shopping.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.BundleItemBinding
import app.catalog.BundleItem
import app.catalog.ItemStatus
import app.shared.Quadruple
import com.squareup.picasso.Picasso

class BundleItemAdapter : ListAdapter<BundleItem, BundleItemAdapter.BundleViewHolder>(
    object : DiffUtil.ItemCallback<BundleItem>() {
        override fun areItemsTheSame(
            oldItem: BundleItem,
            newItem: BundleItem,
        ): Boolean = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: BundleItem,
            newItem: BundleItem,
        ): Boolean = oldItem == newItem
    },
) {
    // This is null until setOnItemClick is called. dispatchItemClick reads it at click time, so
    // replacing it also affects rows already on screen.
    private var onItemClick: ((BundleItem) -> Unit)? = null

    fun setOnItemClick(listener: (BundleItem) -> Unit) {
        onItemClick = listener
    }

    class BundleViewHolder(
        private val binding: BundleItemBinding,
        onBundleClicked: (Int) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            // Rows that are mid-removal or waiting for an adapter update report NO_POSITION and
            // are ignored.
            itemView.setOnClickListener { v ->
                bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }
                    ?.let(onBundleClicked)
            }
        }

        /**
         * Picks one of three styles by precedence. A phased-out item shows as discontinued even
         * when it has free stock, for example PhasedOut with freeStock 5. Otherwise any positive
         * freeStock counts as in stock, and zero or negative stock counts as out of stock.
         */
        private fun applyStatusStyle(item: BundleItem) {
            val ctx = itemView.context

            // text color, status text, start drawable, background drawable
            val (textColorRes, statusTextRes, startDrawableRes, backgroundDrawableRes) =
                when {
                    item.itemStatus == ItemStatus.PhasedOut ->
                        Quadruple(
                            R.color.bright_danger,
                            R.string.discontinued,
                            R.drawable.ic_red_cross,
                            R.drawable.gray_bg_red_text,
                        )

                    item.freeStock > 0 ->
                        Quadruple(
                            R.color.bright_success,
                            R.string.in_stock,
                            R.drawable.ic_check_mark,
                            R.drawable.gray_bg_green_text,
                        )

                    else ->
                        Quadruple(
                            R.color.action_12,
                            R.string.out_of_stock,
                            R.drawable.ic_info,
                            R.drawable.gray_bg_orange_light_text,
                        )
                }

            // The icon goes in the left slot only, and the top, right and bottom slots are cleared
            // with 0.
            binding.stockStatus.apply {
                setTextColor(ContextCompat.getColor(ctx, textColorRes))
                text = ctx.getString(statusTextRes)
                setCompoundDrawablesWithIntrinsicBounds(startDrawableRes, 0, 0, 0)
                background = ContextCompat.getDrawable(ctx, backgroundDrawableRes)
            }
        }

        fun bind(item: BundleItem) {
            // A blank URL is turned into null, so Picasso makes no request and just shows the
            // placeholder.
            Picasso
                .get()
                .load(item.iconImgURL?.takeIf { it.isNotBlank() })
                .placeholder(R.drawable.no_image_available)
                .into(binding.itemImage)

            binding.itemName.text = item.itemName
            binding.itemDescription.text = item.itemDescription

            // The quantity is passed as the single format argument of the qty_x_ string.
            binding.itemQuantity.text =
                itemView.context.getString(
                    R.string.qty_x_,
                    item.quantity,
                )

            applyStatusStyle(item)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BundleViewHolder {
        val binding =
            BundleItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
        return BundleViewHolder(binding) { position -> dispatchItemClick(position) }
    }

    override fun onBindViewHolder(
        holder: BundleViewHolder,
        position: Int,
    ) {
        holder.bind(getItem(position))
    }

    private fun dispatchItemClick(position: Int) {
        onItemClick?.invoke(getItem(position))
    }

    companion object {
        const val spacingDp = 8
    }
}
