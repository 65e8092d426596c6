/*
 * Property reference returning the CheckoutEvent held in CheckoutState.event. A receiver of
 * another type makes the cast in get throw ClassCastException.
 */
package com.elteren.teldevik.ui.checkout2

import kotlin.jvm.internal.PropertyReference1Impl

internal object EventProperty : PropertyReference1Impl(
  CheckoutState::class.java, "event", "getEvent()Lcom/elteren/teldevik/ui/checkout2/CheckoutEvent;", 0) {
  override fun get(receiver: Any?): Any? = (receiver as CheckoutState).event
}
