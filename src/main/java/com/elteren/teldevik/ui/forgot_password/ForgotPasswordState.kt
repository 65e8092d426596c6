package com.elteren.teldevik.ui.forgot_password

import com.airbnb.mvrx.MvRxState
import events.CreateListResult
import mavericks.RequestDefaults
import mavericks.RequestState

/**
 * Single state for the screen; event holds at most one pending one-off result and is cleared
 * through clearEvent.
 */
data class ForgotPasswordState(
    val email: String? = null,
    val recoverPasswordRequest: RequestState = RequestDefaults,
    val event: CreateListResult? = null
) : MvRxState
