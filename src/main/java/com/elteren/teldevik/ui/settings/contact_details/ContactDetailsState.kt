/*
 * Holds the contact-details screen state: the editable name, mobile and email, the chosen access
 * level and whether it is shown, a one-shot message event, and the save request's progress.
 */
package com.elteren.teldevik.ui.settings.contact_details

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.teldevik.core.entities.UserAccessLevel
import com.elteren.teldevik.network.response.AccountResponse
import events.MessageEvent

data class ContactDetailsState(
    val fullName: String,
    val mobileNumber: String,
    val email: String,
    val isUserAccessLevelVisible: Boolean = false,
    val userAccessLevel: UserAccessLevel,
    val event: MessageEvent? = null,
    val saveDetailsRequest: Async<AccountResponse> = Uninitialized
) : MvRxState
