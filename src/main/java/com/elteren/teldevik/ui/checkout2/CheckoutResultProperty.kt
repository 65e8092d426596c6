/*
 * Reflective handle on CheckoutState.checkoutResult, typed CheckoutResult. get casts the receiver
 * to CheckoutState, and a receiver of another type throws ClassCastException.
 */
package com.elteren.teldevik.ui.checkout2

import kotlin.jvm.internal.PropertyReference1Impl

internal object CheckoutResultProperty : PropertyReference1Impl(
  CheckoutState::class.java, "checkoutResult", "getCheckoutResult()Lcom/elteren/teldevik/ui/checkout2/CheckoutResult;", 0) {
  override fun get(receiver: Any?): Any? = (receiver as CheckoutState).checkoutResult
}
