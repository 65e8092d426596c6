/*
 * Holds the screen's immutable state. Passwords start null until typed, the request starts
 * Uninitialized, and event carries a one-shot password event.
 */
package com.elteren.teldevik.ui.settings.change_password

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.teldevik.core.entities.SimpleResult
import events.PasswordEvent

data class ChangePasswordState(
    val currentPassword: String? = null,
    val newPassword: String? = null,
    val newPasswordConfirm: String? = null,
    val changePasswordRequest: Async<SimpleResult> = Uninitialized,
    val event: PasswordEvent? = null
) : MvRxState
