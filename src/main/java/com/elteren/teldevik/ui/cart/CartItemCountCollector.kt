package com.elteren.teldevik.ui.cart

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects count pairs and forwards only the second value, as an Int, to the view model.
 */
internal class CartItemCountCollector(private val model: CartViewModel) : FlowCollector<Pair<*, *>> {

  // Only the second value of the pair (the item count) is used.
  suspend fun onItemCountChanged(pair: Any?) {
    // Throws ClassCastException if the value is not a Pair or its second part is not a Number; a
    // fractional count is truncated.
    val intValue = (pair as kotlin.Pair<*, *>).second as Number
    model.updateCartCount(intValue.toInt())
  }

  override suspend fun emit(value: Pair<*, *>) =
    onItemCountChanged(value)

}
