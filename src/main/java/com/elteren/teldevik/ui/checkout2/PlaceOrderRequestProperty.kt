/*
 * Read-only reference to the Async placeOrderRequest of CheckoutState. A non-CheckoutState
 * receiver makes the cast in get throw ClassCastException.
 */
package com.elteren.teldevik.ui.checkout2

import kotlin.jvm.internal.PropertyReference1Impl

internal object PlaceOrderRequestProperty : PropertyReference1Impl(
  CheckoutState::class.java, "placeOrderRequest", "getPlaceOrderRequest()Lcom/airbnb/mvrx/Async;", 0) {
  override fun get(receiver: Any?): Any? = (receiver as CheckoutState).placeOrderRequest
}
