/*
 * Property reference reading the Async setAsCurrentRequest of a CheckoutState. get casts the
 * receiver, and any other receiver type throws ClassCastException.
 */
package com.elteren.teldevik.ui.checkout2

import kotlin.jvm.internal.PropertyReference1Impl

internal object SetAsCurrentRequestProperty : PropertyReference1Impl(
  CheckoutState::class.java, "setAsCurrentRequest", "getSetAsCurrentRequest()Lcom/airbnb/mvrx/Async;", 0) {
  override fun get(receiver: Any?): Any? = (receiver as CheckoutState).setAsCurrentRequest
}
