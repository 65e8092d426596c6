package com.elteren.teldevik.ui.credit_details

import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.elteren.teldevik.model.ViewPdf
import app.base2.DetailsEvent

// Credit detail screen ui state
internal data class CreditDetailsState(
        val creditCode: String?,
        val request: Async<CreditDetailsResponse> = Uninitialized,
        val viewPDFRequest: Async<ViewPdf> = Uninitialized,
        val event: DetailsEvent? = null) : MvRxState
