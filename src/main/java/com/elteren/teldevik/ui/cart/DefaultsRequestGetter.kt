/*
 * Returns the defaultsRequest value held by the given CartState directly.
 */
package com.elteren.teldevik.ui.cart

internal object DefaultsRequestGetter { fun get(state: CartState) = state.defaultsRequest }
