package app.checkout

/**
 * Leave the checkout screen.
 */
object NavigateBackEvent : CheckoutEvent()
