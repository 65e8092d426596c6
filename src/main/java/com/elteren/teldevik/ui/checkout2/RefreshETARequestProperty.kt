/*
 * Property reference returning CheckoutState.refreshETARequest, an Async. get casts its receiver,
 * so a receiver of another type throws ClassCastException.
 */
package com.elteren.teldevik.ui.checkout2

import kotlin.jvm.internal.PropertyReference1Impl

internal object RefreshETARequestProperty : PropertyReference1Impl(
  CheckoutState::class.java, "refreshETARequest", "getRefreshETARequest()Lcom/airbnb/mvrx/Async;", 0) {
  override fun get(receiver: Any?): Any? = (receiver as CheckoutState).refreshETARequest
}
