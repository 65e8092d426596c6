/*
 * Feeds a RecyclerView with product rows showing a name, a description, an image and a price that
 * may be hidden or tinted for markup. setItems diffs the incoming list against the held one
 * through ItemDiffCallback, swaps the contents, then dispatches only the rows that changed. Each
 * view holder reports taps by adapter position. handleItemClick looks that position up in the same
 * list and passes item codes to the optional callback; when the callback is null, taps do nothing.
 */
package com.elteren.teldevik.ui.details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.elteren.teldevik.R
import com.elteren.teldevik.network.response.CategoryItems
import databinding.CustomerAlsoViewedItemBinding
import app.math.CurrencyFormat

/**
 * Adapter for displaying "Customers Also Viewed" items
 */
class ViewedItemsContainer(
    private val onItemClick: ((itemCode: String, matrixGroupItemCode: String?) -> Unit)?
) : RecyclerView.Adapter<ViewedItemsContainer.CustomerAlsoViewedViewHolder>() {
    
    /**
     * Backing list for every position; only setItems replaces it, so binding, diffing and click
     * lookups all read the same data.
     */
    private val items = mutableListOf<ViewedItem>()

    /**
     * Equality on this row model, not identity, decides in ItemDiffCallback whether a row with the
     * same item code must be rebound.
     */
    class ViewedItem(
        val item: CategoryItems,
        val hidePrice: Boolean,
        val isShowPriceMarkUp: Boolean,
        val displayPrice: Double
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ViewedItem) return false
            // displayPrice is compared with compareTo, so two NaN prices count as equal and 0.0
            // differs from -0.0, which keeps equals consistent with Double.hashCode below.
            return item == other.item &&
                hidePrice == other.hidePrice &&
                isShowPriceMarkUp == other.isShowPriceMarkUp &&
                displayPrice.compareTo(other.displayPrice) == 0
        }

        override fun hashCode(): Int {
            var result = item.hashCode()
            result = 31 * result + hidePrice.hashCode()
            result = 31 * result + isShowPriceMarkUp.hashCode()
            result = 31 * result + displayPrice.hashCode()
            return result
        }

        override fun toString(): String {
            return "CustomerAlsoViewedItemWrapper(item=$item, hidePrice=$hidePrice, isShowPriceMarkUp=$isShowPriceMarkUp, displayPrice=$displayPrice)"
        }
    }

    class CustomerAlsoViewedViewHolder(
        private val binding: CustomerAlsoViewedItemBinding,
        onItemClick: (position: Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        
        /**
         * Captured once per holder, so a reused row that showed the markup color can be reset to
         * the layout's original colors.
         */
        private val defaultPriceColors = binding.tvItemPrice.textColors

        init {
            itemView.setOnClickListener {
                onItemClicked(onItemClick)
            }
        }
        
        private fun onItemClicked(onItemClick: (position: Int) -> Unit) {
            // The position is read at tap time; NO_POSITION, returned while the row is removed or
            // its position is not yet known, drops the tap.
            val position = bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                onItemClick(position)
            }
        }
        
        fun bind(wrapper: ViewedItem) {
            val item = wrapper.item

            with(binding) {
                itemDescription.text = item.itemDescription
                itemName.text = item.itemName

                // Load image
                val imageUrl = item.iconImgURL
                // A null or blank URL skips Picasso and shows the placeholder directly; otherwise
                // the placeholder stays until the image loads.
                if (!imageUrl.isNullOrBlank()) {
                    Picasso.get()
                        .load(imageUrl)
                        .placeholder(R.drawable.placeholder_product_image)
                        .into(itemImage)
                } else {
                    itemImage.setImageResource(R.drawable.placeholder_product_image)
                }

                val priceView = tvItemPrice
                priceView.visibility = if (!wrapper.hidePrice) View.VISIBLE else View.GONE
                priceView.text = CurrencyFormat.formatMoney(wrapper.displayPrice)

                // The color is set in both branches because holders are reused for rows with
                // different markup flags.
                if (wrapper.isShowPriceMarkUp) {
                    priceView.setTextColor(
                        ContextCompat.getColor(root.context, R.color.customer_also_viewed_price_markup)
                    )
                } else {
                    priceView.setTextColor(defaultPriceColors)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomerAlsoViewedViewHolder {
        val binding = CustomerAlsoViewedItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CustomerAlsoViewedViewHolder(binding) { position ->
            handleItemClick(position)
        }
    }

    override fun onBindViewHolder(holder: CustomerAlsoViewedViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    /**
     * Update the adapter with new items using DiffUtil for efficient updates
     */
    fun setItems(items: List<ViewedItem>) {
        // The diff must finish before the clear. ItemDiffCallback keeps this.items by reference,
        // so clearing first would make it compare the new list with itself and dispatch no
        // changes.
        val diffCallback = ItemDiffCallback(this.items, items)
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        this.items.clear()
        this.items.addAll(items)

        // Dispatched after the swap, so any rebinds it triggers read the new contents at the
        // reported positions.
        diffResult.dispatchUpdatesTo(this)
    }
    
    private fun handleItemClick(position: Int) {
        val itemCode = items[position].item.itemCode
        // With a null or empty group code, itemCode goes first and null second. For example, item
        // A7 in group M1 reports (M1, A7), and A7 with no group reports (A7, null).
        val matrixGroupItemCode = items[position].item.matrixGroupItemCode

        // A non-empty matrix group code is reported first, together with the item's own code
        onItemClick?.invoke(
            (if (!matrixGroupItemCode.isNullOrEmpty()) matrixGroupItemCode else itemCode)!!,
            if (!matrixGroupItemCode.isNullOrEmpty()) itemCode else null
        )
    }
}
