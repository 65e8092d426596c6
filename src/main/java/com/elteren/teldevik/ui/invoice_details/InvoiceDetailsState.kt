/*
 * Immutable state for the invoice details view model: the opening invoice code, request progress
 * and unwrapped results for the invoice and its PDF, and a pending screen event.
 */
package com.elteren.teldevik.ui.invoice_details

import com.airbnb.mvrx.MvRxState
import com.elteren.teldevik.model.ViewPdf
import invoice.InvoiceDetailsPresModel
import invoice.InvoiceScreenState
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized

data class InvoiceDetailsState(
    val invoiceCode: String,
    val invoiceDetailsRequest: Async<InvoiceDetailsPresModel> = Uninitialized,
    val invoiceDetailsPresModel: InvoiceDetailsPresModel? = null,
    val viewPDFRequest: Async<ViewPdf> = Uninitialized,
    val viewPDFEvent: ViewPdf? = null,
    val event: InvoiceScreenState? = null)
    : MvRxState
