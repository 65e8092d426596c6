/*
 * Read-only property reference to CheckoutState.applyCouponRequest, an Async. get casts its
 * receiver, so any non-CheckoutState receiver throws ClassCastException.
 */
package com.elteren.teldevik.ui.checkout2

import kotlin.jvm.internal.PropertyReference1Impl

internal object ApplyCouponRequestProperty : PropertyReference1Impl(
  CheckoutState::class.java, "applyCouponRequest", "getApplyCouponRequest()Lcom/airbnb/mvrx/Async;", 0) {
  override fun get(receiver: Any?): Any? = (receiver as CheckoutState).applyCouponRequest
}
