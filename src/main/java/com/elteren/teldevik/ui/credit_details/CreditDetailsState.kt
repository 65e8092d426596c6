package com.elteren.teldevik.ui.credit_details

import com.airbnb.mvrx.MvRxState
import app.base2.NonInstantiableBase
import mavericks.RequestDefaults
import mavericks.RequestState

// Credit detail screen ui state
internal data class CreditDetailsState(
        val creditCode: String?,
        val request: RequestState = RequestDefaults,
        val viewPDFRequest: RequestState = RequestDefaults,
        val event: NonInstantiableBase? = null) : MvRxState
