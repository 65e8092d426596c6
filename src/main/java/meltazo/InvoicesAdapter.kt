/*
 * Shows one invoice group in a RecyclerView as an optional header row followed by the group's
 * invoice rows, which are listed only while the group is expanded. setInvoices records the
 * expanded flag and the full list, then updateInvoiceList builds the visible rows, puts a
 * placeholder header wrapper first when includeHeader is set, and applies a DiffUtil diff against
 * the rows on screen. Each row's view type comes from its invoice code. Holders report only an
 * adapter position; the adapter maps it back to a wrapper in invoiceWrappers and hands that
 * wrapper to the listener. The adapter does not change any wrapper itself.
 */
package meltazo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardFormBinding
import app.binding.ConstraintTextBinding
import io.reactivex.functions.Consumer
import app.keyboard.observeKeyboard
import app.math.CurrencyFormat
import app.shared.DateFormatter
import com.elteren.teldevik.R
import com.elteren.teldevik.ui.account.invoices.Modal.InvoiceHistory

/**
 * Adapter listing invoices to pay, optionally preceded by a header row for their group.
 */
class InvoicesAdapter(private val contentView: ViewGroup,
                               private val dueStatus: InvoiceGroup?,
                               private val useCredits: Boolean,
                               private val includeHeader: Boolean)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Changed only through setInvoices. A header click asks the listener for the opposite value
     * instead of flipping this flag here.
     */
    var isExpanded = true
        private set
    /**
     * Rows on screen, header placeholder included. Positions reported by holders index into this
     * list, so it must match what was last dispatched to the RecyclerView.
     */
    private val invoiceWrappers: MutableList<InvoiceToPayWrapper> = ArrayList()
    /**
     * Last full list passed to setInvoices. It is kept even while collapsed, when the visible rows
     * are empty.
     */
    private var invoices: List<InvoiceToPayWrapper> = listOf<InvoiceToPayWrapper>()
    /**
     * Listener slots start as null and are invoked null-safely, so events that arrive before a
     * listener is set are dropped.
     */
    private var onAmountChanged: ((InvoiceToPayWrapper, String) -> Unit)? = null
    private var onCheckBoxClicked: ((InvoiceToPayWrapper) -> Unit)? = null
    private var onUseCreditsClicked: ((InvoiceToPayWrapper) -> Unit)? = null
    private var onToggleExpand : ((InvoiceGroup, Boolean) -> Unit)? = null

    /**
     * Counts the header placeholder too. For example, a collapsed group with includeHeader has a
     * count of 1.
     */
    override fun getItemCount(): Int {
        return invoiceWrappers.size
    }

    override fun getItemViewType(position: Int): Int {
        // The header is recognised only by the sentinel invoice code. Any wrapper with that code
        // is drawn as a header.
        return if (invoiceWrappers[position].invoice.invoiceCode == HEADER_INVOICE_CODE) VIEW_TYPE_HEADER else VIEW_TYPE_ITEM
    }

    /** Stores the invoices and shows their rows only while the group is expanded */
    fun setInvoices(invoices: List<InvoiceToPayWrapper>, shouldExpand: Boolean) {
        // Must be set before updateInvoiceList, which reads isExpanded when it copies the header
        // placeholder.
        isExpanded = shouldExpand
        this.invoices = invoices

        // Display all rows EXCEPT if the group should be hidden
        if (isExpanded) {
            updateInvoiceList(invoices)
        } else {
            // Collapsing leaves only the header, if one is included. For example, 3 invoices with
            // a header go from 4 rows to 1.
            updateInvoiceList(emptyList())
        }
    }

    /**
     * Passing null removes the listener. The same holds for the setters below.
     */
    fun setOnAmountChangedListener(listener: ((InvoiceToPayWrapper, String) -> Unit)?) {
        onAmountChanged = listener
    }

    fun setOnCheckBoxClickedListener(listener: ((InvoiceToPayWrapper) -> Unit)?) {
        onCheckBoxClicked = listener
    }

    fun setOnToggleExpandListener(listener: ((InvoiceGroup, Boolean) -> Unit)?) {
        onToggleExpand = listener
    }


    fun setOnUseCreditsClickedListener(listener : ((InvoiceToPayWrapper) -> Unit)?) {
        onUseCreditsClicked = listener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            VIEW_TYPE_HEADER -> {
                val headerViewHolder = holder as HeaderViewHolder
                // The header shows the adapter's dueStatus and isExpanded, not fields of the
                // placeholder wrapper.
                headerViewHolder.bind(dueStatus, isExpanded)
            }
            VIEW_TYPE_ITEM -> {
                val itemViewHolder = holder as InvoiceRowViewHolder
                // useCredits is fixed per adapter, so every row is bound in the same mode.
                itemViewHolder.bind(invoiceWrappers[position], useCredits)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_HEADER) {
            HeaderViewHolder(
                ConstraintTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ) {
                // With a null dueStatus the click does nothing. Otherwise it requests !isExpanded,
                // and the rows change only once the caller calls setInvoices again.
                dueStatus?.let {onToggleExpand?.invoke(it, !isExpanded)}
            }
        } else InvoiceRowViewHolder(
            CardFormBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            contentView, // Pass this in so we can watch for keyboard changes.
            { pos: Int, amount: String ->
                 onAmountChanged?.invoke(invoiceWrappers[pos], amount)
            },
            { pos: Int ->  onCheckBoxClicked?.invoke(invoiceWrappers[pos]) },
            { pos: Int -> onUseCreditsClicked?.invoke(invoiceWrappers[pos]) }
        )
    }

    /**
     * Uses the current isExpanded and includeHeader, so calling it directly while collapsed still
     * shows whatever list is passed.
     */
    fun updateInvoiceList(invoices: List<InvoiceToPayWrapper>) {
        val newList = if (includeHeader) {
            // The copy's isSelected mirrors isExpanded, so the header wrapper differs between the
            // expanded and collapsed states.
            listOf(HEADER_WRAPPER.copy(isSelected = isExpanded)) + invoices
        } else invoices

        // The diff has to be computed before the old rows are cleared, because it reads both
        // lists.
        val diffResult = DiffUtil.calculateDiff(InvoiceDiffCallback(invoiceWrappers, newList))

        // The list is replaced in place before dispatch, so the adapter already holds the new rows
        // when the change notifications run.
        invoiceWrappers.clear()
        invoiceWrappers.addAll(newList)

        diffResult.dispatchUpdatesTo(this)
    }

    // Binding holders
    internal inner class HeaderViewHolder(private val binding: ConstraintTextBinding, private val onToggleExpand: () -> Unit) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The click is ignored while the holder has no adapter position or the adapter has no
            // rows.
            binding.root.setOnClickListener {
                // On clicked,
                if (this@HeaderViewHolder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    // Only toggle when the adapter has rows
                    if (!(invoiceWrappers.isEmpty())) {
                        onToggleExpand()
                    }
                }
            }
        }

        /**
         * Shows the title of the given group (no text when [dueStatus] is null)
         * and the expand/collapse icon.
         **/
        fun bind(dueStatus: InvoiceGroup?, shouldExpand: Boolean) {
            val textView = binding.textView
            // Covers null and each of the three groups.
            when (dueStatus) {
                null ->  {
                    textView.text = null
                }
                InvoiceGroup.Overdue -> {
                    textView.text = textView.context.getString(R.string.overdueInvoices)
                }
                InvoiceGroup.DueThisMonth -> {
                    textView.text = textView.context.getString(R.string.upcomingInvoices)
                }
                InvoiceGroup.NotDue -> {
                    textView.text = textView.context.getString(R.string.notDueYetInvoices)
                }
            }
            // Set "+" or "-" based on isExpanded
            val expandDrawable = if (shouldExpand) R.drawable.minus else R.drawable.plus
            // The icon sits at the end of the text: minus while expanded, plus while collapsed.
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, expandDrawable, 0)
        }
    }

    /**
     * Row holder whose callbacks take bindingAdapterPosition, which the adapter resolves to a
     * wrapper.
     */
    class InvoiceRowViewHolder(private val binding: CardFormBinding,
                               contentView: ViewGroup,
                               onAmountChanged: (Int, String) -> Unit,
                               onCheckBoxClicked: (Int) -> Unit,
                               onUseCreditsClicked: (Int) -> Unit)
        : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.checkBox.setOnClickListener {
                // NO_POSITION means the row is being removed or is not laid out yet, so there is
                // no wrapper to report.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    onCheckBoxClicked.invoke(bindingAdapterPosition)
                }
            }

            // Listen for changes in the amount field...
            val keyboard = binding.editText.observeKeyboard(contentView)
            // The amount is reported whenever the observeKeyboard observable emits, not on each
            // keystroke. The error consumer ignores errors.
            keyboard.subscribe(Consumer<Any> {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    // The field text is read when the event fires, so it holds whatever the user
                    // has typed by then.
                    val amount = binding.editText.text.toString()
                    onAmountChanged.invoke(bindingAdapterPosition, amount)
                }
            }, Consumer<Any> {})

            // "Use Credits" button click listener
            binding.button.setOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    onUseCreditsClicked.invoke(bindingAdapterPosition)
                }
            }
        }

        fun bind(invoiceWrapper: InvoiceToPayWrapper, useCredits: Boolean) {
            // Bind invoice to the viewholder
            val binding = binding

            val formatter = CurrencyFormat

            // Labels
            binding.statusText.text = invoiceWrapper.invoice.invoiceCode
            binding.footerText.text = formatter.formatMoney(invoiceWrapper.invoice.dueTotal)
            binding.titleText.text = formatter.formatMoney(invoiceWrapper.invoice.balance)
            binding.detailText.text = DateFormatter.formatDate(invoiceWrapper.invoice.invoiceDueDate, true, DateFormatter.DateFormatStyle.DATE_TIME_DASHED)

            // The checkbox is shown only without credits, and the credits button only with them.
            binding.checkBox.visibility = if (!useCredits) View.VISIBLE else View.GONE

            binding.checkBox.isChecked = invoiceWrapper.isSelected

            // The field is rewritten only when its text differs from the stored amount, so a
            // matching value leaves the field untouched.
            if (binding.editText.text.toString() != invoiceWrapper.enteredAmountToPay) {
                // An amount that does not parse as a number, such as an empty one, shows as an
                // empty field.
                val formattedAmount = invoiceWrapper.enteredAmountToPay.toDoubleOrNull()?.let {formatter.formatDecimal(it) } ?: ""
                binding.editText.setTextKeepState(formattedAmount)
            }

            // The amount can only be edited for selected invoices
            binding.editText.isEnabled = invoiceWrapper.isSelected
            // The error flag only switches the border colour. The stored amount is left as it is.
            binding.editText.setBackgroundResource(if (invoiceWrapper.hasErrorInAmount) R.color.field_border_error else R.color.field_border)

            // The group is visible only in checkbox mode, and only for selected rows.
            binding.group.visibility = if (!useCredits && invoiceWrapper.isSelected) View.VISIBLE else View.GONE
            binding.button.visibility = if (useCredits) View.VISIBLE else View.GONE
        }
    }

    companion object {
        /** View types: the group header row and an invoice row **/
        private const val VIEW_TYPE_HEADER = 1
        private const val VIEW_TYPE_ITEM = 2

        /**
         * Sentinel code that marks the header placeholder. The placeholder also gets a fixed due
         * date, because InvoiceToPayWrapper parses the due date when it is constructed.
         */
        private const val HEADER_INVOICE_CODE = "HEADER_INVOICE_CODE"

        // Placeholder row that stands for the group header
        private val HEADER_WRAPPER = InvoiceToPayWrapper(InvoiceHistory(invoiceCode = HEADER_INVOICE_CODE, invoiceDueDate = "2000-01-01T12:00:00"), enteredAmountToPay = "" )
    }
}
