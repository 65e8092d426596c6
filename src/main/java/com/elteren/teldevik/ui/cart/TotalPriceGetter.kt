/*
 * Returns the totalPrice value held by the given CartState directly.
 */
package com.elteren.teldevik.ui.cart

internal object TotalPriceGetter { fun get(state: CartState) = state.totalPrice }
