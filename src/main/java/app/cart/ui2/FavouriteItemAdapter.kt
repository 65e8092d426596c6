/*
 * Shows FavouriteItemWrapper rows and reports every user action through callbacks set by the
 * screen; it changes no item itself. setItems and setHideUnitPrices redraw every row, and
 * refreshItem redraws one. Each bind reads the wrapper's ready-made display values and selection
 * and rebinds every listener to that row's item.
 */
package app.cart.ui2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.RecyclerView
import app.math.CurrencyFormat
import com.elteren.teldevik.R
import com.elteren.teldevik.network.response.FavouriteItem
import com.elteren.teldevik.network.response.FavouriteItemWrapper

/**
 * The rows of a saved list: a check box to select the row, name, description, unit price and line
 * total as priced by the view model, the quantity with minus/plus, and delete.
 */
class FavouriteItemAdapter : RecyclerView.Adapter<FavouriteItemAdapter.ViewHolder>() {

    private var items: List<FavouriteItemWrapper> = emptyList()
    /**
     * One flag covers all rows, unlike wrapper.hidePrice, which hides a single row's subtotal.
     */
    private var hideUnitPrices = false
    private var onPlusButtonClicked: ((FavouriteItem) -> Unit)? = null
    private var onMinusButtonClicked: ((FavouriteItem) -> Unit)? = null
    private var onQuantityChanged: ((FavouriteItem, Int) -> Unit)? = null
    private var onDeleteClicked: ((FavouriteItem) -> Unit)? = null
    private var onCheckChanged: ((Boolean, FavouriteItem) -> Unit)? = null

    fun setOnPlusButtonClicked(value: (FavouriteItem) -> Unit) { onPlusButtonClicked = value }
    fun setOnMinusButtonClicked(value: (FavouriteItem) -> Unit) { onMinusButtonClicked = value }
    fun setOnQuantityChanged(value: (FavouriteItem, Int) -> Unit) { onQuantityChanged = value }
    fun setOnDeleteClicked(value: (FavouriteItem) -> Unit) { onDeleteClicked = value }
    fun setOnCheckChanged(value: (Boolean, FavouriteItem) -> Unit) { onCheckChanged = value }

    fun setHideUnitPrices(hide: Boolean) {
        hideUnitPrices = hide
        notifyDataSetChanged()
    }

    fun setItems(newItems: List<FavouriteItemWrapper>) {
        items = newItems
        notifyDataSetChanged()
    }

    /** Redraws the row of [item], e.g. when its typed quantity was held to a limit. */
    fun refreshItem(item: FavouriteItem) {
        // Rows are matched by itemCode and the first match wins. An item no longer in the list
        // gives -1, and nothing is redrawn.
        val position = items.indexOfFirst { it.item.itemCode == item.itemCode }
        if (position != -1) notifyItemChanged(position)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.favourite_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(items[position])

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val checkBox: CheckBox = view.requireViewById(R.id.cb_select)
        private val name: TextView = view.requireViewById(R.id.tv_item_name)
        private val description: TextView = view.requireViewById(R.id.tv_item_description)
        private val unitPrice: TextView = view.requireViewById(R.id.tv_unit_price)
        private val subtotal: TextView = view.requireViewById(R.id.tv_subtotal)
        private val quantity: EditText = view.requireViewById(R.id.et_quantity)

        fun bind(wrapper: FavouriteItemWrapper) {
            val item = wrapper.item
            // The old listener is removed first. Otherwise setting isChecked on a recycled row
            // would report the previous item as checked or unchecked.
            checkBox.setOnCheckedChangeListener(null)
            checkBox.isChecked = wrapper.isSelected
            checkBox.setOnCheckedChangeListener { _, checked -> onCheckChanged?.invoke(checked, item) }
            name.text = item.itemName
            description.text = item.itemDescription
            unitPrice.text = CurrencyFormat.formatMoney(wrapper.displayPrice)
            // isInvisible keeps the view's space, so hiding a price does not shift the row's other
            // columns.
            unitPrice.isInvisible = hideUnitPrices
            subtotal.text = CurrencyFormat.formatMoney(wrapper.displaySubtotal)
            subtotal.isInvisible = wrapper.hidePrice
            // Setting the text drops anything typed but not confirmed, so refreshItem resets the
            // field to the item's quantity.
            quantity.setText(item.quantity.toString())
            quantity.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Only the keyboard's done action sends the number. Text that is not an Int,
                    // such as "", "1x" or a value past Int range, gives null, so no callback runs
                    // and the typed text stays in place; "12" sends 12.
                    quantity.text.toString().toIntOrNull()?.let { onQuantityChanged?.invoke(item, it) }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // of done still runs.
                false
            }
            // The buttons are looked up on every bind, and their listeners capture this bind's
            // item. A recycled row therefore never acts on the item it showed before.
            itemView.requireViewById<View>(R.id.btn_plus).setOnClickListener { onPlusButtonClicked?.invoke(item) }
            itemView.requireViewById<View>(R.id.btn_minus).setOnClickListener { onMinusButtonClicked?.invoke(item) }
            itemView.requireViewById<View>(R.id.btn_delete).setOnClickListener { onDeleteClicked?.invoke(item) }
        }
    }
}
