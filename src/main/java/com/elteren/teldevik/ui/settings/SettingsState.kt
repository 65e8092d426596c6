package com.elteren.teldevik.ui.settings

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.elteren.teldevik.network.response.SimpleResponse
import com.elteren.teldevik.network.response.UserData
import com.teldevik.core.entities.SimpleResult

/**
 * The settings screen: the signed-in user, the app version line, the customer-mode toggles, the
 * pending one-shot event and the logout / delete-account requests.
 */
data class SettingsState(
    val user: UserData? = null,
    val appNameAndVersion: String = "",
    val isOrderOnly: Boolean = true,
    val customerModeOn: Boolean = false,
    val isPriceHidden: Boolean = false,
    val event: SettingsAction? = null,
    val logoutRequest: Async<SimpleResponse> = Uninitialized,
    val deleteAccountRequest: Async<SimpleResult> = Uninitialized,
) : MavericksState
