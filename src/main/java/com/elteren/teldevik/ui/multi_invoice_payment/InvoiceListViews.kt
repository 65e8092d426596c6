/*
 * Shows invoices to pay in two vertical RecyclerViews: a credit-card list that stacks an Overdue,
 * a DueThisMonth and a NotDue InvoicesAdapter inside one ConcatAdapter, and a credits list whose
 * ConcatAdapter holds one InvoicesAdapter plus a header. bindInvoices stores the invoices, splits
 * them by dueStatus into the groups and sets each wrapper's isVisible flag and position.
 * setExpanded and setCreditsExpanded then add or remove adapters in the ConcatAdapters, reading
 * those isVisible flags, so binding must come first. setupRecyclerViews attaches layout managers
 * and adapters, which the scroll helpers rely on, and the listener setters pass callbacks on to
 * the adapters.
 */
package com.elteren.teldevik.ui.multi_invoice_payment

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import meltazo.CreditsHeaderAdapter
import meltazo.GroupState
import meltazo.InvoiceGroup
import meltazo.InvoiceToPayWrapper
import meltazo.InvoicesAdapter
import meltazo.PaymentMethod

class InvoiceListViews(
    private val contentView: ViewGroup,
    private val useCreditCardList: RecyclerView,
    private val useCreditsList: RecyclerView
) {
    private var invoiceSelectedListener: ((InvoiceToPayWrapper) -> Unit)? = null
    private var groupToggleListener: ((InvoiceGroup, Boolean) -> Unit)? = null
    private var creditsSelectedListener: ((InvoiceToPayWrapper) -> Unit)? = null
    private var invoiceDetailsListener: ((InvoiceToPayWrapper, String) -> Unit)? = null
    /**
     * Holds the last value passed to setExpanded.
     */
    private var expanded = false
    private var creditsExpanded = false
    /**
     * Last list passed to bindInvoices; scrollToGroupItem counts rows in it.
     */
    private var invoices: List<InvoiceToPayWrapper> = emptyList()

    // --- Credit Card ---
    data class CreditCardPaymentAdapterWrapper(
        val group: InvoiceGroup,
        val invoicesAdapter: InvoicesAdapter,
        var position: Int,
        var isVisible: Boolean = false
    )

    private val creditCardAdapter = ConcatAdapter()
    /**
     * Fixed order Overdue, DueThisMonth, NotDue is the order the groups enter the ConcatAdapter
     * and the order both scroll helpers walk; bindInvoices overwrites the starting positions 0 to
     * 2.
     */
    private val creditCardGroups = listOf(
        CreditCardPaymentAdapterWrapper(
            InvoiceGroup.Overdue,
            InvoicesAdapter(contentView, InvoiceGroup.Overdue, false, true),
            0
        ),
        CreditCardPaymentAdapterWrapper(
            InvoiceGroup.DueThisMonth,
            InvoicesAdapter(contentView, InvoiceGroup.DueThisMonth, false, true),
            1
        ),
        CreditCardPaymentAdapterWrapper(
            InvoiceGroup.NotDue,
            InvoicesAdapter(contentView, InvoiceGroup.NotDue, false, true),
            2
        )
    )

    // --- Use Credits ---
    private val creditsAdapter = ConcatAdapter()
    /**
     * A single adapter that bindInvoices fills with the whole ungrouped invoice list.
     */
    private val creditsWrappers = listOf(
        UseCreditsPaymentAdapterWrapper(
            InvoicesAdapter(contentView, InvoiceGroup.NotDue, true, false),
            isVisible = true
        )
    )
    /**
     * Only setCreditsExpanded adds or removes this header.
     */
    private val creditsHeaderAdapter = CreditsHeaderAdapter()

    data class UseCreditsPaymentAdapterWrapper(
        val invoicesAdapter: InvoicesAdapter,
        var isVisible:Boolean
    )

    // --- Helpers ---
    private fun positionOf(group: InvoiceGroup): Int {
        // Sums the row counts of expanded adapters before the target group. Example: Overdue
        // expanded with 4 rows, target DueThisMonth gives 4. Collapsed adapters add nothing; a
        // group not in the list yields the total of all expanded rows.
        var position = 0
        for (wrapper in creditCardGroups) {
            if(wrapper.group==group){
                return position
            }
            if(wrapper.invoicesAdapter.isExpanded){
                position+=wrapper.invoicesAdapter.itemCount
            }
        }
        return position
    }
    // position indexes the full invoice list that bindInvoices was given, not the group's rows.
    fun scrollToGroupItem(group: InvoiceGroup, position: Int) {
        // the target group's header row plus every row of each visible group before it
        var headerOffset = 1
        // Stays 0 when the group is not found, so the list scrolls to the top.
        var itemPosition = 0
        for (wrapper in creditCardGroups) {
            if(wrapper.group==group){
                // Only visible groups above the target add to the offset, each by its full
                // row count, so the offset is the number of rows above the target's items.
                itemPosition = invoices.take(position).count { it.dueStatus == group }+headerOffset
                break
            }else if (wrapper.isVisible) {
                headerOffset += wrapper.invoicesAdapter.itemCount
            }
        }
        useCreditCardList.smoothScrollToPosition(itemPosition)
    }

    /**
     * The safe cast makes this a no-op until setupRecyclerViews has set a LinearLayoutManager;
     * offset 0 puts the group's first row at the top edge.
     */
    fun scrollToGroup(adapter: CreditCardPaymentAdapterWrapper) {
        (useCreditCardList.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(positionOf(adapter.group), 0)
    }

    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
        // addAdapter appends, so visible groups enter in list order; only wrappers flagged visible
        // by the last bindInvoices are added or removed.
        if (expanded) {
            creditsWrappers.forEach {
                if (it.isVisible)
                    creditsAdapter.addAdapter(it.invoicesAdapter)
            }
            creditCardGroups.forEach {
                if (it.isVisible)
                    creditCardAdapter.addAdapter(it.invoicesAdapter)
            }
        } else {
            creditsWrappers.forEach {
                if (it.isVisible)
                    creditsAdapter.removeAdapter(it.invoicesAdapter)
            }
            creditCardGroups.forEach {
                if (it.isVisible)
                    creditCardAdapter.removeAdapter(it.invoicesAdapter)
            }
        }
    }

    fun setCreditsExpanded(expanded: Boolean) {
        creditsExpanded = expanded
        if (expanded)
            // The header is appended after any invoice adapters already added, so calling this
            // after setExpanded(true) places it below the invoice rows.
            creditsAdapter.addAdapter(creditsHeaderAdapter)
        else
            creditsAdapter.removeAdapter(creditsHeaderAdapter)
    }

    /**
     * Credit-card groups only; a null listener clears the callback on every group adapter.
     */
    fun setInvoiceSelectedListener(listener: ((InvoiceToPayWrapper) -> Unit)?) {
        invoiceSelectedListener = listener
        for (wrapper in creditCardGroups) {
            wrapper.invoicesAdapter.setOnCheckBoxClickedListener(listener)
        }
    }

    fun setGroupToggleListener(listener: ((InvoiceGroup, Boolean) -> Unit)?) {
        groupToggleListener = listener
        for (wrapper in creditCardGroups) {
            wrapper.invoicesAdapter.setOnToggleExpandListener(listener)
        }
    }

    fun setInvoiceDetailsListener(listener: ((InvoiceToPayWrapper, String) -> Unit)?) {
        invoiceDetailsListener = listener
        for (wrapper in creditCardGroups) {
            wrapper.invoicesAdapter.setOnAmountChangedListener(listener)
        }
    }

    /**
     * Only the credits adapter gets this callback.
     */
    fun setCreditsSelectedListener(listener: ((InvoiceToPayWrapper) -> Unit)?) {
        creditsSelectedListener = listener
        for (wrapper in creditsWrappers) {
            wrapper.invoicesAdapter.setOnUseCreditsClickedListener(listener)
        }
    }

    fun setupRecyclerViews() {
        // Non-reversed layout, so adapter position 0 is at the top, matching the offsets the
        // scroll helpers compute.
        useCreditCardList.layoutManager = LinearLayoutManager(contentView.context, RecyclerView.VERTICAL, false)
        useCreditCardList.adapter = creditCardAdapter
        useCreditCardList.itemAnimator = DefaultItemAnimator()

        useCreditsList.layoutManager = LinearLayoutManager(contentView.context, RecyclerView.VERTICAL, false)
        useCreditsList.adapter = creditsAdapter
        useCreditsList.itemAnimator = DefaultItemAnimator()
    }

    // Data binding method
    fun bindInvoices(
        invoices: List<InvoiceToPayWrapper>,
        groupState: GroupState,
        paymentMethod: PaymentMethod,
        expandCallback: (CreditCardPaymentAdapterWrapper) -> Unit
    ) {
        this.invoices = invoices
        // The credits list is visible only when there is at least one invoice.
        creditsWrappers.forEach {
            it.isVisible = invoices.isNotEmpty()
            it.invoicesAdapter.setInvoices(invoices, true)
        }
        // groupBy keeps input order within each group; a group with no invoices gets an empty list
        // below.
        val creditCard = invoices.groupBy { it.dueStatus }
        // Starts at -1 so the first visible group gets position 0; hidden groups keep their
        // previous position.
        var position = -1
        var doglegRequired = false

        for (wrapper in creditCardGroups) {
            val items = creditCard[wrapper.group] ?: emptyList()
            val isExpanded = when (wrapper.group) {
                InvoiceGroup.Overdue -> groupState.isOverdueExpanded
                InvoiceGroup.DueThisMonth -> groupState.isDueThisMonthExpanded
                InvoiceGroup.NotDue -> groupState.isNotDueExpanded
            }
            wrapper.isVisible = items.isNotEmpty()
            if (wrapper.isVisible)
                wrapper.position = ++position
            // Reads the adapter's isExpanded before setInvoices applies the new state, so this is
            // true only when the group switches from collapsed to expanded.
            doglegRequired = (isExpanded && !wrapper.invoicesAdapter.isExpanded)
            wrapper.invoicesAdapter.setInvoices(items, isExpanded)
            // The callback runs only when the credit-card ConcatAdapter already has more than one
            // row and this group's position is above 0.
            if (doglegRequired && creditCardAdapter.itemCount > 1 && wrapper.position > 0) {
                expandCallback(wrapper)
            }
        }

        // The two lists are mutually exclusive; any other payment method hides both.
        useCreditCardList.visibility = if (paymentMethod == PaymentMethod.CREDIT_CARD) View.VISIBLE else View.GONE
        useCreditsList.visibility = if (paymentMethod == PaymentMethod.CREDITS) View.VISIBLE else View.GONE
    }
}
