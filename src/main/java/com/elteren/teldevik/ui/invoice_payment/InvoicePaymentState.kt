package com.elteren.teldevik.ui.invoice_payment

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.MvRxState
import com.elteren.teldevik.ui.checkout.modals.payment.CreditNote
import billing.DueDate
import billing.DueDateDefaults
import billing.InvoiceEvent
import billing.PaymentMethod
import payment.Card

/**
 * Every field but invoiceCode has a default, so state can be built from the code alone.
 */
data class InvoicePaymentState(
    val invoiceCode: String,
    val dueTotal: String = "",
    val paymentsMade: String = "",
    val invoiceDate: String = "",
    val invoiceDueDate: DueDate = DueDateDefaults.NONE,
    val enteredAmount: String = "",
    val payAmount: String = "",
    val balance: Double = 0.0,
    val creditCard: Card? = null,
    val activeCreditNotes: List<CreditNote> = emptyList(),
    val selectedPaymentMethod: PaymentMethod = PaymentMethod.CREDIT_CARD,
    val invoiceDetailsRequest: Async<*> = Uninitialized,
    val payInvoiceRequest: Async<*> = Uninitialized,
    val event: InvoiceEvent? = null
) : MvRxState {

    /**
     * Settled here means the details request is Uninitialized or Loading; the default counts as settled.
     */
    val isRequestSettled: Boolean get() = invoiceDetailsRequest is Uninitialized || invoiceDetailsRequest is Loading

    /**
     * A zero balance leaves nothing to charge even when the request is Success.
     */
    val hasPayableCardRequest: Boolean get() = invoiceDetailsRequest is Success && balance != 0.0

    val canSubmitPayment: Boolean
        get() = when (selectedPaymentMethod) {
            // Credits need at least one active note, a non-zero balance and a details request not
            // yet settled.
            PaymentMethod.CREDITS -> activeCreditNotes.isNotEmpty() && !isRequestSettled && balance != 0.0
            // Card payment depends only on the details request being Success, not on the balance.
            PaymentMethod.CREDIT_CARD -> invoiceDetailsRequest is Success
        }

    val isCreditCardRequest: Boolean get() = selectedPaymentMethod == PaymentMethod.CREDIT_CARD && invoiceDetailsRequest is Success

    val isCreditsSelected: Boolean get() = selectedPaymentMethod == PaymentMethod.CREDITS

    val isCreditsWithoutNotes: Boolean get() = selectedPaymentMethod == PaymentMethod.CREDITS && activeCreditNotes.isEmpty()
}
