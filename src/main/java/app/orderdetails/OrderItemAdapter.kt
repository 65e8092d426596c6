/*
 * Lists the items of a sales order, with each row showing price, total and icon and holding its
 * own nested list of bundle components. A row click leaves the view holder as a position, is
 * resolved here to the current OrderItemWrapper, and reaches the onItemClick callback. Expansion
 * is only read, never changed: hasArrow shows the arrow, and isArrowUp flips it and reveals the
 * components, so toggling a row means submitting a new list.
 */
package app.orderdetails

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.OrderItemBinding
import app.decoration.SpacingItemDecoration
import app.math.CurrencyFormat
import com.bumptech.glide.Glide

class OrderItemAdapter(
    private val onItemClick: (OrderItemWrapper) -> Unit
) : ListAdapter<OrderItemWrapper, OrderItemAdapter.OrderItemViewHolder>(
    diffCallback
) {

    companion object {
        /**
         * Equality also covers the flags, so toggling isArrowUp yields a wrapper that DiffUtil
         * treats as a new item, and the row is replaced.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<OrderItemWrapper>() {
            override fun areItemsTheSame(
                oldItem: OrderItemWrapper,
                newItem: OrderItemWrapper
            ): Boolean = oldItem == newItem

            override fun areContentsTheSame(
                oldItem: OrderItemWrapper,
                newItem: OrderItemWrapper
            ): Boolean = oldItem == newItem
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): OrderItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val orderItemBinding =
            OrderItemBinding.inflate(inflater, parent, false)
        // The item is looked up at click time, so it matches the list currently shown rather than
        // the one present when the holder was created.
        return OrderItemViewHolder(orderItemBinding) { position ->
            getItem(position)?.let { onItemClick(it) }
        }
    }

    override fun onBindViewHolder(
        holder: OrderItemViewHolder,
        position: Int,
    ) {
        getItem(position)?.let { holder.bind(it) }
    }

    inner class OrderItemViewHolder(
        private val binding: OrderItemBinding,
        onItemClick: (Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Each holder has one nested adapter, created once and refilled by submitList on every
         * bind.
         */
        private val bundleAdapter: BundleComponentAdapter = BundleComponentAdapter()

        init {
            itemView.setOnClickListener {
                // The position is NO_POSITION while the row is being removed or is not yet laid
                // out, and skipping the click avoids calling getItem with an invalid index.
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                onItemClick(bindingAdapterPosition)
            }

            binding.rvBundleComponents.adapter = bundleAdapter
            // The decoration is added once in init, because adding it in bind would stack spacing
            // on every rebind.
            binding.rvBundleComponents.addItemDecoration(
                SpacingItemDecoration(context = itemView.context)
            )
        }

        fun bind(orderItemWrapper: OrderItemWrapper) {
            val orderItem = orderItemWrapper.orderItem
            binding.tvItemDescription.text = orderItem.itemDescription
            binding.tvItemName.text = orderItem.itemName
            binding.tvQuantity.text = orderItem.quantityOrdered.toString()
            binding.ivArrow.visibility =
                if (orderItemWrapper.hasArrow) View.VISIBLE else View.GONE
            binding.ivArrow.setImageResource(
                if (orderItemWrapper.isArrowUp) R.drawable.icon_arrow_up else R.drawable.icon_arrow_down
            )
            Glide.with(binding.root)
                .load(orderItem.icon).centerCrop()
                .placeholder(R.drawable.bg_default_icon)
                .into(binding.ivItemIcon)

            binding.tvUnitPrice.text = itemView.resources.getString(
                R.string.format_price,
                CurrencyFormat.formatMoney(orderItem.unitPrice)
            )

            binding.tvTotal.text = itemView.resources.getString(
                R.string.text_total_price,
                CurrencyFormat.formatMoney(orderItem.total)
            )
            // Only isArrowUp decides visibility, whatever hasArrow is. The components are
            // submitted even when hidden, so a recycled row never keeps another item's list.
            binding.rvBundleComponents.visibility =
                if (orderItemWrapper.isArrowUp) View.VISIBLE else View.GONE
            bundleAdapter.submitList(orderItem.bundleComponents)
        }
    }
}
