/*
 * Snaps from the initial value to the target once the delay has passed. Its duration is zero, and
 * it reports the initial velocity at every time.
 */
package animation;

public final class SnapSpec implements AnimationSpec {
   private final int delayMillis;

   public SnapSpec(int delayMillis) {
      this.delayMillis = delayMillis;
   }

   @Override
   public AnimationVector getValueFromNanos(long playTimeNanos, AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity) {
      // The delay is converted to ns. With a 50 ms delay, a play time of 49,999,999 ns still
      // yields initialValue.
      return playTimeNanos < (long)this.getDelayMillis() * 1000000L ? initialValue : targetValue;
   }

   @Override
   public int getDelayMillis() {
      return this.delayMillis;
   }

   @Override
   public int getDurationMillis() {
      return 0;
   }

   @Override
   public AnimationVector getVelocityFromNanos(long playTimeNanos, AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity) {
      return initialVelocity;
   }
}
