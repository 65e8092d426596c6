package com.elteren.teldevik.ui.invoice_payment

import C3.a0_2
import C3.a_2
import C3.b0_2
import C3.m_2
import com.airbnb.mvrx.MvRxState
import com.elteren.teldevik.ui.checkout.modals.payment.CreditNote
import invoice.DueDate
import invoice.DueDateDefaults
import invoice.InvoiceEvent
import invoice.PaymentMethod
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
    val invoiceDetailsRequest: a_2 = b0_2.e,
    val payInvoiceRequest: a_2 = b0_2.e,
    val event: InvoiceEvent? = null
) : MvRxState {

    /**
     * Settled here means the details request is b0_2 or m_2; the default b0_2.e counts as settled.
     */
    val isRequestSettled: Boolean get() = invoiceDetailsRequest is b0_2 || invoiceDetailsRequest is m_2

    /**
     * A zero balance leaves nothing to charge even when the request is a0_2.
     */
    val hasPayableCardRequest: Boolean get() = invoiceDetailsRequest is a0_2 && balance != 0.0

    val canSubmitPayment: Boolean
        get() = when (selectedPaymentMethod) {
            // Credits need at least one active note, a non-zero balance and a details request not
            // yet settled.
            PaymentMethod.CREDITS -> activeCreditNotes.isNotEmpty() && !isRequestSettled && balance != 0.0
            // Card payment depends only on the details request being a0_2, not on the balance.
            PaymentMethod.CREDIT_CARD -> invoiceDetailsRequest is a0_2
        }

    val isCreditCardRequest: Boolean get() = selectedPaymentMethod == PaymentMethod.CREDIT_CARD && invoiceDetailsRequest is a0_2

    val isCreditsSelected: Boolean get() = selectedPaymentMethod == PaymentMethod.CREDITS

    val isCreditsWithoutNotes: Boolean get() = selectedPaymentMethod == PaymentMethod.CREDITS && activeCreditNotes.isEmpty()
}
