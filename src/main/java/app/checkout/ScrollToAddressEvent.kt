package app.checkout

/**
 * Scroll the address list to the card at [position].
 */
data class ScrollToAddressEvent(val position: Int) : CheckoutEvent()
