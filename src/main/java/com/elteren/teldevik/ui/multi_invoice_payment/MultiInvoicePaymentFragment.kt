/*
 * Shows the multi-invoice payment screen from MeltaZoViewModel's state and sends every user action
 * back to it. Invoices are drawn through InvoiceListViews, whose listeners report selection, group
 * expansion, per-invoice amounts and requests to pay an invoice with credits. A one-shot event in
 * the state drives toasts, scrolling to a refused invoice, the card screen or leaving the screen,
 * and it is cleared once handled. Results from the card and apply-credits screens return through
 * onActivityResult, which picks the card or refreshes the invoices.
 */
package com.elteren.teldevik.ui.multi_invoice_payment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.content.IntentCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.math.CurrencyFormat
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.elteren.teldevik.R
import com.elteren.teldevik.ui.apply_credits.ApplyCreditsActivity
import com.elteren.teldevik.ui.credit_cards.CardsActivity
import meltazo.AmountGreaterThanBalance
import meltazo.CvvRequiredError
import meltazo.InvalidAmount
import meltazo.InvoiceFilter
import meltazo.LaunchAddCardScreen
import meltazo.MeltaZoViewModel
import meltazo.NoCardError
import meltazo.PaymentDeclined
import meltazo.PaymentError
import meltazo.PaymentMethod
import meltazo.PaymentSucceeded
import meltazo.ScannerDialog
import meltazo.SessionRequired
import meltazo.SingleEvent
import meltazo.ZeroAmountError
import meltazo.ZeroInvoiceAmountError
import payment.Card

/**
 * Pays several unpaid invoices at once (the link home/multi_invoice_payment): by card, the
 * invoices grouped by due status with an amount each, sent in one payment through
 * [MeltaZoViewModel]; with credits, each invoice opens the apply-credits screen.
 */
class MultiInvoicePaymentFragment : Fragment(), MavericksView {

    private val viewModel: MeltaZoViewModel by fragmentViewModel()
    private lateinit var listViews: InvoiceListViews
    /**
     * Set in onCreateView and used by invalidate to find views.
     */
    private lateinit var root: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.onEach(MeltaZoState::event, uniqueOnly()) { event ->
            if (event != null) {
                onEvent(event)
                // Cleared so that uniqueOnly lets an equal event through the next time.
                viewModel.clearError()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_multi_invoice_payment, container, false).also { root = it }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { findNavController().navigateUp() }
        listViews = InvoiceListViews(
            view.requireViewById(R.id.invoices_content),
            view.requireViewById(R.id.use_credit_card_list),
            view.requireViewById(R.id.use_credits_list)
        ).apply {
            setupRecyclerViews()
            setInvoiceSelectedListener { viewModel.toggleInvoiceSelection(it) }
            setGroupToggleListener { group, expand -> viewModel.setGroupFlag(group, expand) }
            setInvoiceDetailsListener { invoice, amount -> viewModel.updateInvoiceAmount(invoice, amount) }
            // Pays one invoice with credits on its own screen, passing its code and balance; the
            // result comes back under REQUEST_CREDITS.
            setCreditsSelectedListener { invoice ->
                @Suppress("DEPRECATION")
                startActivityForResult(
                    ApplyCreditsActivity.createIntent(requireContext(), invoice.invoice.invoiceCode, invoice.invoice.balance),
                    REQUEST_CREDITS
                )
            }
            setCreditsExpanded(true)
        }
        // Any checked id other than pay_by_credits, including -1 when nothing is checked, selects
        // card payment.
        view.requireViewById<RadioGroup>(R.id.payment_method).setOnCheckedChangeListener { _, checkedId ->
            viewModel.selectPaymentMethod(if (checkedId == R.id.pay_by_credits) PaymentMethod.CREDITS else PaymentMethod.CREDIT_CARD)
        }
        // Each checkbox passes its filter and its checked state after the click to
        // selectInvoiceFilter.
        filter(view, R.id.filter_all, InvoiceFilter.ALL_INVOICES)
        filter(view, R.id.filter_due_this_month, InvoiceFilter.DUE_THIS_MONTH)
        filter(view, R.id.filter_overdue, InvoiceFilter.OVERDUE)
        // The card screen is opened only from a LaunchAddCardScreen event, not directly from this
        // tap.
        view.requireViewById<View>(R.id.card_text).setOnClickListener { viewModel.refreshCardSelection() }
        view.requireViewById<View>(R.id.pay_button).setOnClickListener { viewModel.pay() }
    }

    private fun filter(view: View, id: Int, filter: InvoiceFilter) {
        view.requireViewById<CheckBox>(id).setOnClickListener { viewModel.selectInvoiceFilter(filter, (it as CheckBox).isChecked) }
    }

    /**
     * The loader shows while the invoice list or the payment request is loading.
     */
    override fun invalidate() = withState(viewModel) { state ->
        root.requireViewById<View>(R.id.loader).visibility =
            if (state.invoiceListRequest is Loading || state.payInvoicesRequest is Loading) View.VISIBLE else View.GONE
        // Groups come and go with the invoices: the lists are taken down and put back in group order.
        listViews.setExpanded(false)
        // The callback passed to bindInvoices scrolls the lists to a given group.
        listViews.bindInvoices(state.invoices, state.groupState, state.selectedPaymentMethod) { listViews.scrollToGroup(it) }
        listViews.setExpanded(true)
        root.requireViewById<TextView>(R.id.total_outstanding_text).text =
            getString(R.string.multi_invoice_total_outstanding, CurrencyFormat.formatMoney(state.totalOutstanding))
        root.requireViewById<TextView>(R.id.no_credits_text).visibility = if (state.hasNoCredits()) View.VISIBLE else View.GONE
        val card = root.requireViewById<TextView>(R.id.card_text)
        // The card row appears only when isCreditCardSelected holds, and the pay button only for
        // card payment; paying by credits happens per invoice on the apply-credits screen.
        card.visibility = if (state.isCreditCardSelected()) View.VISIBLE else View.GONE
        card.text = state.creditCard?.displayNumber ?: getString(R.string.multi_invoice_choose_card)
        val pay = root.requireViewById<Button>(R.id.pay_button)
        pay.visibility = if (state.selectedPaymentMethod == PaymentMethod.CREDIT_CARD) View.VISIBLE else View.GONE
        pay.text = getString(R.string.multi_invoice_pay, CurrencyFormat.formatMoney(state.totalToPay))
        // Disabled while a payment is in flight, so a second tap cannot start another.
        pay.isEnabled = state.canPay() && state.payInvoicesRequest !is Loading
    }

    private fun onEvent(event: ScannerDialog) {
        when (event) {
            // Without a session, the screen is left at once.
            SessionRequired -> findNavController().navigateUp()
            is SingleEvent -> {
                // The three amount errors carry the due group and index of the refused invoice,
                // which are used below to scroll to it.
                val error = event.error
                // Errors not listed here get the general payment error text.
                toast(getString(when (error) {
                    is AmountGreaterThanBalance -> R.string.multi_invoice_amount_over_balance
                    is InvalidAmount -> R.string.multi_invoice_amount_invalid
                    is ZeroInvoiceAmountError -> R.string.multi_invoice_amount_zero
                    ZeroAmountError -> R.string.multi_invoice_nothing_to_pay
                    NoCardError -> R.string.multi_invoice_no_card
                    CvvRequiredError -> R.string.multi_invoice_card_expired
                    else -> R.string.multi_invoice_payment_error
                }))
                // Show the invoice whose amount was refused.
                when (error) {
                    is AmountGreaterThanBalance -> listViews.scrollToGroupItem(error.dueSchedule, error.index)
                    is InvalidAmount -> listViews.scrollToGroupItem(error.dueSchedule, error.index)
                    is ZeroInvoiceAmountError -> listViews.scrollToGroupItem(error.dueSchedule, error.index)
                    else -> Unit
                }
            }
            is PaymentSucceeded -> {
                // refreshInvoices is called here, as it is after credits are applied, since the
                // paid invoices' balances have changed.
                toast(getString(R.string.multi_invoice_paid, CurrencyFormat.formatMoney(event.totalPaid), event.receiptCode))
                viewModel.refreshInvoices()
            }
            is PaymentDeclined -> toast(event.message.ifEmpty { getString(R.string.multi_invoice_declined) })
            is PaymentError -> toast(event.message ?: getString(R.string.multi_invoice_payment_error))
            is LaunchAddCardScreen -> {
                val host = requireActivity()
                // With a card already chosen, the card screen opens to edit it; otherwise it opens
                // to add one.
                val intent = event.creditCard?.let { CardsActivity.createEditIntent(host, it) } ?: CardsActivity.createAddIntent(host)
                @Suppress("DEPRECATION")
                startActivityForResult(intent, REQUEST_CARD)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result is dropped for both request codes.
        if (resultCode != Activity.RESULT_OK) return
        // A card result without data is ignored; the credits result needs no data.
        if (requestCode == REQUEST_CARD && data != null) {
            // A missing extra gives null, and that null is passed on to selectCard.
            viewModel.selectCard(IntentCompat.getParcelableExtra(data, "result_selected_or_added_card", Card::class.java))
        } else if (requestCode == REQUEST_CREDITS) {
            // Credits were applied to the invoice: its balance changed.
            viewModel.refreshInvoices()
        }
    }

    private fun toast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    companion object {
        /**
         * Distinct request codes let onActivityResult tell the card result from the credits
         * result.
         */
        private const val REQUEST_CARD = 1
        private const val REQUEST_CREDITS = 2
    }
}
