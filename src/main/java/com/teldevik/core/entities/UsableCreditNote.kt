/*
 * Pairs a CreditNote with amountToBeUsed and balance, both defaulting to zero.
 */
package com.teldevik.core.entities

data class UsableCreditNote(
  val originalNote: CreditNote,
  val amountToBeUsed: Double = 0.0,
  val balance: Double = 0.0,
)
