package app.checkout

/**
 * Show the back-order choices (send the in-stock part now or send all together).
 */
object ShowBackOrderOptionsEvent : CheckoutEvent()
