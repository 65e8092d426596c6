/*
 * Returns the isDeleteItemLoading flag held by the given CartState directly.
 */
package com.elteren.teldevik.ui.cart

internal object DeleteItemLoadingGetter {
  fun get(state: CartState) = state.isDeleteItemLoading
}
