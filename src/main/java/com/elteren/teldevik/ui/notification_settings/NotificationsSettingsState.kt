package com.elteren.teldevik.ui.notification_settings

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.teldevik.core.entities.PushNotificationSettingsType
import events.NotificationsSettingsEvent

/**
 * The notification settings screen: the two account-level switches (null until known), whether the
 * stock sharing section shows, the loaded push switches, the pending one-shot event and the load,
 * save and session requests.
 */
data class NotificationsSettingsState(
    val optionTwoEnabled: Boolean? = null,
    val optionEightEnabled: Boolean? = null,
    val ixnoRiaVisible: Boolean? = null,
    val preferencesRequest: Async<Map<PushNotificationSettingsType, Any>> = Uninitialized,
    val pushNotificationStates: Map<PushNotificationSettingsType, Boolean>? = null,
    val navigationEvents: NotificationsSettingsEvent? = null,
    val saveNonPushPreferencesRequest: Async<Any?> = Uninitialized,
    val savePushPreferencesRequest: Async<Any?> = Uninitialized,
    val sessionRequest: Async<Any?> = Uninitialized,
) : MavericksState
