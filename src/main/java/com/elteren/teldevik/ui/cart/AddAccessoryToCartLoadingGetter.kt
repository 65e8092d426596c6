/*
 * Returns the isAddAccessoryToCartLoading flag held by the given CartState.
 */
package com.elteren.teldevik.ui.cart

internal object AddAccessoryToCartLoadingGetter { fun get(state: CartState) = state.isAddAccessoryToCartLoading }
