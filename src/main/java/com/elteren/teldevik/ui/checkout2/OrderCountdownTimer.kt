/*
 * Counts down in one-second ticks while a CheckoutFragment is shown. Each tick rewrites infoText14
 * with the formatted remaining time in lowercase. When the count ends, the fragment's view model
 * is told, but only if the fragment is still visible.
 */
package com.elteren.teldevik.ui.checkout2

import android.os.CountDownTimer
import com.elteren.teldevik.R
import app.shared.DateFormatter
import java.util.Locale

class OrderCountdownTimer internal constructor(l: Long, private val fragment: CheckoutFragment) :
  CountDownTimer(l, 1000) {
  override fun onFinish() {
    val isVisible = fragment.isVisible
    if (isVisible) {
      fragment.getViewModel().onOrderTimerFinished()
    }
  }

  override fun onTick(l: Long) {
    val isVisible = fragment.isVisible
    // Ticks below 60000 ms leave the text as it was. During the final minute the text keeps the
    // last value written.
    if (isVisible && l >= 60000) {
      val binding = fragment.binding
      val requireContext = fragment.requireContext()
      val infoText14 = binding.infoText14
      infoText14.setText(fragment.getString(R.string.checkout_ttc_secondary_message, DateFormatter.formatDuration(requireContext, l, true).lowercase(Locale.ROOT)))
    }
  }
}
