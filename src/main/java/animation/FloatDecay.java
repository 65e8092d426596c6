/*
 * Contract for decaying a single float from a start value and velocity, with no target. It reports
 * value, velocity, duration, resting point and a stop threshold.
 */
package animation;

public interface FloatDecay {
   float getAbsVelocityThreshold();

   float getVelocityFromNanos(long playTimeNanos, float initialValue, float initialVelocity);

   long getDurationNanos(float initialValue, float initialVelocity);

   float getTargetValue(float initialValue, float initialVelocity);

   float getValueFromNanos(long playTimeNanos, float initialValue, float initialVelocity);
}
