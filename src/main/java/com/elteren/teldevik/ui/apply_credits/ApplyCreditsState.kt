/*
 * Holds the immutable screen state: the invoice being paid, its starting and remaining balance,
 * the credit notes with their selection, and the total applied. It also holds a single pending UI
 * event and the Async status of the load and apply requests. Every change is made by copy in the
 * view model.
 */
package com.elteren.teldevik.ui.apply_credits

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import app.config2.DomainError
import app.config2.Outcome
import model.ApplyCreditsEvent
import app.state.CreditNoteItem

data class ApplyCreditsState(

    val invoiceCode: String = "",
    val originalInvoiceBalance: Double = 0.0,
    val usableCreditNotes: List<CreditNoteItem> = emptyList(),
    val totalCreditsUsing: Double = 0.0,
    val remainingInvoiceBalance: Double = 0.0,
    val event: ApplyCreditsEvent? = null,

    // Requests
    val getCreditNotesRequest: Async<List<CreditNoteItem>> = Uninitialized,
    val applyCreditNotesRequest: Async<Outcome<Double, DomainError>> = Uninitialized,

    ) : MvRxState
