package app.checkout

/**
 * Request to launch credit card payment screen.
 */
data class LaunchCreditCardScreen(
    val isAuthorizingPayment: Boolean = false
) : CheckoutEvent()
