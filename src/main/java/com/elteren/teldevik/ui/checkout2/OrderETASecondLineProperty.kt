/*
 * Property reference reading the ETASecondLine orderETASecondLine from a CheckoutState. get casts
 * the receiver, so any other type throws ClassCastException.
 */
package com.elteren.teldevik.ui.checkout2

import kotlin.jvm.internal.PropertyReference1Impl

internal object OrderETASecondLineProperty : PropertyReference1Impl(
  CheckoutState::class.java, "orderETASecondLine", "getOrderETASecondLine()Lcom/elteren/teldevik/ui/checkout2/ETASecondLine;", 0) {
  override fun get(receiver: Any?): Any? = (receiver as CheckoutState).orderETASecondLine
}
