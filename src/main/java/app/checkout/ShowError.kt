/*
 * A CheckoutEvent carrying an optional message and an optional ErrorCode; either may be null.
 */
package app.checkout

data class ShowError(
    val message: String? = null,
    val error: ErrorCode? = null
) : CheckoutEvent()
