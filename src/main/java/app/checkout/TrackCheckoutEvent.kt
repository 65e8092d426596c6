package app.checkout

/**
 * Record that the user reached a checkout step (analytics).
 */
data class TrackCheckoutEvent(val step: CheckoutSection) : CheckoutEvent()
