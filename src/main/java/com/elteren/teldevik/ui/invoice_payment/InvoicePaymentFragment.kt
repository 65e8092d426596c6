/*
 * Shows one invoice's payment screen and turns the view model's state into views: the due summary,
 * the amount field, the chosen card and the pay button. User input goes straight to
 * InvoicePaymentViewModel, which answers through a one-shot event in the state. onEvent turns each
 * event into a toast, the card screen, or closing the activity, and the event is cleared after
 * handling. A card picked or added on the card screen comes back through onActivityResult.
 */
package com.elteren.teldevik.ui.invoice_payment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.IntentCompat
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import billing.AmountExceedsBalance
import billing.AmountNotPositive
import billing.ApiErrorMessage
import billing.CardExpired
import billing.CardList
import billing.DueDate
import billing.DueIn
import billing.DueToday
import billing.InvoiceEvent
import billing.NoCardSelected
import billing.NoEvent
import billing.Overdue
import billing.PaymentApproved
import billing.PaymentEvent
import billing.PaymentFailed
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.elteren.teldevik.R
import com.elteren.teldevik.ui.credit_cards.CardsActivity
import databinding.FragmentInvoicePaymentBinding
import payment.Card

/**
 * Pays one invoice by card: shows what is due, takes the amount (the balance to start with) and
 * the card, and sends the payment through [InvoicePaymentViewModel].
 */
class InvoicePaymentFragment : Fragment(), MavericksView {

    private val viewModel: InvoicePaymentViewModel by fragmentViewModel()
    private lateinit var binding: FragmentInvoicePaymentBinding

    /**
     * Set only through newInstance; null when the fragment was created some other way.
     */
    val invoiceCode: String?
        get() = arguments?.getString(ARG_INVOICE_CODE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.showPaymentSurvey(lifecycle)
        // Cleared after handling, since uniqueOnly would otherwise skip an event equal to the last
        // one.
        viewModel.onEach(InvoicePaymentState::event, uniqueOnly()) { event ->
            if (event != null) {
                onEvent(event)
                viewModel.clearErrorState()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentInvoicePaymentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.logPaymentEvent()
        binding.toolbar.setNavigationOnClickListener { activity?.finish() }
        // A null Editable is sent as an empty string.
        binding.amountInput.doAfterTextChanged { viewModel.setAmount(it?.toString() ?: "") }
        binding.cardText.setOnClickListener { viewModel.showCardList() }
        binding.payButton.setOnClickListener { viewModel.onPayClicked() }
    }

    /**
     * The loader shows while either the invoice details or the payment request is loading.
     */
    override fun invalidate() = withState(viewModel) { state ->
        binding.headerSection.flLoader.visibility =
            if (state.invoiceDetailsRequest is Loading || state.payInvoiceRequest is Loading) View.VISIBLE else View.GONE
        binding.invoiceCodeText.text = state.invoiceCode
        binding.invoiceDateText.text = state.invoiceDate
        binding.dueDateText.text = dueDateText(state.invoiceDueDate)
        binding.dueTotalText.text = state.dueTotal
        binding.paymentsMadeText.text = state.paymentsMade
        // The field is only written when it differs, so typing is not interrupted.
        if (binding.amountInput.text.toString() != state.enteredAmount) {
            // setText also fires doAfterTextChanged, which sends the same value back to setAmount.
            binding.amountInput.setText(state.enteredAmount)
        }
        binding.cardText.text = state.creditCard?.displayNumber ?: getString(R.string.invoice_payment_choose_card)
        binding.payButton.text = getString(R.string.invoice_payment_pay, state.payAmount)
        // Disabled while a payment is in flight, so a second tap cannot send another.
        binding.payButton.isEnabled = state.canSubmitPayment && state.payInvoiceRequest !is Loading
    }

    /**
     * Example: Overdue with days 3 gives the overdue text with 3 filled in; None gives an empty
     * line.
     */
    private fun dueDateText(dueDate: DueDate): String = when (dueDate) {
        is Overdue -> getString(R.string.invoice_payment_overdue, dueDate.days)
        is DueIn -> getString(R.string.invoice_payment_due_in, dueDate.days)
        DueToday -> getString(R.string.invoice_payment_due_today)
        DueDate.None -> ""
    }

    /**
     * An empty decline message and a null API message both fall back to stock strings.
     */
    private fun onEvent(event: InvoiceEvent) {
        when (event) {
            NoEvent -> activity?.finish()
            is PaymentEvent -> toast(
                getString(
                    when (event.error) {
                        // The inner when has no else, so every kind of payment error needs its own
                        // string here.
                        AmountNotPositive -> R.string.invoice_payment_amount_not_positive
                        AmountExceedsBalance -> R.string.invoice_payment_amount_exceeds_balance
                        NoCardSelected -> R.string.invoice_payment_no_card
                        CardExpired -> R.string.invoice_payment_card_expired
                    }
                )
            )
            is PaymentFailed -> toast(event.message.ifEmpty { getString(R.string.invoice_payment_declined) })
            is ApiErrorMessage -> toast(event.message ?: getString(R.string.generic_api_error))
            is PaymentApproved -> {
                toast(getString(R.string.invoice_payment_approved, event.amount, event.receiptCode))
                // RESULT_OK tells the calling activity, if it asked for a result, that the payment
                // went through.
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            }
            is CardList -> {
                val host = requireActivity()
                // With a card already chosen, the card screen opens to edit it; otherwise it opens
                // to add one.
                val intent = event.selectedCard?.let { CardsActivity.createEditIntent(host, it) }
                    ?: CardsActivity.createAddIntent(host)
                @Suppress("DEPRECATION")
                startActivityForResult(intent, REQUEST_CARD)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results, other request codes and results without data are ignored.
        if (requestCode == REQUEST_CARD && resultCode == Activity.RESULT_OK && data != null) {
            // The extra may be missing, in which case getParcelableExtra gives null and that null
            // is passed on.
            viewModel.selectCard(IntentCompat.getParcelableExtra(data, "result_selected_or_added_card", Card::class.java))
        }
    }

    private fun toast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    companion object {
        private const val ARG_INVOICE_CODE = "invoice_code"
        /**
         * Request code matched in onActivityResult to route the card screen's result.
         */
        private const val REQUEST_CARD = 1

        fun newInstance(invoiceCode: String): InvoicePaymentFragment =
            InvoicePaymentFragment().apply { arguments = bundleOf(ARG_INVOICE_CODE to invoiceCode) }
    }
}
