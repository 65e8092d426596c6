/*
 * Holds the immutable state of a multi-invoice payment screen: invoice wrappers, totals, the
 * chosen payment method with the card or credit notes it needs, request statuses and a pending
 * dialog event. The invoice code lists are derived from invoices. The boolean helpers combine the
 * payment method with the invoice list request status to decide what the screen may do.
 */
package com.elteren.teldevik.ui.multi_invoice_payment

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.elteren.teldevik.ui.checkout.modals.payment.CreditNote
import meltazo.GroupState
import meltazo.InvoiceToPayWrapper
import meltazo.InvoiceFilter
import meltazo.PaymentMethod
import meltazo.ScannerDialog
import payment.Card

data class MeltaZoState(
    val invoices: List<InvoiceToPayWrapper> = emptyList(),
    val totalOutstanding: Double = 0.0,
    val totalSelected: Double = 0.0,
    val totalToPay: Double = 0.0,
    val totalDueThisMonth: Double = 0.0,
    val totalOverdue: Double = 0.0,
    val creditCard: Card? = null,
    val availableCreditNotes: List<CreditNote> = emptyList(),
    val selectedPaymentMethod: PaymentMethod = PaymentMethod.CREDIT_CARD,
    val selection: InvoiceFilter? = null,
    val invoiceListRequest: Async<*> = Uninitialized,
    val payInvoicesRequest: Async<*> = Uninitialized,
    val event: ScannerDialog? = null,
    val groupState: GroupState = GroupState()
) : MvRxState {

    /**
     * Computed once when each instance is built, so each copy() with new invoices recomputes these
     * three lists, keeping the order of invoices.
     */
    val invoiceCodes: List<String> = invoices.map { it.invoice.invoiceCode }
    val payableInvoiceCodes: List<String> = invoices.filter { it.isPostedWithBalance }.map { it.invoice.invoiceCode }
    val partiallyPaidInvoiceCodes: List<String> = invoices.filter { it.isPartiallyPaid }.map { it.invoice.invoiceCode }

    fun canPay(): Boolean {
        // A credit card needs only a successful invoice list, while credits need at least one note
        // and a finished request. Example: CREDITS, two notes and invoiceListRequest Fail give
        // true, since Fail is neither Uninitialized nor Loading.
        return (selectedPaymentMethod == PaymentMethod.CREDIT_CARD && invoiceListRequest is Success) ||
                (selectedPaymentMethod == PaymentMethod.CREDITS && availableCreditNotes.isNotEmpty() && !hasRecurringRequest())
    }

    fun hasNoCredits(): Boolean {
        return selectedPaymentMethod == PaymentMethod.CREDITS && availableCreditNotes.isEmpty()
    }

    fun hasRecurringRequest(): Boolean {
        // True before the first request and while it runs, so Success and Fail both count as
        // finished.
        return invoiceListRequest is Uninitialized || invoiceListRequest is Loading
    }

    fun isInvoiceListLoaded(): Boolean {
        return invoiceListRequest is Success && invoices.isNotEmpty()
    }

    fun isCreditCardPayment(): Boolean {
        return selectedPaymentMethod == PaymentMethod.CREDIT_CARD && invoiceListRequest is Success
    }

    fun isCreditCardSelected(): Boolean {
        return selectedPaymentMethod == PaymentMethod.CREDIT_CARD && invoiceListRequest is Success
    }
}
