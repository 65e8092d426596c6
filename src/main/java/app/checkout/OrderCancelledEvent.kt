package app.checkout

/**
 * The order was cancelled; the screen says so and returns to the cart.
 */
object OrderCancelledEvent : CheckoutEvent()
