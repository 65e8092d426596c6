/*
 * Feeds a RecyclerView with credit history rows plus an optional loading footer, all kept in one
 * mutable list of CreditHistoryWrapper. submitList replaces that list through a DiffUtil pass, and
 * setLoadingItemVisible appends or removes the shared footer entry. Each CreditViewHolder reports
 * a click only as a position. The adapter looks that position up in its list at click time and
 * passes the wrapper, or its CreditNo, to the host's listener. A listener left null makes that
 * click do nothing.
 */
package credits.list

import androidx.recyclerview.widget.DiffUtil
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.binding.CreditItemBinding
import app.binding.MessageBinding

import app.math.CurrencyFormat
import app.shared.DateFormatter

import com.elteren.teldevik.R
import com.elteren.teldevik.ui.account.credits.modal.CreditHistory

class CreditHistoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object

    /**
     * The host's callbacks are read at click time, so setting them after holders exist still takes
     * effect.
     */
    private var onCardClicked: ((CreditHistoryWrapper) -> Unit)? = null
    private var onViewInfoClicked: ((String) -> Unit)? = null

    private val items = mutableListOf<CreditHistoryWrapper>()
    /**
     * One shared footer entry. Footer rows are never bound, so its history is never shown; only
     * isLoadingView matters.
     */
    private val loadingItem = CreditHistoryWrapper(CreditHistory.dummy(), isLoadingView = true)

    fun setOnCardClickListener(listener: (CreditHistoryWrapper) -> Unit) {
        this.onCardClicked = listener
    }

    fun setOnViewInfoClickListener(listener: (String) -> Unit) {
        this.onViewInfoClicked = listener
    }

    // View type 1 is a credit row, any other type is the loading footer
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 1) {
            val binding = CreditItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            // The holder gets position callbacks rather than items, so a recycled holder always
            // resolves the row it currently shows.
            return CreditViewHolder(
                binding,
                onCardClicked = ::onCardClickedAt,
                onViewInfoClicked = ::onViewInfoClickedAt
            )
        } else {
            val binding = MessageBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            // The footer's text is set once in FooterViewHolder's init, and onBindViewHolder never
            // touches it.
            return FooterViewHolder(binding)
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * 2 marks the loading footer and 1 a credit row; onCreateViewHolder and onBindViewHolder both
     * test for 1.
     */
    override fun getItemViewType(position: Int): Int =
        if (items[position].isLoadingView) 2 else 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // Type 2 needs no bind because its text is fixed when the holder is created.
            1 -> (holder as CreditViewHolder).bind(items[position])
        }
    }

    private fun onCardClickedAt(position: Int) {
        onCardClicked?.invoke(items[position])
    }

    private fun onViewInfoClickedAt(position: Int) {
        onViewInfoClicked?.invoke(items[position].history.CreditNo)
    }

    fun submitList(credits: List<CreditHistoryWrapper>) {
        // The diff runs against the current items before they are replaced. For example, old [A,
        // B] and new [A, B, C], matched by CreditNo, yield one insertion at index 2.
        val diffResult = DiffUtil.calculateDiff(
            CreditHistoryDiffCallback(items, credits)
        )
        // The list is swapped before dispatch so the RecyclerView reads the new size and items
        // while it applies the updates. Clearing also drops any loading footer, so a caller that
        // still wants it must call setLoadingItemVisible again afterwards.
        items.clear()
        items.addAll(credits)
        diffResult.dispatchUpdatesTo(this)
    }

    fun setLoadingItemVisible(visible: Boolean) {
        if (visible) {
            // The footer goes after the last row, at the old size; with 5 rows it lands at index
            // 5.
            val index = items.size
            items.add(loadingItem)
            notifyItemInserted(index)

        } else {
            // The footer is found by its flag rather than assumed to be last; -1 means there is
            // nothing to hide.
            val index = items.indexOfFirst { it.isLoadingView }
            if (index != -1) {
                items.removeAt(index)
                notifyItemRemoved(index)
            }
        }
    }

    class CreditViewHolder(
        private val binding: CreditItemBinding,
        onCardClicked: (Int) -> Unit,
        onViewInfoClicked: (Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // Both listeners are set once per holder and reused each time the holder is rebound.
            itemView.setOnClickListener { handleCardClick(onCardClicked) }
            binding.viewInfoButton.setOnClickListener { handleViewInfoClick(onViewInfoClicked) }
        }

        private fun handleCardClick(function: (Int) -> Unit) {
            // NO_POSITION means the row was removed or the adapter changed before layout caught
            // up; the click is then ignored.
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                function(bindingAdapterPosition)
            }
        }

        private fun handleViewInfoClick(function: (Int) -> Unit) {
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                function(bindingAdapterPosition)
            }
        }

        fun bind(wrapper: CreditHistoryWrapper) {
            val creditHistory = wrapper.history
            binding.apply {

                creditNumber.text = creditHistory.CreditNo
                totalAmount.text = CurrencyFormat.formatMoney(creditHistory.TotalRate)
                dateText.text = DateFormatter.formatSlashedDate(creditHistory.DateCreated, true)

                // Status comes from Balance compared with TotalRate. With TotalRate 100, a Balance
                // of 0 or null gives paid off with a checkmark, 40 gives partially paid, and 100
                // gives unpaid. A negative balance falls to else, which is also unpaid. An icon of
                // 0 sets no drawable.
                val (status, color, icon) = when {
                    creditHistory.Balance == 0.0 || creditHistory.Balance == null -> Triple(
                        R.string.credit_status_paid_off,
                        R.color.black,
                        R.drawable.ic_checkmark
                    )

                    creditHistory.Balance > 0 && creditHistory.Balance != creditHistory.TotalRate -> Triple(
                        R.string.credit_status_partially_paid,
                        R.color.black2,
                        0
                    )

                    creditHistory.Balance == creditHistory.TotalRate -> Triple(
                        R.string.credit_status_unpaid,
                        R.color.black2,
                        0
                    )

                    else -> Triple(
                        R.string.credit_status_unpaid,
                        R.color.black2,
                        0
                    )
                }

                statusText.text = root.context.getString(status)
                statusText.setTextColor(
                    ResourcesCompat.getColor(
                        itemView.context.resources,
                        color,
                        itemView.context.theme
                    )
                )
                statusText.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
                // A null balance is shown as zero, matching its paid-off status above.
                balanceText.text = CurrencyFormat.formatMoney(creditHistory.Balance ?: 0.0)

                // Collapsed rows hide detailsGroup and show ic_chevron_top; expanded rows show it
                // with ic_chevron_bottom. isExpanded is read from the wrapper, so a toggle only
                // appears once a new list is submitted.
                if (!wrapper.isExpanded) {
                    detailsGroup.visibility = View.GONE
                    creditNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chevron_top, 0)
                } else {
                    detailsGroup.visibility = View.VISIBLE
                    creditNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chevron_bottom, 0)
                }
            }
        }
    }

    /**
     * Inflated from MessageBinding and never rebound, so every footer shows the label_scroll_end
     * string.
     */
    class FooterViewHolder(binding: MessageBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.apply {
                messageText.text = itemView.context.getString(R.string.label_scroll_end)
            }
        }
    }
}
