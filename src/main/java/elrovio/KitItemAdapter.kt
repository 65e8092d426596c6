/*
 * Shows a list of KitItem rows in a RecyclerView and reports a tap as the tapped KitItem. The
 * adapter keeps its own list, which setItems replaces before redrawing every row. Each view holder
 * sends its adapter position to invokeClickListener, which looks the item up in that list and
 * passes it to the listener stored by setOnItemClickListener.
 */
package elrovio

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemSummaryBinding
import app.catalog.KitItem
import app.math.CurrencyFormat

class KitItemAdapter : RecyclerView.Adapter<KitItemAdapter.KitItemViewHolder>() {

    /**
     * Filled only by setItems, so later changes to the caller's list do not reach the adapter.
     */
    private val items = mutableListOf<KitItem>()
    /**
     * Null until setOnItemClickListener is called, so taps before that do nothing.
     */
    private var clickListener: ((KitItem) -> Unit)? = null

    class KitItemViewHolder(
        private val binding: ItemSummaryBinding,
        private val onClick: ((Int) -> Unit)?
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // The position is read when the click happens, not when the row is bound, because
            // holders are reused for other rows; it can be -1 while an update is pending.
            itemView.setOnClickListener { onClick?.invoke(bindingAdapterPosition) }
        }

        fun bind(kitItem: KitItem) {
            // Set background
            if (kitItem.isSelected) {
                itemView.setBackgroundResource(R.color.boardBgEffect2PrimeDelay)
            } else {
                itemView.setBackgroundResource(2131100945)
            }
            
            // Set subtitle
            binding.subtitleText.text = kitItem.itemDescription
            
            // Set date text and color based on stock
            if (kitItem.freeStock > 0) {
                binding.dateText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.bg_item_green, 0, 0, 0)
                binding.dateText.setTextColor(ResourcesCompat.getColor(itemView.resources, 2131100929, itemView.context.theme))
                binding.dateText.text = itemView.context.getString(2132017647)
            } else {
                binding.dateText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.bg_item_red, 0, 0, 0)
                binding.dateText.setTextColor(ResourcesCompat.getColor(itemView.resources, 2131100514, itemView.context.theme))
                binding.dateText.text = itemView.context.getString(2132018039)
            }
            
            // Set value text if available
            if (kitItem.totalRate > 0.0) {
                binding.valueText.text = CurrencyFormat.formatMoney(kitItem.totalRate)
                binding.valueText.visibility = View.VISIBLE
                binding.titleText.visibility = View.GONE
            } else {
                binding.valueText.visibility = View.GONE
                binding.titleText.visibility = View.VISIBLE
            }
        }
    }

    fun setItems(items: List<KitItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (KitItem) -> Unit) {
        clickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KitItemViewHolder {
        val binding = ItemSummaryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return KitItemViewHolder(binding) { position -> invokeClickListener(position) }
    }

    override fun onBindViewHolder(holder: KitItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    private fun invokeClickListener(position: Int) {
        // getOrNull turns a stale or -1 position into no callback.
        items.getOrNull(position)?.let { clickListener?.invoke(it) }
    }
}
