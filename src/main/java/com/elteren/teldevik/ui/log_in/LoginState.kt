package com.elteren.teldevik.ui.log_in

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.teldevik.core.entities.Session
import app.config2.DomainError
import app.config2.Outcome
import events.LoginEvent

/** State of Login screen */
data class LoginState(
    val email: String? = null,
    val password: String? = null,
    val loginRequest: Async<Outcome<Session, DomainError>> = Uninitialized,
    val event: LoginEvent? = null
) : MvRxState
