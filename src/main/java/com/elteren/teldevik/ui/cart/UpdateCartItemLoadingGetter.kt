/*
 * Returns the isUpdateCartItemLoading flag held by the given CartState directly.
 */
package com.elteren.teldevik.ui.cart

internal object UpdateCartItemLoadingGetter { fun get(state: CartState) = state.isUpdateCartItemLoading }
