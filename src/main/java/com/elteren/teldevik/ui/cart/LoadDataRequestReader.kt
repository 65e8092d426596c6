/*
 * Returns loadDataRequest from a CartState, the same read as LoadDataRequestGetter.
 */
package com.elteren.teldevik.ui.cart

internal object LoadDataRequestReader {
  fun get(state: CartState) = state.loadDataRequest
}
