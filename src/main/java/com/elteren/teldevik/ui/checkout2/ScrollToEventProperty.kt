/*
 * Reflective handle on CheckoutState.scrollToEvent, typed ScrollTo. The cast in get throws
 * ClassCastException for any receiver that is not a CheckoutState.
 */
package com.elteren.teldevik.ui.checkout2

import kotlin.jvm.internal.PropertyReference1Impl

internal object ScrollToEventProperty : PropertyReference1Impl(
  CheckoutState::class.java, "scrollToEvent", "getScrollToEvent()Lcom/elteren/teldevik/ui/checkout2/ScrollTo;", 0) {
  override fun get(receiver: Any?): Any? = (receiver as CheckoutState).scrollToEvent
}
