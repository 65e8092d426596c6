/*
 * Forwards a ConfirmationPrompt result, true or false, unchanged to the CheckoutFragment's view
 * model.
 */
package com.elteren.teldevik.ui.checkout2

import confirmation.ConfirmationPrompt

class ViewModelToggleListener internal constructor(private val fragment: CheckoutFragment) :
  ConfirmationPrompt.ConfirmationListener {
  override fun onResult(result: Boolean) {
    fragment.getViewModel().onConfirmationResult(result)
  }
}
