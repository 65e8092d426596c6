/*
 * Holds the forgot-password screen state: the typed email, the async recovery request result, and
 * a one-off UI event that is reset to null once consumed.
 */
package com.elteren.teldevik.ui.forgot_password

import com.airbnb.mvrx.MvRxState
import app.config2.DomainError
import app.config2.Outcome
import app.settings.customermode.UiEvent
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized

data class ForgotPasswordState(
    val email: String? = null,
    val recoverPasswordRequest: Async<Outcome<Any?, DomainError>> = Uninitialized,
    val event: UiEvent? = null
) : MvRxState
