package com.elteren.teldevik.ui.order_tracking

/**
 * One-shot events of the tracking screen, kept in OrderTrackingState.event until the fragment
 * has handled them.
 */
sealed class OrderTrackingEvent {

    /** A message for the user, shown in a snackbar. */
    data class ShowMessage(val message: String) : OrderTrackingEvent()

    /** The order was changed here (received or cancelled), so other screens reload it. */
    object OrderUpdated : OrderTrackingEvent()
}
