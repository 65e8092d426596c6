/*
 * Shows the credit notes that can be applied to one invoice, lets the user tick them, and submits
 * the selection through ApplyCreditsViewModel. onCreate subscribes to separate slices of
 * ApplyCreditsState. The note list rebuilds the rows. The fetch request switches between a loader
 * and the content. The apply request shows or hides a loading dialog. One-off events become toasts
 * and may close the activity. invalidate writes the invoice code and totals on every state change.
 * Checkbox taps go back to the view model, and its new state returns through these subscriptions
 * to redraw the screen.
 */
package com.elteren.teldevik.ui.apply_credits

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.RedeliverOnStart
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import app.state.CreditNoteItem
import model.ErrorEvent
import model.ErrorReason
import model.SuccessEvent
import app.shared.LoadingDialogFragment
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.math.CurrencyFormat
import app.binding.CreditNoteRowBinding
import app.binding.ApplyCreditsBinding
import com.teldevik.core.entities.UsableCreditNote
import com.elteren.teldevik.R
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

class ApplyCreditsFragment : Fragment(), MavericksView {

    private lateinit var binding: ApplyCreditsBinding

    /**
     * Read from the arguments set by newInstance; null when the fragment has no arguments.
     */
    val invoiceCode: String? get() = arguments?.getString(ARG_INVOICE_CODE)
    /**
     * Bundle.getDouble returns 0.0 for a missing key, so this is null only when the arguments
     * themselves are absent.
     */
    val invoiceBalance: Double? get() = arguments?.getDouble(ARG_INVOICE_BALANCE)

    /**
     * One dialog helper is created with the fragment and reused for every show and hide of the
     * apply request.
     */
    private val dialogNavigator = LoadingDialogFragment.newInstance()

    private val viewModel: ApplyCreditsViewModel by fragmentViewModel(ApplyCreditsViewModel::class)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //bind the credit notes and the status of the getting credit notes
        viewModel.onEach(ApplyCreditsState::usableCreditNotes, RedeliverOnStart) { creditNotes ->
            renderCreditNotes(creditNotes)
        }
        // Loading and Uninitialized both hide the content behind the loader. A Fail shows a
        // generic toast and finishes the host activity, so the screen is never left open without a
        // note list.
        viewModel.onEach(ApplyCreditsState::getCreditNotesRequest, RedeliverOnStart) { request ->
            when (request) {
                is Loading, Uninitialized -> {
                    binding.gpContent.visibility = View.GONE
                    binding.headerSection.flLoader.visibility = View.VISIBLE
                }

                is Success -> {
                    binding.gpContent.visibility = View.VISIBLE
                    binding.headerSection.flLoader.visibility = View.GONE
                }

                is Fail -> {
                    binding.gpContent.visibility = View.VISIBLE
                    binding.headerSection.flLoader.visibility = View.GONE
                    Toast.makeText(activity, getString(R.string.generic_error), Toast.LENGTH_SHORT).show()
                    activity?.finish()
                }
            }
        }
        //Bind the status of the apply credits
        viewModel.onEach(ApplyCreditsState::applyCreditNotesRequest, uniqueOnly()) { request ->
            when (request) {
                is Loading -> dialogNavigator.showLoading(childFragmentManager)
                is Success, is Fail -> dialogNavigator.hideLoading()
                // The idle state leaves the dialog untouched.
                Uninitialized -> Unit
            }
        }
        //bind the one-off event of the fragment
        viewModel.onEach(ApplyCreditsState::event, uniqueOnly()) { event ->
            when (event) {
                is SuccessEvent -> {
                    // Built from the event's remaining balance and invoice code. The activity then
                    // returns RESULT_OK so its caller can tell that credits were applied.
                    val message = getString(
                        R.string.apply_credits_success,
                        CurrencyFormat.formatMoney(event.remainingInvoiceBalance),
                        event.invoiceCode
                    )
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                    activity?.setResult(Activity.RESULT_OK)
                    activity?.finish()
                }
                is ErrorEvent -> {
                    // NO_CREDITS_SELECTED always gets a fixed prompt; any other reason uses the
                    // event's own message, falling back to the generic error when that message is
                    // null or empty.
                    val msg = when (event.reason) {
                        ErrorReason.NO_CREDITS_SELECTED -> getString(R.string.select_credit_note_msg)
                        else -> event.message.takeUnless { it.isNullOrEmpty() } ?: getString(R.string.generic_error)
                    }
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
                }
                null -> { /* No event */ }
            }
            // Runs after each delivered event, null included, so the view model can clear the
            // one-off event once it has been shown.
            viewModel.reset()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is assigned here and read by the subscriptions, by invalidate and by the row
        // rendering.
        binding = ApplyCreditsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { onBackClicked(it) }
        binding.actionButton.setOnClickListener { onSubmitClicked(it) }
    }

    /**
     * Mavericks calls this on state changes; the three text views show the invoice code, the total
     * credit being used and the invoice balance left after it.
     */
    override fun invalidate() {
        withState(viewModel) { state ->
            binding.phoneText.text = state.invoiceCode
            binding.nameText.text = CurrencyFormat.formatMoney(state.totalCreditsUsing)
            binding.addressText.text = CurrencyFormat.formatMoney(state.remainingInvoiceBalance)
        }
    }

    private fun onBackClicked(view: View) {
        activity?.finish()
    }

    private fun onSubmitClicked(view: View) {
        viewModel.applySelectedCredits()
    }

    private fun renderCreditNotes(creditNotes: List<CreditNoteItem>) {
        // Each emission rebuilds every row from scratch, so old rows never pile up beside new
        // ones.
        binding.contentLayout.removeAllViews()

        for (creditNoteItem in creditNotes) {
            val creditNote = creditNoteItem.usableCreditNote
            val rowBinding = CreditNoteRowBinding.inflate(layoutInflater, binding.contentLayout, false)

            rowBinding.creditCodeText.text = creditNote.originalNote.creditCode
            rowBinding.balanceText.text = getString(R.string.credit_note_amount, CurrencyFormat.formatMoney(creditNoteItem.usableCreditNote.balance))
            rowBinding.checkBox.isChecked = creditNoteItem.isSelected
            rowBinding.checkBox.isEnabled = creditNoteItem.isEnabled
            // Disabled notes are dimmed to 0.2 alpha so they read as unavailable.
            rowBinding.checkBox.alpha = if (creditNoteItem.isEnabled) 1.0f else 0.2f

            // The amount to be used is shown only for selected notes.
            rowBinding.tvCreditToUse.visibility = if (creditNoteItem.isSelected) View.VISIBLE else View.GONE
            rowBinding.tvCreditToUse.text = CurrencyFormat.formatMoney(creditNoteItem.usableCreditNote.amountToBeUsed)

            // By the time this listener runs, the click has already toggled the checkbox. The view
            // model decides the final selection, and the next list emission redraws the row to
            // match.
            rowBinding.checkBox.setOnClickListener {
                onCreditNoteToggled(creditNote, rowBinding, it)
            }

            binding.contentLayout.addView(rowBinding.root)
        }
    }

    private fun onCreditNoteToggled(creditNote: UsableCreditNote, rowBinding: CreditNoteRowBinding, view: View) {
        // Sends the note's credit code with its new checked state.
        viewModel.onCreditChecked(creditNote.originalNote.creditCode, rowBinding.checkBox.isChecked)
    }

    companion object {
        private const val ARG_INVOICE_CODE = "invoice_code"
        private const val ARG_INVOICE_BALANCE = "invoice_balance"

        /**
         * Stores both values in the arguments bundle, so they are still available after the
         * fragment is recreated.
         */
        fun newInstance(invoiceCode: String, invoiceBalance: Double) =
            ApplyCreditsFragment().apply {
                arguments = bundleOf(
                    ARG_INVOICE_CODE to invoiceCode,
                    ARG_INVOICE_BALANCE to invoiceBalance,
                )
            }
    }
}
