/*
 * Binds each RecommendedAccessory to a card showing its description and formatted sales price.
 * Card taps and add-button taps go to callbacks the owner sets, and ListAdapter diffs submitted
 * lists by item code.
 */
package com.elteren.teldevik.ui.cart

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.math.CurrencyFormat
import com.elteren.teldevik.R
import com.elteren.teldevik.network.response.RecommendedAccessory

/** The inner, horizontal list of RecommendedAccessoryAdapter: one card per accessory. */
class AccessoryListAdapter : ListAdapter<RecommendedAccessory, AccessoryListAdapter.ViewHolder>(AccessoryDiff) {

    /**
     * Both callbacks start as no-ops, so taps before a setter is called do nothing; setting one
     * again replaces the previous.
     */
    private var onAddToCartClicked: (RecommendedAccessory) -> Unit = {}
    private var onItemClicked: (RecommendedAccessory) -> Unit = {}

    fun setOnAddToCartClicked(action: (RecommendedAccessory) -> Unit) {
        onAddToCartClicked = action
    }

    fun setOnItemClicked(action: (RecommendedAccessory) -> Unit) {
        onItemClicked = action
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * requireViewById throws if item_cart_accessory lacks one of these ids, so a layout change
         * fails at holder creation.
         */
        val name: TextView = view.requireViewById(R.id.accessory_name)
        val price: TextView = view.requireViewById(R.id.accessory_price)
        val add: Button = view.requireViewById(R.id.accessory_add_button)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_cart_accessory, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val accessory = getItem(position)
        holder.name.text = accessory.itemDescription
        holder.price.text = CurrencyFormat.formatMoney(accessory.salesPrice)
        // Listeners are reset on every bind with that position's item, so a recycled card never
        // acts on the accessory it showed before.
        holder.itemView.setOnClickListener { onItemClicked(accessory) }
        holder.add.setOnClickListener { onAddToCartClicked(accessory) }
    }

    /**
     * Same item means same itemCode; contents compare with equals, and any difference it sees
     * rebinds the card in place instead of replacing it.
     */
    private object AccessoryDiff : DiffUtil.ItemCallback<RecommendedAccessory>() {
        override fun areItemsTheSame(oldItem: RecommendedAccessory, newItem: RecommendedAccessory) =
            oldItem.itemCode == newItem.itemCode

        override fun areContentsTheSame(oldItem: RecommendedAccessory, newItem: RecommendedAccessory) = oldItem == newItem
    }
}
