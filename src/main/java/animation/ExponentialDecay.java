/*
 * Friction-based decay of a float with no target. Velocity shrinks as v0 * e^(friction * seconds),
 * and position is the integral of that curve. Duration is the time for speed to fall to the
 * absolute threshold, and the target value is the position at that time.
 */
package animation;

public final class ExponentialDecay implements FloatDecay {
    private final float friction;
    private final float absVelocityThreshold;

    public ExponentialDecay(float multiplier, float absVelocityThreshold) {
        // The threshold is stored as an absolute value floored at 1e-7, so it is never zero; a
        // zero would make the logarithm in the duration and target formulas undefined.
        this.absVelocityThreshold = Math.max(1.0E-7F, Math.abs(absVelocityThreshold));
        // Friction is always negative. The multiplier is floored at 1e-4 and then scaled by -4.2,
        // so a multiplier of 1 gives -4.2.
        this.friction = Math.max(1.0E-4F, multiplier) * -4.2F;
    }

    @Override
    public float getAbsVelocityThreshold() {
        return this.absVelocityThreshold;
    }

    @Override
    public float getVelocityFromNanos(long playTimeNanos, float initialValue, float initialVelocity) {
        // Integer division first truncates to whole milliseconds: 1,500,000 ns becomes 1 ms, which
        // is 0.001 s.
        return initialVelocity * (float) Math.exp(playTimeNanos / (long) 1000000 / 1000.0F * this.friction);
    }

    @Override
    public long getDurationNanos(float initialValue, float initialVelocity) {
        // Solves v0 * e^(f t) = threshold for t in seconds, then converts to ms, truncates and
        // scales to ns. Example: threshold 0.1, v0 1000, f -4.2 gives ln(0.0001) * 1000 / -4.2 ≈
        // 2192 ms, or 2,192,000,000 ns.
        return (long) ((float) Math.log(this.getAbsVelocityThreshold() / Math.abs(initialVelocity)) * 1000.0F / this.friction) * 1000000L;
    }

    @Override
    public float getTargetValue(float initialValue, float initialVelocity) {
        // When the starting speed is already at or below the threshold, there is no motion and the
        // value stays put.
        if (Math.abs(initialVelocity) <= this.getAbsVelocityThreshold()) {
            return initialValue;
        } else {
            double log = Math.log(Math.abs(this.getAbsVelocityThreshold() / initialVelocity));
            // Evaluates the position formula at the stopping time, which is ln(threshold / |v0|) /
            // friction seconds, passed through ms and back.
            return initialValue - initialVelocity / this.friction + initialVelocity / this.friction * (float) Math.exp((double) this.friction * (log / (double) this.friction * (double) 1000) / (double) 1000);
        }
    }

  @Override
  public float getValueFromNanos(long playTimeNanos, float initialValue, float initialVelocity) {
    long playTime = playTimeNanos / (long)1000000;
    // At t = 0 this gives initialValue; as t grows it tends to initialValue - v0 / friction.
    // Example: start 0, velocity 420, friction -4.2 settles near 100.
    return initialValue - initialVelocity / this.friction + initialVelocity / this.friction * (float)Math.exp(
        this.friction * playTime / 1000.0F);
  }
}
