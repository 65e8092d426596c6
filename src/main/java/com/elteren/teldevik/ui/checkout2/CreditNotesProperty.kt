/*
 * Property reference returning the creditNotes List of a CheckoutState. get casts the receiver, so
 * a receiver of another type throws ClassCastException.
 */
package com.elteren.teldevik.ui.checkout2

import kotlin.jvm.internal.PropertyReference1Impl

internal object CreditNotesProperty : PropertyReference1Impl(
  CheckoutState::class.java, "creditNotes", "getCreditNotes()Ljava/util/List;", 0) {
  override fun get(receiver: Any?): Any? = (receiver as CheckoutState).creditNotes
}
