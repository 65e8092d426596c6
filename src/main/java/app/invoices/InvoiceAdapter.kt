/*
 * Shows invoice cards in a RecyclerView, with an optional trailing loading row. The rows live in
 * `items`. `submitInvoices` replaces them and dispatches a diff from `InvoiceDiffCallback`.
 * `setLoadingItemVisible` adds or removes the loading row and sends a single-item notification.
 * `onCreateViewHolder` picks a holder from the view type, which comes from `isLoadingView`. It
 * also turns the holder's position-based clicks into adapter callbacks that read `items` at click
 * time. Callbacks are stored through the setters, and a click made before its setter is called
 * does nothing because of the `?.invoke` calls.
 */
package app.invoices

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.MessageBinding
import app.binding.SummaryCardBinding
import app.math.CurrencyFormat
import app.shared.DateFormatter
import app.shared.InvoiceStatusHelper
import com.teldevik.core.entities.InvoiceHistory
import com.teldevik.core.entities.InvoicePaymentStatus

class InvoiceAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var onCardClicked: ((InvoiceHistoryWrapper) -> Unit)? = null
    private var onPayInvoiceClicked: ((InvoiceHistory) -> Unit)? = null
    private var onViewInvoiceClicked: ((String) -> Unit)? = null
    private var onTrackOrderClicked: ((String) -> Unit)? = null

    /**
     * Backing list for every row. Each change to it here is followed by a matching notify or diff
     * dispatch, so the RecyclerView's view of the list stays in step.
     */
    private val items = mutableListOf<InvoiceHistoryWrapper>()
    /**
     * One shared instance is added whenever the loading row is shown. Removal finds it by the
     * `isLoadingView` flag, not by identity.
     */
    private val loadingItem = InvoiceHistoryWrapper(
        InvoiceHistory(),
        isLoadingView = true
    )

    companion object {
        private const val TYPE_INVOICE = 1
        private const val TYPE_LOADING = 2
    }

    override fun getItemCount() = items.size

    /**
     * The view type depends only on the row's flag, not its position, so the loading row can sit
     * at any index.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position].isLoadingView) TYPE_LOADING else TYPE_INVOICE
    }

    /**
     * The diff is calculated before `items` is cleared. `InvoiceDiffCallback` keeps a reference to
     * this same mutable list, so clearing first would compare the new list against itself.
     */
    fun submitInvoices(invoices: List<InvoiceHistoryWrapper>) {
        val diffResult = DiffUtil.calculateDiff(InvoiceDiffCallback(items, invoices))
        items.clear()
        items.addAll(invoices)
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Hiding removes only the first loading row found, and does nothing when none is present.
     * Showing appends at the end. For example, with 5 invoice rows, the loading row is inserted at
     * index 5.
     */
    fun setLoadingItemVisible(visible: Boolean) {
        if (!visible) {
            val index = items.indexOfFirst { it.isLoadingView }
            if (index != -1) {
                items.removeAt(index)
                notifyItemRemoved(index)
            }
        } else {
            val index = items.size
            items.add(loadingItem)
            notifyItemInserted(index)
        }
    }

    fun setOnCardClicked(callback: (InvoiceHistoryWrapper) -> Unit) {
        onCardClicked = callback
    }

    fun setOnPayInvoiceClicked(callback: (InvoiceHistory) -> Unit) {
        onPayInvoiceClicked = callback
    }

    fun setOnTrackOrderClicked(callback: (String) -> Unit) {
        onTrackOrderClicked = callback
    }

    fun setOnViewInvoiceClicked(callback: (String) -> Unit) {
        onViewInvoiceClicked = callback
    }

    /**
     * Loading rows need no binding, because their text is set once in `LoadingViewHolder`'s
     * `init`.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_INVOICE -> (holder as InvoiceViewHolder).bind(items[position])
        }
    }

    /**
     * Any view type other than `TYPE_INVOICE` produces a loading holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_INVOICE) {
            // Each lambda indexes `items` when the click happens, so a reused holder reports
            // whichever row it currently shows, not the one it was created for.
            InvoiceViewHolder(
                binding = SummaryCardBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                onCardClicked = { onCardClicked?.invoke(items[it]) },
                onPayInvoiceClicked = { onPayInvoiceClicked?.invoke(items[it].invoice) },
                onTrackOrderClicked = { onTrackOrderClicked?.invoke(items[it].invoice.invoiceCode) },
                onViewInvoice = { onViewInvoiceClicked?.invoke(items[it].invoice.invoiceCode) }
            )
        } else {
            LoadingViewHolder(
                binding = MessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }

    }

    /**
     * Click listeners are attached once here and forward only the holder's current adapter
     * position. The adapter maps that position to data.
     */
    class InvoiceViewHolder(
        private val binding: SummaryCardBinding,
        onCardClicked: (Int) -> Unit,
        onPayInvoiceClicked: (Int) -> Unit,
        onTrackOrderClicked: (Int) -> Unit,
        onViewInvoice: (Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            itemView.setOnClickListener {
                // `bindingAdapterPosition` is `RecyclerView.NO_POSITION` while the holder is
                // detached from the adapter or its position is pending. The guard keeps that value
                // from being used as an index into `items`.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    onCardClicked(bindingAdapterPosition)
                }
            }
            binding.firstButton.setOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    onPayInvoiceClicked(bindingAdapterPosition)
                }
            }
            binding.thirdButton.setOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    onViewInvoice(bindingAdapterPosition)
                }
            }
            binding.secondButton.setOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    onTrackOrderClicked(bindingAdapterPosition)
                }
            }

        }

        /**
         * Holders are reused, so each visibility, enabled state and drawable is set on every
         * branch. Values from an earlier row do not carry over, except where the code skips a set.
         */
        fun bind(item: InvoiceHistoryWrapper) {

            binding.dateText.text = item.invoice.invoiceCode
            binding.priceText.text = CurrencyFormat.formatMoney(item.invoice.dueTotal)
            binding.detailText.text = CurrencyFormat.formatMoney(item.invoice.payments)
            // An empty `poCode`, or the literal text "null" in any letter case, shows the
            // `null_status` string instead.
            binding.statusText.text =
                if (item.invoice.poCode.isEmpty() || item.invoice.poCode.equals("null", ignoreCase = true))
                    itemView.context.getString(R.string.null_status)
                else
                    item.invoice.poCode
            binding.noteText.text = item.invoice.trackingStatus
            // === Payment Status Title & Color ===
            val paymentStatus = InvoiceStatusHelper.getPaymentStatus(
                item.invoice.dueDate,
                item.invoice.balance,
                item.invoice.dueTotal,
                item.invoice.payments
            )
            val daysUntilDue = InvoiceStatusHelper.daysUntilDue(item.invoice.dueDate)
            val formattedDueDate = DateFormatter.formatSlashedDate(item.invoice.dueDate, true)
            // `getStatusLabel` is an extension from `InvoiceStatusHelper` on the computed status.
            // It returns the title text and the left drawable for `titleText`.
            val (statusTitle, statusDrawable) = with(InvoiceStatusHelper) { paymentStatus.getStatusLabel(
                itemView.context, daysUntilDue, formattedDueDate
            ) }

            // A null title leaves `titleText`'s current text unchanged, while the drawable below
            // is still applied.
            if (statusTitle != null) {
                binding.titleText.text = statusTitle
            }
            binding.titleText.setCompoundDrawablesWithIntrinsicBounds(statusDrawable, 0, 0, 0)

            binding.infoText.text = DateFormatter.formatSlashedDate(item.invoice.invoiceDate, true)
            // The due-date label and value appear only for `OVERDUE` or `PARTIALLY_PAID`. Other
            // statuses hide both.
            if (paymentStatus == InvoicePaymentStatus.OVERDUE ||
                paymentStatus == InvoicePaymentStatus.PARTIALLY_PAID
            ) {
                binding.txtDueDateLabel.visibility = View.VISIBLE
                binding.tvDueDateExpanded.visibility = View.VISIBLE
                binding.tvDueDateExpanded.text = formattedDueDate
            } else {
                binding.txtDueDateLabel.visibility = View.GONE
                binding.tvDueDateExpanded.visibility = View.GONE
            }
            // `isExpanded` shows or hides `cardView` and switches the caret on `dateText` between
            // right and down.
            if (!item.isExpanded) {
                binding.cardView.visibility = View.GONE
                binding.dateText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_caret_right_small, 0)
            } else {
                binding.cardView.visibility = View.VISIBLE
                binding.dateText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_caret_down_small, 0)
            }
            // The balance is checked first. A balance of 0.0 or less shows the `paid_strict` text,
            // disabled, even for an unposted invoice. A positive balance on an unposted invoice is
            // disabled with the view text. Only a posted invoice with a positive balance enables
            // the button.
            if (item.invoice.balance <= 0.0) {
                binding.firstButton.isEnabled = false
                binding.firstButton.text = itemView.context.getString(R.string.paid_strict)
            } else if (!item.invoice.isPosted) {
                binding.firstButton.isEnabled = false
                binding.firstButton.text = itemView.context.getString(R.string.view_invoice_without_underline)
            } else {
                binding.firstButton.isEnabled = true
                binding.firstButton.text = itemView.context.getString(R.string.view_invoice_without_underline)
            }

        }
    }

    /**
     * The loading row carries no item data, so its message is set once at creation.
     */
    class LoadingViewHolder(
           binding: MessageBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.messageText.text = itemView.context.getString(R.string.loading_more)
        }

    }

}
