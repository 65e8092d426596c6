/*
 * Shows order-history rows in a RecyclerView and can add a loading row at the end of the list.
 * updateOrders replaces the backing list and uses OrderHistoryDiffCallback with DiffUtil to send
 * precise change notifications. setLoadingVisible appends or removes a single shared placeholder
 * wrapper. A view holder reports a click only by its adapter position. The adapter then looks that
 * position up in items and passes either the wrapper or its SalesOrderCode to whichever listener
 * is registered.
 */
package orders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.elteren.teldevik.R
import com.elteren.teldevik.ui.account.orders.Modals.OrderHistory
import app.binding.MessageBinding
import databinding.OrderHistoryBinding
import app.shared.DateFormatter
import app.math.CurrencyFormat

class OrderHistoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * All four listeners are optional. When one is null, the safe-call invoke turns the matching
     * click into a no-op.
     */
    private var onCardClick: ((OrderHistoryWrapper) -> Unit)? = null
    private var onViewInfoClick: ((String) -> Unit)? = null
    private var onTrackOrderClick: ((String) -> Unit)? = null
    private var onReorderClick: ((String) -> Unit)? = null

    private val items = mutableListOf<OrderHistoryWrapper>()
    /**
     * This one placeholder instance is reused on every show. Its isLoadingView flag routes it to
     * TYPE_LOADING, so the order built by OrderHistory.dummy() is never bound to a view.
     */
    private val loadingItem = OrderHistoryWrapper(OrderHistory.dummy(), isLoadingView = true)

    companion object {
        const val TYPE_LOADING = 2
        const val TYPE_SELECTABLE = 1
    }

    fun setOnCardClickListener(listener: ((OrderHistoryWrapper) -> Unit)?) {
        onCardClick = listener
    }
    fun setOnReorderClickListener(listener: ((String) -> Unit)?) {
        onReorderClick = listener
    }
    fun setOnTrackOrderClickListener(listener: ((String) -> Unit)?) {
        onTrackOrderClick = listener
    }
    fun setOnViewInfoClickListener(listener: ((String) -> Unit)?) {
        onViewInfoClick = listener
    }
    /**
     * DiffUtil.calculateDiff runs synchronously against the old contents before items is cleared.
     * The result is dispatched only after the new list is in place, so rebinds read the new data.
     * For example, old [A, B] and new [B, C] produce a removal of A and an insertion of C.
     */
    fun updateOrders(orders: List<OrderHistoryWrapper>) {
        val diff = OrderHistoryDiffCallback(items, orders)
        val result = DiffUtil.calculateDiff(diff)
        items.clear()
        items.addAll(orders)
        result.dispatchUpdatesTo(this)
    }

    /**
     * Showing appends the placeholder after the last row and notifies that index. Hiding removes
     * the first loading row it finds and does nothing if there is none.
     */
    fun setLoadingVisible(isVisible: Boolean) {
        if (isVisible) {
            val index = items.size
            items.add(loadingItem)
            notifyItemInserted(index)
        } else {
            val index = items.indexOfFirst { it.isLoadingView }
            if (index != -1) {
                items.removeAt(index)
                notifyItemRemoved(index)
            }
        }
    }

    override fun getItemCount() = items.size

    /**
     * The view type comes only from the wrapper's isLoadingView flag, never from the order data.
     */
    override fun getItemViewType(position: Int): Int =
        if (items[position].isLoadingView) TYPE_LOADING else TYPE_SELECTABLE

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // Any view type other than TYPE_SELECTABLE gets the message layout.
        return if (viewType == TYPE_SELECTABLE) {
            val binding =
                OrderHistoryBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
            // These lambdas read items when a click happens, not when the holder is created. A
            // recycled holder therefore always resolves clicks against the current list.
            OrderViewHolder(
                binding,
                onCardClicked = { position ->
                    onCardClick?.invoke(items[position])
                },
                onViewInfoClicked = { position ->
                    onViewInfoClick?.invoke(items[position].order.SalesOrderCode)
                },
                onTrackOrderClicked = { position ->
                    onTrackOrderClick?.invoke(items[position].order.SalesOrderCode)
                },
                onReorderClicked = { position ->
                    onReorderClick?.invoke(items[position].order.SalesOrderCode)
                },
            )
        } else {
            val emptyBinding =
                MessageBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
            EmptyViewHolder(emptyBinding)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // Only order rows are bound. The message row's text is set once, in its holder's init.
        if (getItemViewType(position) == TYPE_SELECTABLE) {
            (holder as OrderViewHolder).bind(items[position])
        }
    }

    // ---------------------- VIEW HOLDER ----------------------

    class OrderViewHolder(
        private val binding: OrderHistoryBinding,
        onCardClicked: (Int) -> Unit,
        onViewInfoClicked: (Int) -> Unit,
        onTrackOrderClicked: (Int) -> Unit,
        onReorderClicked: (Int) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Listeners are attached once per holder instead of on every bind. The NO_POSITION check
         * drops clicks that arrive while the holder has no adapter position, for example during a
         * removal.
         */
        init {
            itemView.setOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    onCardClicked(bindingAdapterPosition)
                }
            }

            binding.viewInfoButton.setOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    onViewInfoClicked(bindingAdapterPosition)
                }
            }

            binding.trackOrderButton.setOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    onTrackOrderClicked(bindingAdapterPosition)
                }
            }

            binding.reorderButton.setOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    onReorderClicked(bindingAdapterPosition)
                }
            }
        }

        fun bind(wrapper: OrderHistoryWrapper) {
            val order = wrapper.order

            binding.orderCode.text = order.SalesOrderCode
            binding.totalRate.text =
                CurrencyFormat.formatMoney(order.TotalRate.toDouble())
            // A null or empty date shows a fallback string instead of being passed to the
            // formatter.
            binding.orderDate.text =
                if (!order.SalesOrderDate.isNullOrEmpty()) {
                    DateFormatter.formatSlashedDate(order.SalesOrderDate, display = true)
                } else {
                    itemView.context.getString(R.string.order_history_not_available)
                }
            binding.trackingStatus.text = order.TrackingStatus
            // Only the exact, case-sensitive status "Cancelled" gets the error colour. Every other
            // value, including null, gets the success colour.
            val color =
                if (order.TrackingStatus == "Cancelled") {
                    R.color.error_text
                } else {
                    R.color.success_text
                }

            binding.trackingStatus.setTextColor(
                ResourcesCompat.getColor(
                    binding.trackingStatus.context.resources,
                    color,
                    binding.trackingStatus.context.theme,
                ),
            )

            // The literal text "null", in any letter case, is treated as missing, the same as null
            // or empty.
            binding.poNumber.text =
                if (!order.PONumber.isNullOrEmpty() && !order.PONumber.equals("null", true)) {
                    order.PONumber
                } else {
                    itemView.context.getString(R.string.order_history_not_available2)
                }

            // EXPANDED STATE
            if (!wrapper.isExpanded) {
                // Both branches set visibility and the chevron explicitly, because a recycled
                // holder may still show the previous row's state.
                binding.detailsLayout.visibility = View.GONE
                binding.orderCode.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.chevron_down,
                    0,
                )
            } else {
                binding.detailsLayout.visibility = View.VISIBLE
                binding.orderCode.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.chevron_up,
                    0,
                )
            }
        }
    }
    // ---------------------- EMPTY VIEW HOLDER ----------------------

    class EmptyViewHolder(
        binding: MessageBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The text is set only at creation, because onBindViewHolder never binds this holder.
            binding.messageText.text = itemView.context.getString(R.string.error_no_data)
        }
    }
}
