package app.checkout

/**
 * Ask before leaving checkout while an order update is under way.
 */
object ConfirmCancelUpdateEvent : CheckoutEvent()
