package com.elteren.teldevik.ui.home

import java.time.ZonedDateTime

/** An event carried by [HomeState.event]. */
sealed class HomeEvent {
    object NavigateToAccount : HomeEvent()
    object NavigateToCart : HomeEvent()
    object NavigateToCommunity : HomeEvent()
    object NavigateToLoyalty : HomeEvent()
    object NavigateToNotifications : HomeEvent()
    object NavigateToPod : HomeEvent()
    object NavigateToRecommendedItems : HomeEvent()
    /**
     * Carries the number so the dialog can show it before the call is placed.
     */
    data class ShowCallTeldevikConfirmationDialog(val phoneNumber: String) : HomeEvent()
    /**
     * Optional fields stay null when not supplied; isSameDay alone is always set.
     */
    data class ShowDispatchBanner(
        val isSameDay: Boolean,
        val nextDay: String? = null,
        val cutOff: ZonedDateTime? = null
    ) : HomeEvent()

    object ShowLogoutConfirmationDialog : HomeEvent()
    object Guest : HomeEvent()
    object SignedIn : HomeEvent()
    object OpenCart : HomeEvent()
    object EmptyCart : HomeEvent()
    object SessionExpired : HomeEvent()
    object NavigateToOffers : HomeEvent()
    object Relaunch : HomeEvent()
    object ShowBottomSheet : HomeEvent()
    /** The server asked for a newer app: the update dialog is shown. */
    object CheckForUpdate : HomeEvent()
    object SignOutRequested : HomeEvent()
    /** The server confirmed the sign out; the screen clears the local session. */
    object SignOutCompleted : HomeEvent()
    object SignOutFailed : HomeEvent()
    /**
     * Title and message are required, so the screen always has text to show.
     */
    data class ShowMaintenanceScreen(
        val title: String,
        val message: String,
        val isFromFirebase: Boolean
    ) : HomeEvent()
}
