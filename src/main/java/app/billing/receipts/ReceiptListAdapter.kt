/*
 * RecyclerView adapter that keeps its own copy of the wrappers. updateReceipts diffs that copy
 * against the new list and applies it, and setLoadingVisible appends or removes a footer row. The
 * view type is chosen by isLoadingView. Click callbacks resolve the holder's position against
 * items at click time, so they read the list as it is when tapped.
 */
package app.billing.receipts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.MessageBinding
import app.binding.ReceiptItemBinding
import app.math.CurrencyFormat
import app.shared.Constants
import app.shared.DateFormatter
import com.elteren.teldevik.R
import com.elteren.teldevik.ui.account.billing.Receipt

class ReceiptListAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The single backing list; the item count, view types, binding and click lookups all read it.
     */
    private val items = mutableListOf<ReceiptWrapper>()

    companion object {
        private const val VIEW_TYPE_ITEM = 1
        private const val VIEW_TYPE_FOOTER = 2
    }

    /**
     * Null until the host sets it, and clicks before then do nothing.
     */
    private var onItemClick: ((ReceiptWrapper) -> Unit)? = null
    private var onViewReceiptClick: ((String) -> Unit)? = null

    class FooterViewHolder(
        binding: MessageBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.messageText.text = itemView.context.getString(R.string.msg_end_of_receipts)
        }
    }

    // Placeholder row shown as a footer while more receipts load
    private val loadingItem = ReceiptWrapper(
        receipt = Receipt(0, "", "", 0.0, 0.0, "", "", false, false),
        isLoadingView = true
    )

    /**
     * true appends the footer at the end, e.g. 5 receipts put it at position 5; false removes the
     * first loading row and does nothing if there is none.
     */
    fun setLoadingVisible(visible: Boolean) {
        if (visible) {
            val pos = items.size
            items.add(loadingItem)
            notifyItemInserted(pos)
        } else {
            val index = items.indexOfFirst { it.isLoadingView }
            if (index != -1) {
                items.removeAt(index)
                notifyItemRemoved(index)
            }
        }
    }

    fun setOnItemClickListener(listener: ((ReceiptWrapper) -> Unit)?) {
        onItemClick = listener
    }

    fun setOnViewReceiptClickListener(listener: ((String) -> Unit)?) {
        onViewReceiptClick = listener
    }


    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        return if (items[position].isLoadingView) VIEW_TYPE_FOOTER else VIEW_TYPE_ITEM
    }



    /**
     * The callback holds a reference to items itself, so the diff must be computed while that list
     * still has the old contents; clearing it first would make every row look newly inserted.
     */
    fun updateReceipts(receipts: List<ReceiptWrapper>) {
        val diffCallback = ReceiptDiffCallback(items, receipts)
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        items.clear()
        items.addAll(receipts)

        // Dispatched after items is replaced, so the notified positions match the list the adapter
        // now reports.
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Footer rows are skipped because FooterViewHolder sets its text once in init.
        if (getItemViewType(position) == VIEW_TYPE_ITEM) {
            holder as ReceiptViewHolder
            holder.bind(items[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_ITEM) {
            val binding = ReceiptItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            // Callbacks receive a position and index items only when clicked, so a holder never
            // holds a stale wrapper.
            ReceiptViewHolder(
                binding = binding,
                onCardClicked = { onItemClick?.invoke(items[it]) },
                onViewReceiptClicked = { onViewReceiptClick?.invoke(items[it].receipt.receivableCode) }
            )
        } else {
            val binding = MessageBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            FooterViewHolder(binding)
        }
    }

    class ReceiptViewHolder(
        private val binding: ReceiptItemBinding,
        onCardClicked: (Int) -> Unit,
        onViewReceiptClicked: (Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        init {

            binding.root.setOnClickListener {
                // The position is NO_POSITION while the holder is being removed or waiting for
                // layout; the click is dropped rather than indexing items with -1.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    onCardClicked(bindingAdapterPosition)
                }
            }

            binding.viewReceiptButton.setOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    onViewReceiptClicked(bindingAdapterPosition)
                }
            }
        }

        /**
         * Every field is set on each bind because holders are recycled, and values from a previous
         * receipt would otherwise remain.
         */
        fun bind(wrapper: ReceiptWrapper) {
            val receipt = wrapper.receipt
            binding.receivableCodeText.text = receipt.receivableCode
            binding.amountPaidText.text = CurrencyFormat.formatMoney(receipt.amountPaidRate)
            binding.amountText.text = CurrencyFormat.formatMoney(receipt.amountPaidRate)


            // A null datePaid shows Constants.EMPTY_VALUE instead of the formatted label.
            binding.datePaidText.text = receipt.datePaid?.let {
                binding.root.context.getString(
                    R.string.label_date_returned_detail,
                    DateFormatter.formatSlashedDate(it, true)
                )
            } ?: Constants.EMPTY_VALUE
            binding.balanceText.text = CurrencyFormat.formatMoney(receipt.balanceRate)
            binding.paymentTypeText.text = receipt.paymentType

            // Collapsed rows hide detailsLayout and show a right chevron; expanded rows show the
            // details and a down chevron.
            when {
                !wrapper.isExpanded -> {
                    binding.detailsLayout.visibility = View.GONE
                    binding.receivableCodeText.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_chevron_right,
                        0
                    )
                }
                else -> {
                    binding.detailsLayout.visibility = View.VISIBLE
                    binding.receivableCodeText.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_chevron_down,
                        0
                    )
                }
            }
        }
    }
}
