package app.checkout

/**
 * Ask the user what to do about the delivery address (address book or support), e.g. when the
 * chosen ship-to cannot be used for the order.
 */
object ShowAddressOptionsEvent : CheckoutEvent()
