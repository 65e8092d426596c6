/*
 * A CheckoutState2 holding the placed order's ID and its credit-hold flag.
 */
package app.checkout

data class CheckoutSuccess(
    val orderID: String,
    val isCreditHold: Boolean
) : CheckoutState2()
