/*
 * Shows a list of shipping methods in a RecyclerView, with each row drawn by Compose inside a
 * ComposeView. setItems replaces both the list and the selected method, setSelectedMethod changes
 * only the selection, and both redraw every row. A row click looks up the method at the clicked
 * position and hands it to the registered listener. The adapter never changes the selection
 * itself; the caller must pass it back through setSelectedMethod.
 */
package app.checkout

import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import app.cart.ui.ShippingOptionItem
import com.elteren.teldevik.network.response.ShippingMethod

/**
 * 配送方式选择适配器
 * 每一项使用 Compose 渲染
 */
class ShippingOptionAdapter : RecyclerView.Adapter<ShippingOptionAdapter.ViewHolder>() {
    private val items = mutableListOf<ShippingMethod>()
    /**
     * Compared with == against each row's item to mark that row selected; null marks no row.
     */
    private var selectedMethod: ShippingMethod? = null
    private var onItemClick: ((ShippingMethod) -> Unit)? = null

    inner class ViewHolder(
        private val composeView: ComposeView,
        private val onClick: (Int) -> Unit
    ) : RecyclerView.ViewHolder(composeView) {
        fun bind(item: ShippingMethod, position: Int) {
            // The composition is disposed when the view tree's lifecycle is destroyed, not when
            // the view is detached or recycled.
            composeView.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            composeView.setContent {
                // Read at composition time, so a new selection only shows after the row is
                // rebound, which is why both setters call notifyDataSetChanged.
                val isSelected = selectedMethod == item
                ShippingOptionItem(
                    modifier = Modifier.padding(
                        start = 16.dp,
                        top = if (position == 0) 16.dp else 0.dp,
                        end = 16.dp,
                        bottom = 16.dp
                    ),
                    name = item.shippingMethodDescription ?: "",
                    description = item.extDescription ?: "",
                    price = item.orderValueAmountDisplay?.toDouble() ?: 0.0,
                    isRequired = item.isShippingFeeHighlighted,
                    isSelected = isSelected,
                    onClick = { onClick(position) }
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val composeView = ComposeView(parent.context)
        // The position captured at bind time indexes items; with no listener set, a click does
        // nothing.
        return ViewHolder(composeView) { position ->
            onItemClick?.invoke(items[position])
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    override fun getItemCount(): Int = items.size

    fun setItems(items: List<ShippingMethod>, selected: ShippingMethod?) {
        this.selectedMethod = selected
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun setSelectedMethod(method: ShippingMethod?) {
        this.selectedMethod = method
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: ((ShippingMethod) -> Unit)?) {
        this.onItemClick = listener
    }
}
