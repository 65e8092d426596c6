/*
 * Declares an empty sealed checkout state type that CheckoutSuccess extends.
 */
package app.checkout

sealed class CheckoutState2 {

}
