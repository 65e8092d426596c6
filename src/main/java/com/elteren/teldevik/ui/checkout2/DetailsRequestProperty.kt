/*
 * Read-only reference to the Async detailsRequest of CheckoutState. The cast in get throws
 * ClassCastException for any receiver that is not a CheckoutState.
 */
package com.elteren.teldevik.ui.checkout2

import kotlin.jvm.internal.PropertyReference1Impl

internal object DetailsRequestProperty : PropertyReference1Impl(
  CheckoutState::class.java, "detailsRequest", "getDetailsRequest()Lcom/airbnb/mvrx/Async;", 0) {
  override fun get(receiver: Any?): Any? = (receiver as CheckoutState).detailsRequest
}
