/*
 * Returns the totalQuantity value held by the given CartState directly.
 */
package com.elteren.teldevik.ui.cart

internal object TotalQuantityGetter { fun get(state: CartState) = state.totalQuantity }
