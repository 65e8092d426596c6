/*
 * Read-only reference to CheckoutState.oneOffMoreDetailsRequest, an Async. The cast in get throws
 * ClassCastException when the receiver is not a CheckoutState.
 */
package com.elteren.teldevik.ui.checkout2

import kotlin.jvm.internal.PropertyReference1Impl

internal object OneOffMoreDetailsRequestProperty : PropertyReference1Impl(
  CheckoutState::class.java, "oneOffMoreDetailsRequest", "getOneOffMoreDetailsRequest()Lcom/airbnb/mvrx/Async;", 0) {
  override fun get(receiver: Any?): Any?
      = (receiver as CheckoutState).oneOffMoreDetailsRequest
}
