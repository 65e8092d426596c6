/*
 * Shows order line items in a RecyclerView, with one DetailPanelBinding row per OrdersDetail
 * holding its name, quantity, unit price and total. ListAdapter diffs each submitted list through
 * diffCallback. onBindViewHolder binds the text and then alternates row backgrounds by position.
 */
package orders.detail.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.DetailPanelBinding
import app.math.CurrencyFormat
import com.teldevik.core.entities.OrdersDetail

class OrdersDetailAdapter :
    ListAdapter<OrdersDetail, OrdersDetailAdapter.OrderDetailViewHolder>(diffCallback) {
    companion object {
        /**
         * Both checks use equals, so an item not equal to any old one is treated as a new row, not
         * as an update to an existing row.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<OrdersDetail>() {
            override fun areItemsTheSame(oldItem: OrdersDetail, newItem: OrdersDetail) = oldItem == newItem
            override fun areContentsTheSame(oldItem: OrdersDetail, newItem: OrdersDetail) = oldItem == newItem
        }
    }
    inner class OrderDetailViewHolder(val binding: DetailPanelBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(ordersDetail: OrdersDetail) {
            binding.headerText.text = ordersDetail.itemName
            binding.titleText.text = ordersDetail.quantity.toString()
            binding.footerText.text = CurrencyFormat.formatMoney(ordersDetail.unitPrice)
            binding.subtitleText.text = CurrencyFormat.formatMoney(ordersDetail.total)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): OrdersDetailAdapter.OrderDetailViewHolder {

        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        val binding = DetailPanelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OrderDetailViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: OrderDetailViewHolder,
        position: Int
    ) {
        getItem(position)?.let { item ->
            holder.bind(item)
            // Even positions such as 0 and 2 get white, and odd ones such as 1 get light green.
            // Because the color is set on every bind, a recycled view never keeps the background
            // from its previous position.
            val colorRes = if (position % 2 == 0) R.color.white else R.color.light_green
            holder.binding.bodyLayout.setBackgroundColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    colorRes
                )
            )
        }
    }
}
