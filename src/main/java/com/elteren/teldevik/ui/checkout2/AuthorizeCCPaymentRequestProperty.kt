/*
 * Property reference that reads the Async authorizeCCPaymentRequest from a CheckoutState. get
 * casts the receiver first, so any other receiver type throws ClassCastException.
 */
package com.elteren.teldevik.ui.checkout2

import kotlin.jvm.internal.PropertyReference1Impl

internal object AuthorizeCCPaymentRequestProperty : PropertyReference1Impl(
  CheckoutState::class.java, "authorizeCCPaymentRequest", "getAuthorizeCCPaymentRequest()Lcom/airbnb/mvrx/Async;", 0) {
  override fun get(receiver: Any?): Any? = (receiver as CheckoutState).authorizeCCPaymentRequest
}
