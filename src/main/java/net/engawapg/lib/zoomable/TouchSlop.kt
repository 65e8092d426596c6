/*
 * Gesture gate fed one pointer event at a time. It latches true at the first multi-touch event, or
 * once single-pointer pans add up past the threshold, and then stays true.
 */
package net.engawapg.lib.zoomable

import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEvent

// Touch slop detector. threshold: distance the pointer must move before the gesture counts;
// pan: pan accumulated so far; past: whether the threshold has already been passed.
internal class TouchSlop(private val threshold: Float) {
  private var past: Boolean = false
  /**
   * Summed as a vector, so moves in opposite directions cancel. Nothing in the class clears past
   * or pan, so one instance serves one gesture.
   */
  private var pan: Offset = Offset.Zero

  // Returns true once more than one pointer is down or the accumulated pan exceeds the threshold.
  fun isPast(event: PointerEvent): Boolean {
    // Once the threshold is passed, it stays passed for this instance, whatever later events show.
    if (past) return true
    // A second pointer passes the threshold at once, with no need to move.
    if (event.changes.size > 1) {
      past = true
    } else {
      // Pan is summed across events, so small moves add up until their total distance is strictly
      // above threshold.
      pan = pan + event.calculatePan()
      // With threshold 10, pans of (6, 0) and then (6, 0) sum to 12, and the second event passes;
      // pans of (6, 0) and then (-6, 0) sum to zero, and neither event passes.
      if (pan.getDistance() > threshold) {
        past = true
      }
    }
    return past
  }
}
