/*
 * Returns the cartItems list held by the given CartState directly.
 */
package com.elteren.teldevik.ui.cart

internal object CartItemsGetter {
  fun get(state: CartState) = state.cartItems
}
