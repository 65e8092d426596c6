/*
 * Shows each CartItemRow.Model as a line with name, description, optional back-order label, line
 * total and quantity. Taps on the stepper, remove and back-order controls hand the raw CartItem2
 * back through callbacks. CartFragment sets the callbacks and submits a new model list on every
 * state change, and ListAdapter diffs it by cart record GUID.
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
import com.elteren.teldevik.network.response.CartItem2

/** The cart's lines, each with its quantity stepper and remove button. */
class CartLinesAdapter : ListAdapter<CartItemRow.Model, CartLinesAdapter.LineViewHolder>(LineDiff) {

    /**
     * No-op by default; CartFragment replaces them in onViewCreated.
     */
    var onIncrease: (CartItem2) -> Unit = {}
    var onDecrease: (CartItem2) -> Unit = {}
    var onRemove: (CartItem2) -> Unit = {}
    var onBackOrder: (CartItem2) -> Unit = {}

    class LineViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.requireViewById(R.id.cart_line_name)
        val description: TextView = view.requireViewById(R.id.cart_line_description)
        val backOrder: TextView = view.requireViewById(R.id.cart_line_back_order)
        val price: TextView = view.requireViewById(R.id.cart_line_price)
        val quantity: TextView = view.requireViewById(R.id.cart_line_quantity)
        val decrease: Button = view.requireViewById(R.id.cart_line_decrease)
        val increase: Button = view.requireViewById(R.id.cart_line_increase)
        val remove: Button = view.requireViewById(R.id.cart_line_remove)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LineViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_cart_line, parent, false))

    override fun onBindViewHolder(holder: LineViewHolder, position: Int) {
        val model = getItem(position)
        val item = model.cartItem
        holder.name.text = item.itemName
        holder.description.text = item.itemDescription
        holder.backOrder.visibility = if (item.isBackOrder) View.VISIBLE else View.GONE
        holder.backOrder.setOnClickListener { onBackOrder(item) }
        // INVISIBLE keeps the price's space so hiding prices doesn't shift the row, while the
        // back-order label uses GONE; the price text is set either way.
        holder.price.visibility = if (model.hidePrices) View.INVISIBLE else View.VISIBLE
        // The line shows totalProductPrice; priceWithMarkup is carried by the model but not drawn
        // here.
        holder.price.text = CurrencyFormat.formatMoney(model.totalProductPrice)
        holder.quantity.text = item.quantity.toString()
        holder.decrease.setOnClickListener { onDecrease(item) }
        holder.increase.setOnClickListener { onIncrease(item) }
        holder.remove.setOnClickListener { onRemove(item) }
    }

    private object LineDiff : DiffUtil.ItemCallback<CartItemRow.Model>() {
        /**
         * Rows match by shoppingCartRecGUID, so a quantity change updates a row in place; contents
         * compare whole models, so a flip of hidePrices also rebinds every row.
         */
        override fun areItemsTheSame(oldItem: CartItemRow.Model, newItem: CartItemRow.Model) =
            oldItem.cartItem.shoppingCartRecGUID == newItem.cartItem.shoppingCartRecGUID

        override fun areContentsTheSame(oldItem: CartItemRow.Model, newItem: CartItemRow.Model) = oldItem == newItem
    }
}
