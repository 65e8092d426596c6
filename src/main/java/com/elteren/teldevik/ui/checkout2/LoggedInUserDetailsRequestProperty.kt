/*
 * Property reference returning the Async loggedInUserDetailsRequest of a CheckoutState. get casts
 * the receiver, so any receiver of another type throws ClassCastException.
 */
package com.elteren.teldevik.ui.checkout2

import kotlin.jvm.internal.PropertyReference1Impl

internal object LoggedInUserDetailsRequestProperty : PropertyReference1Impl(
  CheckoutState::class.java, "loggedInUserDetailsRequest", "getLoggedInUserDetailsRequest()Lcom/airbnb/mvrx/Async;", 0) {
  override fun get(receiver: Any?): Any?
      = (receiver as CheckoutState).loggedInUserDetailsRequest
}
