package net.engawapg.lib.zoomable

import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEvent

// a: distance the pointer must move before the gesture counts; b: pan accumulated so far;
// c: whether the threshold has already been passed.
internal class a_2(private val a: Float) {
  private var c: Boolean = false
  private var b: Offset = Offset.Zero

  // Returns true once more than one pointer is down or the accumulated pan exceeds the threshold.
  fun a(event: PointerEvent): Boolean {
    // Once the threshold is passed, it stays passed for this instance, whatever later events show.
    if (c) return true
    // A second pointer passes the threshold at once, with no need to move.
    if (event.changes.size > 1) {
      c = true
    } else {
      // Pan is summed across events, so small moves add up until their total distance is strictly
      // above a.
      b = b + event.calculatePan()
      if (b.getDistance() > a) {
        c = true
      }
    }
    return c
  }
}
