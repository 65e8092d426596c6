/*
 * Immutable Mavericks state for the receipt details screen: the receipt code it opened with, async
 * request results, mapped details and a one-shot event.
 */
package com.elteren.teldevik.ui.receipt_details

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.elteren.teldevik.model.ViewPdf
import receipt.ReceiptDetailsEvent
import receipt.ReceiptDetailsUi

data class ReceiptDetailsState(
    val receiptCode: String,
    val receiptDetailsRequest: Async<ReceiptDetailsUi> = Uninitialized,
    val receiptDetails: ReceiptDetailsUi? = null,
    val viewPDFRequest: Async<ViewPdf> = Uninitialized,
    val event: ReceiptDetailsEvent? = null
) : MvRxState
