/*
 * Returns isUpdateCartItemLoading from a CartState, the same read as UpdateCartItemLoadingGetter.
 */
package com.elteren.teldevik.ui.cart

internal object UpdateCartItemLoadingReader {
  fun get(state: CartState) = state.isUpdateCartItemLoading
}
