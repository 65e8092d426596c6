package app.checkout

/**
 * Leave checkout and return to the cart.
 */
object BackToCartEvent : CheckoutEvent()
