/*
 * ScannerDialog value carrying an optional Card, which may be null.
 */
package meltazo

import payment.Card

data class LaunchAddCardScreen(val creditCard: Card?) : ScannerDialog
