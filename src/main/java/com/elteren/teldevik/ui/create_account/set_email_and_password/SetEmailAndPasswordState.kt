/*
 * Holds the email-and-password form: the entered credentials (null until set), a one-off event for
 * the UI, and the Async status of the availability request.
 */
package com.elteren.teldevik.ui.create_account.set_email_and_password

import events.SetEmailAndPasswordEvent
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized

data class SetEmailAndPasswordState(
        val email: String? = null,
        val password: String? = null,

        val event: SetEmailAndPasswordEvent? = null, // Transient event for the UI to consume
        val checkUserNameAvailabilityRequest: Async<Any?> = Uninitialized,

) : MvRxState
